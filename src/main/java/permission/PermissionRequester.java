/*
 * Static wrappers over ActivityCompat. One asks whether a rationale should be shown for a
 * permission, and the other starts the request, whose result returns with the given requestCode.
 */
package permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/**
 * Runtime permission requests; the answer comes to the activity's onRequestPermissionsResult.
 */
public class PermissionRequester {
    public static boolean shouldShowRationale(Activity activity, String permission) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
