/*
 * Static helpers that read strings and display density through MyApplication.getInstance(). dpToPx
 * rounds to the nearest pixel, so 3 dp at density 1.5 gives 4.5, which rounds to 5 px.
 */
package util;

import com.pribelio.camerasideas.videomaker.admusic.tstk.MyApplication;

public class Utils {
    public static String getString(int resId) {
        return MyApplication.getInstance().getString(resId);
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * MyApplication.getInstance().getResources().getDisplayMetrics().density);
    }
}
