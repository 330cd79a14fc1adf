/* Stand-in for the Facebook Audience Network SDK (not served; an ad service): nothing to register. */
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
