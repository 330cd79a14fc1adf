package utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The output folder of each tool, under the app's Output folder, and new file names in them.
 * New names carry no extension; the tool adds the one it writes.
 */
public class FileNameHelper {
    private final Context context;

    public FileNameHelper(Context context) {
        this.context = context;
    }

    private String folder(String name) {
        File folder = new File(context.getExternalFilesDir(null), "Output/" + name);
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    /** A name in the given folder that no earlier output has, e.g. ".../Reverse/1734350000000". */
    public String newFileIn(String folder) {
        return folder + File.separator + System.currentTimeMillis();
    }

    public String generateReverseOutputPath() {
        return newFileIn(getReversePath());
    }

    public String generateSlowMotionOutputPath() {
        return newFileIn(getSpeedPath());
    }

    public String getNewFilterVideoFileName() {
        return newFileIn(getFilterPath());
    }

    /** A new mixed-audio name. */
    public String newFileName() {
        return newFileIn(getMixAudioPath());
    }

    public String getSlideshowPath() {
        return folder("Slideshow");
    }

    public String getGifPath() {
        return folder("Gif");
    }

    public String getCompressPath() {
        return folder("Compress");
    }

    public String getMergeVideoPath() {
        return folder("MergeVideo");
    }

    public String getTrimPath() {
        return folder("Trim");
    }

    public String getSpeedPath() {
        return folder("Speed");
    }

    public String getMp3Path() {
        return folder("Mp3");
    }

    public String getReversePath() {
        return folder("Reverse");
    }

    public String getChangedMusicPath() {
        return folder("ChangedMusic");
    }

    public String getFilterPath() {
        return folder("Filter");
    }

    /** The folder the image preview exports extracted images to. */
    public String getExtractedImagesPath(Context context) {
        File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM), "ExtractedImage");
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    public String getMergeAudioPath() {
        return folder("MergeAudio");
    }

    public String getConvertAudioPath() {
        return folder("ConvertAudio");
    }

    public String getSplitAudioPath() {
        return folder("SplitAudio");
    }

    public String getRecordAudioPath() {
        return folder("RecordAudio");
    }

    public String getMixAudioPath() {
        return folder("MixAudio");
    }
}
