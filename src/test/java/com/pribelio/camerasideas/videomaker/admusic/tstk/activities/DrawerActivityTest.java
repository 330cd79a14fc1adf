/*
 * Tests the tools hub by tapping its entries by their visible text and checking the intent each
 * one starts. Extract Images is followed further: the picker's result is fed back with a 3 s
 * video, then the test waits while extraction runs for the preview screen to be started. The
 * folder handed to the preview should then hold three png frames.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.activities;

import static com.pribelio.camerasideas.videomaker.admusic.tstk.MediaFiles.waitUntil;
import static com.pribelio.camerasideas.videomaker.admusic.tstk.Views.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pribelio.camerasideas.videomaker.admusic.tstk.MediaFiles;
import com.pribelio.camerasideas.videomaker.admusic.tstk.activities.output.OutputFolderActivity;
import com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.activities.PreviewImageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The tools hub opens each tool and the output folders, and extracts a video's frames. */
@RunWith(RobolectricTestRunner.class)
public class DrawerActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * A field initializer, so JUnit's new instance per test gives each test a fresh hub taken
     * through setup.
     */
    private final DrawerActivity hub = Robolectric.buildActivity(DrawerActivity.class).setup().get();

    private Intent tap(String entry) {
        // withText returns null when no view shows the text, so the click then throws
        // NullPointerException.
        withText(hub.getWindow().getDecorView(), entry).performClick();
        return shadowOf(hub.getApplication()).getNextStartedActivity();
    }

    @Test
    public void entriesOpenTheirScreens() {
        assertEquals(ReverseVideoActivity.class.getName(), tap("Reverse Video").getComponent().getClassName());
        assertEquals(SlowMotionActivity.class.getName(), tap("Change Speed").getComponent().getClassName());
        assertEquals(VideoFilterActivity.class.getName(), tap("Video Effect").getComponent().getClassName());
        assertEquals(PickMixAudioActivity.class.getName(), tap("Mix Audio").getComponent().getClassName());
        Intent video = tap("Video Output");
        assertEquals(OutputFolderActivity.class.getName(), video.getComponent().getClassName());
        // Both output entries open the same screen, told apart by the output_type extra.
        assertEquals("video", video.getStringExtra("output_type"));
        assertEquals("audio", tap("Audio Output").getStringExtra("output_type"));
    }

    @Test
    public void extractImagesHandsThePreviewTheFramesOfAVideo() throws Exception {
        File video = MediaFiles.video(folder.getRoot(), "clip.mp4", 3, false);
        Intent picker = tap("Extract Images");
        // Returns the picker's result to the hub as if the user had chosen the clip, as a file
        // Uri.
        shadowOf(hub).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        // Peek leaves the intent queued for the next line; waitUntil keeps running the main looper
        // while extraction goes on.
        waitUntil(() -> shadowOf(hub.getApplication()).peekNextStartedActivity() != null);
        Intent preview = shadowOf(hub.getApplication()).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), preview.getComponent().getClassName());
        File[] frames = new File(preview.getStringExtra("filepath")).listFiles();
        // A 3 s clip is expected to give 3 frames.
        assertEquals(3, frames.length);
        for (File frame : frames) {
            assertTrue(frame.getName().endsWith(".png"));
        }
    }
}
