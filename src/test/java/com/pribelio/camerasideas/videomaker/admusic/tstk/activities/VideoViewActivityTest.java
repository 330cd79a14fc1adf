/*
 * Robolectric tests for VideoViewActivity, which is opened with a file path passed under
 * videoPathKey. Each file comes from a per-test temporary folder. The path is first registered
 * with ShadowMediaPlayer, so the shadow player can prepare it whatever the file holds. The tests
 * check four things: the title and views chosen for images, GIFs, videos and audio; play and pause
 * of audio; release of both kinds of player when the view closes; and the message shown for
 * unreadable audio. getPlayer reads the activity's private mediaPlayer field by reflection.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pribelio.camerasideas.videomaker.admusic.tstk.MediaFiles;
import com.videomaker.admusic.tstk.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Set;
import java.util.stream.Collectors;

/** A result opens in the view for its kind. */
@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {
    /**
     * The rule gives every test a fresh directory and deletes it afterwards, so names like
     * clip.mp4 can be reused across tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The file is created empty; only its name and the media info registered below reach the
     * activity.
     */
    private VideoViewActivity open(String name) throws Exception {
        return open(folder.newFile(name)).get();
    }

    private static ActivityController<VideoViewActivity> open(File file) {
        // MediaInfo(3000, 0) declares a 3000 ms duration with no preparation delay. The audio test
        // relies on it: the seek bar max is 3000 and the end time reads "00:03".
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // setup() drives the activity through create, start and resume, so views and players exist
        // when the controller is returned.
        return Robolectric.buildActivity(VideoViewActivity.class,
                new Intent().putExtra(VideoViewActivity.videoPathKey, file.getPath())).setup();
    }

    /**
     * Threads are matched by the ExoPlayer playback thread name, so a test can compare the sets
     * before and after opening a video.
     */
    private static Set<Thread> videoPlayerThreads() {
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getName().equals("ExoPlayer:Playback")).collect(Collectors.toSet());
    }

    @Test
    public void imagesShowInTheImageViewAndVideosInThePlayer() throws Exception {
        VideoViewActivity png = open("frame.png");
        assertEquals("Image View", png.getSupportActionBar().getTitle());
        assertEquals(View.GONE, png.binding.playerView.getVisibility());
        VideoViewActivity gif = open("clip.gif");
        assertEquals("Gif View", gif.getSupportActionBar().getTitle());
        assertEquals(View.GONE, gif.binding.playerView.getVisibility());
        VideoViewActivity mp4 = open("clip.mp4");
        assertEquals("Video View", mp4.getSupportActionBar().getTitle());
        assertNotNull(mp4.binding.playerView.getPlayer());
    }

    @Test
    public void audioPlaysAndPausesWithItsSeekBar() throws Exception {
        VideoViewActivity audio = open("song.mp3");
        assertEquals("Audio View", audio.getSupportActionBar().getTitle());
        assertEquals(View.VISIBLE, audio.binding.controllerLayout.getVisibility());
        assertEquals(3000, audio.binding.seekBar.getMax());
        assertEquals("00:03", audio.binding.endTimeText.getText().toString());
        audio.findViewById(R.id.btn_play).performClick();
        // getCreatedFromResId names the resource the drawable was loaded from, which proves the
        // icon switched to pause.
        assertEquals(R.drawable.ic_baseline_pause_24, shadowOf(audio.binding.playButton.getDrawable()).getCreatedFromResId());
        assertTrue(shadowOf(getPlayer(audio)).isReallyPlaying());
        audio.findViewById(R.id.btn_play).performClick();
        assertFalse(getPlayer(audio).isPlaying());
        assertEquals(R.drawable.ic_baseline_play_arrow_24, shadowOf(audio.binding.playButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void closingTheViewReleasesItsPlayersAndEndsTheAudioLoop() throws Exception {
        ActivityController<VideoViewActivity> audio = open(folder.newFile("song.mp3"));
        android.media.MediaPlayer player = getPlayer(audio.get());
        // Driving the lifecycle to destroy must release the MediaPlayer, which leaves the shadow
        // in state END.
        audio.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // After a second of idling nothing may remain scheduled (ZERO means an empty queue), so
        // the audio progress loop must not keep re-posting itself.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());

        Set<Thread> before = videoPlayerThreads();
        ActivityController<VideoViewActivity> video = open(MediaFiles.video(folder.getRoot(), "clip.mp4", 1, true));
        Set<Thread> threads = videoPlayerThreads();
        // Removing threads that existed before leaves only those this video view started; exactly
        // one is expected.
        threads.removeAll(before);
        assertEquals(1, threads.size());
        video.pause().stop().destroy();
        Thread thread = threads.iterator().next();
        // The join is bounded at 5 s so the test cannot hang; the thread must then have ended.
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void anAudioThatCannotBeOpenedShowsAMessage() throws Exception {
        File broken = folder.newFile("broken.mp3");
        // The shadow player throws this IOException when the path is set as its data source.
        ShadowMediaPlayer.addException(DataSource.toDataSource(broken.getPath()), new IOException("unreadable"));
        VideoViewActivity audio = open(broken).get();
        assertEquals("invalid format", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, audio.binding.controllerLayout.getVisibility());
    }

    private static android.media.MediaPlayer getPlayer(VideoViewActivity activity) throws Exception {
        // The field is private, so it is read by reflection; renaming it in the activity breaks
        // these tests.
        java.lang.reflect.Field field = VideoViewActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (android.media.MediaPlayer) field.get(activity);
    }
}
