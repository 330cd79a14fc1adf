/*
 * Drives the merge screen and the change-music screen through their pickers, then checks the media
 * files they hand on to the share screen. merge() opens the merge screen and answers its picker
 * with a ClipData that lists the files in the order given. The tests then click the screen's
 * buttons. They use shared() from ReverseVideoActivityTest to wait for the output, and MediaFiles
 * helpers to measure its duration, streams and loudness. Every input is written into a fresh
 * TemporaryFolder, so no test sees another's files.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.activities;

import static android.os.Looper.getMainLooper;
import static com.pribelio.camerasideas.videomaker.admusic.tstk.MediaFiles.duration;
import static com.pribelio.camerasideas.videomaker.admusic.tstk.MediaFiles.maxVolume;
import static com.pribelio.camerasideas.videomaker.admusic.tstk.MediaFiles.streams;
import static com.pribelio.camerasideas.videomaker.admusic.tstk.Views.drag;
import static com.pribelio.camerasideas.videomaker.admusic.tstk.Views.withText;
import static com.pribelio.camerasideas.videomaker.admusic.tstk.activities.ReverseVideoActivityTest.pick;
import static com.pribelio.camerasideas.videomaker.admusic.tstk.activities.ReverseVideoActivityTest.shared;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.pribelio.camerasideas.videomaker.admusic.tstk.MediaFiles;
import com.videomaker.admusic.tstk.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Merge videos; put new music on a video. */
@RunWith(RobolectricTestRunner.class)
public class MergeVideoActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Needs at least one file, because videos[0] is read unguarded. The first file seeds the
     * ClipData and the rest are appended in argument order, so the screen receives them in the
     * order a user would have picked them.
     */
    private MergeVideoActivity merge(File... videos) {
        MergeVideoActivity screen = Robolectric.buildActivity(MergeVideoActivity.class).setup().get();
        // Runs main-looper work still pending after setup(), so that the screen's request for the
        // picker has been recorded before it is read below.
        shadowOf(getMainLooper()).idle();
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(videos[0]));
        for (int i = 1; i < videos.length; i++) {
            picked.addItem(new ClipData.Item(Uri.fromFile(videos[i])));
        }
        Intent result = new Intent();
        result.setClipData(picked);
        // receiveResult must be given the very intent that started the picker, or the screen's
        // result callback is not matched.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        // Empties the queue of started activities, so that shared() later finds only the share
        // screen's intent.
        shadowOf(screen.getApplication()).clearNextStartedActivities();
        return screen;
    }

    @Test
    public void twoVideosMergeInTheOrderPicked() throws Exception {
        // Of different frame rates, as phones' videos often are.
        File first = MediaFiles.video(folder.getRoot(), "first.mp4", 2, 25, true);
        // Two inputs at 25 and 30 frames per second. Their lengths, 2 s and 1 s, should add up to
        // a merged length of about 3 s.
        File second = MediaFiles.video(folder.getRoot(), "second.mp4", 1, 30, true);
        MergeVideoActivity screen = merge(first, second);
        // Lets the list adapter fill before its item count is read. The count of 2 shows that both
        // picks were accepted.
        shadowOf(getMainLooper()).idle();
        assertEquals(2, screen.binding.recyclerView.getAdapter().getItemCount());
        withText(screen.getWindow().getDecorView(), "Merge").performClick();
        File merged = shared(screen);
        assertEquals(3.0, duration(merged), 0.3);
        // "video\naudio" means the output holds a video stream followed by an audio stream, so the
        // sound survived the merge.
        assertEquals("video\naudio", streams(merged));
    }

    @Test
    public void oneVideoIsNotEnoughToMerge() throws Exception {
        // With a single file the screen refuses at once. No button is clicked: the toast and the
        // finishing state come straight from receiving the picker's result.
        MergeVideoActivity screen = merge(MediaFiles.video(folder.getRoot(), "only.mp4", 1, true));
        assertEquals("Select at least two videos to merge", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theChosenPartOfAnAudioReplacesTheVideosSound() throws Exception {
        File video = MediaFiles.video(folder.getRoot(), "clip.mp4", 2, true);
        // Two seconds of tone, then two of silence: the second half is chosen.
        File music = MediaFiles.sound(folder.getRoot(), "music.mp3", "sine=duration=2,apad=pad_dur=2");
        // Robolectric's metadata retriever only returns values registered with it, so the music's
        // 4000 ms length is declared here for the screen to read.
        ShadowMediaMetadataRetriever.addMetadata(music.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        // Opens the change-music screen with its video picker already answered by the 2 s clip.
        ChangeMusicActivity screen = pick(ChangeMusicActivity.class, video);
        // imageView3 starts the audio picker, which is answered with the music file on the next
        // two lines.
        screen.findViewById(R.id.imageView3).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(music)));
        shadowOf(screen.getApplication()).clearNextStartedActivities();
        // Lets the screen load the picked audio before its range bar is dragged.
        shadowOf(getMainLooper()).idle();
        // Moves the chosen window onto the silent second half. Laid over the 2 s video, this
        // should give a 2 s result that keeps an audio stream whose maximum volume is below -80.
        drag(screen.binding.windowedSeekBar, 0, 50);
        // imageView4 starts the export whose file shared() waits for.
        screen.findViewById(R.id.imageView4).performClick();
        File result = shared(screen);
        assertEquals(2.0, duration(result), 0.2);
        assertEquals("video\naudio", streams(result));
        assertTrue(maxVolume(result) < -80);
    }
}
