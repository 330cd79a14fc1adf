/* Stand-in for the Google Mobile Ads SDK (not served; an ad service): it never fills an ad. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** Error code 3 is the SDK's "no fill". */
    static final LoadAdError NO_FILL = new LoadAdError(3, "No fill.");

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
