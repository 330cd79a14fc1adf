package common;

/**
 * The screen size the slideshow is made for.
 */
public class AppPaths {
    public static int screenWidth;
    public static int screenHeight;
}
