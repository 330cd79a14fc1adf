/*
 * Tests the reverse screen and holds the helpers the other screen tests import. picked() opens a
 * screen, checks that it asked for a video picker, answers with a file or a cancel, and clears the
 * queue of started activities. shared() then waits for the share screen's intent and returns its
 * file. choose() presses the reverse button and takes one choice in the dialog, and reverse()
 * chains pick, choose and shared.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.activities;

import static com.pribelio.camerasideas.videomaker.admusic.tstk.MediaFiles.duration;
import static com.pribelio.camerasideas.videomaker.admusic.tstk.MediaFiles.streams;
import static com.pribelio.camerasideas.videomaker.admusic.tstk.MediaFiles.waitUntil;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.pribelio.camerasideas.videomaker.admusic.tstk.MediaFiles;
import com.videomaker.admusic.tstk.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Reverse a picked video, with or without its audio, and go on to the share screen. */
@RunWith(RobolectricTestRunner.class)
public class ReverseVideoActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The screen as it opens, with the picker answered by the given file (or cancelled for null). */
    public static <T extends Activity> T pick(Class<T> type, File file) {
        return picked(type, file).get();
    }

    /** The same, with the controller that takes the screen through the rest of its life. */
    public static <T extends Activity> ActivityController<T> picked(Class<T> type, File file) {
        // setup() takes the screen to resumed, by which point it has asked for its picker.
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        T activity = controller.get();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("video/*", picker.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getType());
        // A null file answers RESULT_CANCELED with no data; any other file answers RESULT_OK with
        // its Uri.
        shadowOf(activity).receiveResult(picker, file == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                file == null ? null : new Intent().setData(Uri.fromFile(file)));
        // Clearing here keeps the picker's intent from being taken later for the share screen's.
        shadowOf(activity.getApplication()).clearNextStartedActivities();
        return controller;
    }

    /** Waits for the tool's result and returns the file the share screen is opened with. */
    public static File shared(Activity activity) throws InterruptedException {
        // The tools finish off the main thread, so this polls. Peeking leaves the intent queued
        // for the next line to take.
        waitUntil(() -> shadowOf(activity.getApplication()).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(AudioVideoShareActivity.class.getName(), share.getComponent().getClassName());
        // The output path is read from the share screen's first item extra.
        return new File(share.getStringExtra(AudioVideoShareActivity.ShareExtras.itemPath1Key()));
    }

    /** Opens the screen's dialog and takes one of its choices. */
    private static void choose(ReverseVideoActivity activity, int choice) {
        // Passing null as the View stands for tapping the reverse button, which opens the choice
        // dialog.
        activity.ReverseVideo(null);
        shadowOf(getMainLooper()).idle();
        // The choice is looked up by id in the newest dialog, which is the one ReverseVideo just
        // opened.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private File reverse(File input, int choice) throws Exception {
        ReverseVideoActivity activity = pick(ReverseVideoActivity.class, input);
        choose(activity, choice);
        return shared(activity);
    }

    @Test
    public void reversesTheVideoAloneOrWithItsAudio() throws Exception {
        File input = MediaFiles.video(folder.getRoot(), "clip.mp4", 2, true);
        File videoOnly = reverse(input, R.id.btn_reverse_video);
        assertEquals(2, duration(videoOnly), 0.3);
        File withAudio = reverse(input, R.id.btn_reverse_video_with_audio);
        assertEquals(2, duration(withAudio), 0.3);
        assertEquals("video\naudio", streams(withAudio));
        // The two exports from one input land in different files, so the second does not overwrite
        // the first.
        assertFalse(videoOnly.equals(withAudio));
    }

    @Test
    public void aFileThatIsNotAVideoShowsErrorAndClosesTheProgress() throws Exception {
        // The .mp4 name hides that the file holds text, so only decoding it can show that it is
        // not a video.
        File text = folder.newFile("notes.mp4");
        Files.writeString(text.toPath(), "not a video");
        ReverseVideoActivity activity = pick(ReverseVideoActivity.class, text);
        choose(activity, R.id.btn_reverse_video);
        // After a choice is taken, the newest dialog is the progress dialog of the running job.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitUntil(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        // Nothing was started after the failure, so the share screen never opens on an error.
        assertEquals(null, shadowOf(activity.getApplication()).getNextStartedActivity());
    }

    @Test
    public void cancellingThePickerClosesTheScreen() {
        // Cancelling the picker gives the screen no video to work on, so it finishes.
        assertTrue(pick(ReverseVideoActivity.class, null).isFinishing());
    }
}
