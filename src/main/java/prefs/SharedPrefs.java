/*
 * Reads and writes string and int values in the app's default SharedPreferences, under the
 * constants here or any key the caller passes. Writes use apply, so they return at once and are
 * saved in the background.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Values kept in the default shared preferences.
 */
public class SharedPrefs {
    /**
     * These strings are the key names stored on disk, so renaming one leaves earlier saved values
     * under the old name.
     */
    public static final String video_created_or_not = "video_created_or_not";
    public static final String videoPathKey = "video_path";

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** An absent key reads as "". */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
