package oa;

import android.content.Context;

import com.videomaker.admusic.tstk.R;

import java.io.File;

/**
 * Where the slideshow music comes from: the music server named by the music_server_url setting,
 * and the folder downloaded tracks are kept in.
 */
public class MusicConfig {
    /** Ends with a separator, so a track's file is folderPath + title + ".mp3". */
    public static String folderPath;
    public static String serverUrl;

    public static void init(Context context) {
        folderPath = new File(context.getExternalFilesDir(null), "Music").getAbsolutePath() + File.separator;
        serverUrl = context.getString(R.string.music_server_url);
    }
}
