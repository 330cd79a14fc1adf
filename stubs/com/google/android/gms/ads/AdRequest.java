/* Stand-in for the Google Mobile Ads SDK (not served; an ad service): it never fills an ad. */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
