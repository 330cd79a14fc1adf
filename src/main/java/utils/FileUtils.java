package utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's folders: appFolder is the app's own storage; the four temp folders hold the working
 * files of a slideshow and are emptied when a new one starts.
 */
public class FileUtils {
    public static File appFolder;
    public static File videoDir;
    public static File audioDir;
    public static File imageDir;
    public static File outputDir;

    public static void init(Context context) {
        appFolder = context.getExternalFilesDir(null);
        videoDir = new File(appFolder, "temp/video");
        audioDir = new File(appFolder, "temp/audio");
        imageDir = new File(appFolder, "temp/image");
        outputDir = new File(appFolder, "temp/output");
    }

    /** Deletes a file, or a folder with everything in it. */
    public static boolean deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    public static void copyFile(File source, File target) throws IOException {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
