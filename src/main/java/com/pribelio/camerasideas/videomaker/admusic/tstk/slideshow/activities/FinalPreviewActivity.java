/*
 * Shows the slideshow images in a horizontal strip and builds the final video. onCreate fills the
 * strip from the primary list and shows the music icon only when an audio file is set; OnAddMusic
 * opens the audio picker. OnSave turns each image of the secondary list into a looped still input,
 * scales and pads each to the screen size and joins them. It adds the chosen music with optional
 * looping and fades, then runs FFmpeg while a dialog shows progress, and success opens the share
 * screen.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.pribelio.camerasideas.videomaker.admusic.tstk.MyApplication;
import com.pribelio.camerasideas.videomaker.admusic.tstk.activities.AudioVideoShareActivity;
import com.videomaker.admusic.tstk.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import common.AppPaths;
import model.ImageItem;
import prefs.ShareData;
import ta.ImageAdapter;
import utils.FFmpegHelper;
import utils.FileNameHelper;

/**
 * The slideshow before it is saved: its images in order and its music. Save renders each image
 * for a few seconds, at the screen size, with the chosen music, into the slideshow folder.
 */
public class FinalPreviewActivity extends AppCompatActivity {
    /** Shown once music is chosen; the music screen shows it. */
    public static ImageView musicIcon;
    public static boolean musicTrimmed;
    public static boolean musicMixed;
    public static boolean musicApplied;

    static final int SECONDS_PER_IMAGE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_preview);
        ArrayList<String> paths = new ArrayList<>();
        for (ImageItem item : MyApplication.getInstance().getPrimaryList()) {
            paths.add(item.getPath());
        }
        RecyclerView preview = findViewById(R.id.rv_preview);
        preview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        preview.setAdapter(new ImageAdapter(paths));
        musicIcon = findViewById(R.id.iv_music_icon);
        musicIcon.setVisibility(ShareData.audioFile != null ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the static field does not keep this screen's view after the screen is gone.
        musicIcon = null;
    }

    public void OnAddMusic(View view) {
        startActivity(new Intent(this, PickupAudioFile.class));
    }

    public void OnSave(View view) {
        List<ImageItem> images = MyApplication.getInstance().getSecondaryList();
        // Seconds of output: 5 images give 15, which is also the -t limit and the basis for the
        // fade and the progress below.
        int total = images.size() * SECONDS_PER_IMAGE;
        // Even sizes, as the video encoder needs.
        int width = AppPaths.screenWidth & ~1;
        // Clearing the low bit rounds an odd size down: 1081 becomes 1080, and 1080 stays as it
        // is.
        int height = AppPaths.screenHeight & ~1;
        FileNameHelper names = new FileNameHelper(this);
        String outputPath = names.newFileIn(names.getSlideshowPath()) + ".mp4";
        List<String> command = new ArrayList<>();
        StringBuilder filter = new StringBuilder();
        for (int i = 0; i < images.size(); i++) {
            // -loop 1 repeats the still image, and -t, placed before its -i, cuts that input to
            // SECONDS_PER_IMAGE. Image i is therefore input number i.
            command.addAll(Arrays.asList("-loop", "1", "-t", String.valueOf(SECONDS_PER_IMAGE), "-i", images.get(i).getImagePath()));
            // Fits the image inside the frame while keeping its shape, then pads it to the centre.
            // For example, a 2000x1000 image in a 1080x1920 frame scales to 1080x540 with 690
            // pixels above and below. Equal size, pixel aspect, rate and format let concat join
            // the images.
            filter.append("[").append(i).append(":v]scale=").append(width).append(':').append(height)
                    .append(":force_original_aspect_ratio=decrease,pad=").append(width).append(':').append(height)
                    .append(":(ow-iw)/2:(oh-ih)/2,setsar=1,fps=25,format=yuv420p[v").append(i).append("];");
        }
        for (int i = 0; i < images.size(); i++) {
            filter.append("[v").append(i).append(']');
        }
        filter.append("concat=n=").append(images.size()).append(":v=1:a=0[v]");
        String music = ShareData.audioFile;
        if (music != null) {
            if (MyApplication.loop) {
                // -stream_loop -1 repeats the music input without end; the output -t below stops
                // it at the slideshow length.
                command.addAll(Arrays.asList("-stream_loop", "-1"));
            }
            command.addAll(Arrays.asList("-i", music));
        }
        command.addAll(Arrays.asList("-filter_complex", filter.toString(), "-map", "[v]"));
        if (music != null) {
            // The music is added after the images, so its input number equals the image count.
            command.addAll(Arrays.asList("-map", images.size() + ":a"));
            List<String> fades = new ArrayList<>();
            if (MyApplication.fadeIn) {
                fades.add("afade=t=in:st=0:d=1");
            }
            if (MyApplication.fadeOut) {
                // The fade out covers the last second, so 15 seconds gives st=14. Math.max keeps
                // the start at 0 when there are no images.
                fades.add("afade=t=out:st=" + Math.max(0, total - 1) + ":d=1");
            }
            if (!fades.isEmpty()) {
                command.addAll(Arrays.asList("-af", String.join(",", fades)));
            }
        }
        command.addAll(Arrays.asList("-t", String.valueOf(total), "-vcodec", "mpeg4", "-b:v", "2097k", "-y", outputPath));
        FFmpegHelper.Companion.show(this, "Saving Video!!!", "Please wait while your video is processing");
        FFmpeg.executeAsync(command.toArray(new String[0]), (executionId, returnCode) -> {
            FFmpegHelper.Companion.dismiss();
            if (returnCode == 0) {
                startActivity(new Intent(this, AudioVideoShareActivity.class).putExtra(AudioVideoShareActivity.ShareExtras.itemPath1Key(), outputPath));
                finish();
            } else {
                Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
            }
        });
        Config.resetStatistics();
        // The dialog text is set through runOnUiThread. Progress is computed from the encoded time
        // in milliseconds against the full length, which is 15000 for 15 seconds.
        Config.enableStatisticsCallback(statistics -> runOnUiThread(() -> FFmpegHelper.Companion.setMessage(
                "Progress..." + FFmpegHelper.Companion.calculateProgress(statistics.getTime(), total * 1000) + "%")));
    }
}
