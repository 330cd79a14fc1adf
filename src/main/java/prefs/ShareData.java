package prefs;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Values handed between the slideshow screens.
 */
public class ShareData {
    /** Images on the device, counted when a slideshow starts. */
    public static int imageCount;
    /** The chosen music, copied to temp.mp3 in the app folder; null for none. */
    public static String audioFile;
    public static boolean audioTrimmed;
    public static boolean audioMixed;
    public static boolean skipResume;
    /** The image being edited: its index in the image lists and the number of its crop file. */
    public static int selectedPosition;
    public static int cropIndex;
    /** When set, the image editor hands its result back in resultBitmap instead of the lists. */
    public static boolean returnBitmap;
    public static Bitmap resultBitmap;

    /** The music screen needs the app's storage to download and copy tracks into. */
    public static boolean isReady(Context context) {
        return context.getExternalFilesDir(null) != null;
    }
}
