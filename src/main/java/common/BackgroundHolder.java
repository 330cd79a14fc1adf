package common;

import android.graphics.Bitmap;

/**
 * The slideshow's background, scaled to the screen.
 */
public class BackgroundHolder {
    public static Bitmap background;
}
