/*
 * Checks the filter screen. Fifteen effect rows sit in llEffectContainer, the selected row is
 * marked by a taller label, and the choice is stored in the FilterState instance. Apply exports
 * the video to the share screen. opened() gives ShadowMediaPlayer a 1000 ms length for the file so
 * the preview can play, then picks the file through picked(). The tests read the selection from
 * the screen's views and from FilterState.getInstance().
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.activities;

import static android.os.Looper.getMainLooper;
import static com.pribelio.camerasideas.videomaker.admusic.tstk.MediaFiles.waitUntil;
import static com.pribelio.camerasideas.videomaker.admusic.tstk.activities.ReverseVideoActivityTest.picked;
import static com.pribelio.camerasideas.videomaker.admusic.tstk.activities.ReverseVideoActivityTest.shared;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribelio.camerasideas.videomaker.admusic.tstk.MediaFiles;
import com.videomaker.admusic.tstk.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import filterstate.FilterState;
import magicfilter.MagicFilterType;
import util.Utils;

/** Pick a video, choose one of the 15 effects and apply it. */
@RunWith(RobolectricTestRunner.class)
public class VideoFilterActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The screen with a picked video, which its preview plays. */
    private VideoFilterActivity open(File video) {
        return opened(video).get();
    }

    private static ActivityController<VideoFilterActivity> opened(File video) {
        // Keyed by the plain path string, so a player opened with that same path finds the length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return picked(VideoFilterActivity.class, video);
    }

    private static int labelHeight(LinearLayout effects, int index) {
        // A row's selection state is read from the height of its label.
        return effects.getChildAt(index).findViewById(R.id.tv).getLayoutParams().height;
    }

    private static void tap(LinearLayout effects, int index) {
        effects.getChildAt(index).performClick();
        // After each tap, main-looper tasks due within 400 ms are run, so the view changes are
        // complete before heights are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void theFifteenEffectsAreListedAndOneIsSelectedAtATime() throws Exception {
        VideoFilterActivity screen = open(MediaFiles.video(folder.getRoot(), "clip.mp4", 1, true));
        shadowOf(getMainLooper()).idle();
        assertTrue(screen.getMediaPlayer().isPlaying());
        LinearLayout effects = screen.binding.llEffectContainer;
        assertEquals(15, effects.getChildCount());
        assertEquals("Sepia", ((TextView) effects.getChildAt(2).findViewById(R.id.tv)).getText().toString());
        assertEquals("Sketch", ((TextView) effects.getChildAt(14).findViewById(R.id.tv)).getText().toString());

        // Row 2 selects SEPIA and its label grows to 100 dp. Row 5 then selects OVERLAY, and the
        // label of row 2 drops back to 30 dp, so only one row stands out at a time.
        tap(effects, 2);
        assertEquals(MagicFilterType.SEPIA, FilterState.getInstance().getFilterType());
        assertEquals(Utils.dpToPx(100), labelHeight(effects, 2));
        tap(effects, 5);
        assertEquals(MagicFilterType.OVERLAY, FilterState.getInstance().getFilterType());
        assertEquals(Utils.dpToPx(100), labelHeight(effects, 5));
        assertEquals(Utils.dpToPx(30), labelHeight(effects, 2));
    }

    @Test
    public void applyWritesTheResultAndOpensTheShareScreen() throws Exception {
        File video = MediaFiles.video(folder.getRoot(), "clip.mp4", 1, true);
        VideoFilterActivity screen = open(video);
        // Row 1 is chosen before Apply, so the export runs with an effect selected.
        tap(screen.binding.llEffectContainer, 1);
        screen.findViewById(R.id.btn_apply).performClick();
        File result = shared(screen);
        assertEquals(".mp4", result.getName().substring(result.getName().lastIndexOf('.')));
        // Under this test the exported file keeps the .mp4 extension and holds exactly the input's
        // bytes.
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(result.toPath()));
    }

    @Test
    public void aFailedExportClosesTheProgressWithAMessageAndClosingReleasesThePlayer() throws Exception {
        File video = MediaFiles.video(folder.getRoot(), "clip.mp4", 1, true);
        ActivityController<VideoFilterActivity> controller = opened(video);
        // The picked video is gone before the effect is applied.
        video.delete();
        // The press starts the export on a file that no longer exists.
        controller.get().findViewById(R.id.btn_apply).performClick();
        // The newest dialog is the export's progress dialog, which must be closed once the error
        // toast appears.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitUntil(() -> "Error".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        // The failure leaves the screen open so another effect can be tried.
        assertFalse(controller.get().isFinishing());

        MediaPlayer player = controller.get().getMediaPlayer();
        // Taking the screen through pause, stop and destroy must leave the preview player in the
        // END state, which means it was released.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
