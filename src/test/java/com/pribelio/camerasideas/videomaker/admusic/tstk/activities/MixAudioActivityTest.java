/*
 * Exercises mixing in two steps: a picker lists device audio and fills two slots, then the mixer
 * trims each track, sets volumes, previews and writes the mix. phoneWithMusic writes three tones
 * and lists them in DeviceMedia beside two entries that must not appear. It also gives
 * ShadowMediaPlayer a length for each tone so the mixer's players can open them. The mixer helpers
 * tap tracks in the real picker and build MixAudioActivity from the intent the picker starts, so
 * every test runs on the extras the picker really sends. mix() presses Mix and returns the length
 * of the shared file.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.activities;

import static android.os.Looper.getMainLooper;
import static com.pribelio.camerasideas.videomaker.admusic.tstk.MediaFiles.duration;
import static com.pribelio.camerasideas.videomaker.admusic.tstk.MediaFiles.maxVolume;
import static com.pribelio.camerasideas.videomaker.admusic.tstk.Views.drag;
import static com.pribelio.camerasideas.videomaker.admusic.tstk.Views.withText;
import static com.pribelio.camerasideas.videomaker.admusic.tstk.activities.ReverseVideoActivityTest.shared;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.pribelio.camerasideas.videomaker.admusic.tstk.DeviceMedia;
import com.pribelio.camerasideas.videomaker.admusic.tstk.MediaFiles;
import com.videomaker.admusic.tstk.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

/** Pick two device audios, trim them, set their volumes and mix them. */
@RunWith(RobolectricTestRunner.class)
public class MixAudioActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Alpha lasts 4 s and beta 2 s. Both stay as fields because tests compare their paths and make
     * beta fail to open.
     */
    private File alpha;
    private File beta;

    @Before
    public void phoneWithMusic() throws Exception {
        alpha = MediaFiles.tone(folder.getRoot(), "alpha.mp3", 4, 440);
        beta = MediaFiles.tone(folder.getRoot(), "beta.mp3", 2, 660);
        File gamma = MediaFiles.tone(folder.getRoot(), "gamma.mp3", 2, 880);
        // The text file with zero length and the entry with a null path are expected to be left
        // off the list; the first test checks that only three tracks show.
        DeviceMedia.install()
                .addAudio(alpha.getPath(), "Alpha", "A", 4000)
                .addAudio(beta.getPath(), "Beta", "B", 2000)
                .addAudio(gamma.getPath(), "Gamma", "C", 2000)
                .addAudio(folder.getRoot() + "/notes.txt", "Notes", "N", 0)
                .addAudio(null, "Ringtone", "R", 1000);
        for (File file : new File[]{alpha, beta, gamma}) {
            // Lengths are keyed by a data source built from Uri.parse of each path: 4000 ms for
            // alpha, 2000 ms for the others. A player that opens a path in another form would not
            // match these entries.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(file.getPath())),
                    new ShadowMediaPlayer.MediaInfo(file == alpha ? 4000 : 2000, 0));
        }
    }

    private static void tapTrack(PickMixAudioActivity picker, int position) {
        RecyclerView list = picker.getBinding().recyclerMusic;
        // Idles first so the list has bound its rows. findViewHolderForAdapterPosition returns
        // null for a row not yet bound, and the click would then throw.
        shadowOf(getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Picks the first two tracks and opens the mixer with them. */
    private MixAudioActivity mixer() {
        // Alpha then beta, so audio 1 lasts 4 s and audio 2 lasts 2 s.
        return mixer(0, 1).get();
    }

    /** Picks the two tracks at the given positions, in that order, and opens the mixer with them. */
    private static ActivityController<MixAudioActivity> mixer(int first, int second) {
        PickMixAudioActivity picker = Robolectric.buildActivity(PickMixAudioActivity.class).setup().get();
        tapTrack(picker, first);
        tapTrack(picker, second);
        // The handler is called with a null View, standing for the button press.
        picker.OnMixAudios(null);
        // The picker passes both paths to the mixer as extras on this intent.
        Intent intent = shadowOf(picker.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(MixAudioActivity.class, intent).setup();
    }

    private static double mix(MixAudioActivity mixer) throws Exception {
        withText(mixer.getWindow().getDecorView(), "Mix").performClick();
        return duration(shared(mixer));
    }

    @Test
    public void slotsFillInOrderAndAClearedSlotRefills() {
        PickMixAudioActivity picker = Robolectric.buildActivity(PickMixAudioActivity.class).setup().get();
        assertEquals("only audio files are listed", 3, picker.getBinding().recyclerMusic.getAdapter().getItemCount());
        tapTrack(picker, 0);
        tapTrack(picker, 1);
        // A third tap while both slots are full changes neither slot, as the two name checks below
        // show.
        tapTrack(picker, 2);
        assertEquals("Alpha", picker.getBinding().firstAudioName.getText().toString());
        assertEquals("Beta", picker.getBinding().secondAudioName.getText().toString());
        picker.OnRemoveAudioFirst(null);
        // With the first slot emptied, Mix must not go on: the picker stays open.
        picker.OnMixAudios(null);
        assertFalse(picker.isFinishing());
        // The next tap refills the empty first slot rather than the second, so the mix pairs gamma
        // with beta.
        tapTrack(picker, 2);
        assertEquals("Gamma", picker.getBinding().firstAudioName.getText().toString());
        picker.OnMixAudios(null);
        Intent intent = shadowOf(picker.getApplication()).getNextStartedActivity();
        assertEquals(gammaPath(), intent.getStringExtra("first_audio_url"));
        assertEquals(beta.getPath(), intent.getStringExtra("second_audio_url"));
    }

    /**
     * Rebuilds gamma's path because gamma is a local variable of the setup method.
     */
    private String gammaPath() {
        return new File(folder.getRoot(), "gamma.mp3").getPath();
    }

    @Test
    public void mixLastsAsTheShortestOrTheLongest() throws Exception {
        // By default the mix ends with the shorter track: beta's 2 s. After tapping "longest" it
        // runs to alpha's 4 s.
        assertEquals(2.0, mix(mixer()), 0.15);
        MixAudioActivity longest = mixer();
        longest.findViewById(R.id.longest).performClick();
        assertEquals(4.0, mix(longest), 0.15);
    }

    @Test
    public void trimAndVolumeSetOnTheScreenReachTheMix() throws Exception {
        MixAudioActivity mixer = mixer();
        // Dragging audio 1's bar from 100 to 25 keeps the first quarter of the 4 s tone, 1 s.
        // Changing the range starts the preview, which is checked next.
        drag(mixer.binding.windowedSeekbar1, 100, 25);
        assertTrue(mixer.getPlayer1().isPlaying());
        // Both volumes at zero should make the mix silent. The shortest track is now 1 s, so the
        // mix lasts 1 s.
        mixer.binding.volumeAudio1.setProgress(0);
        mixer.binding.volumeAudio2.setProgress(0);
        withText(mixer.getWindow().getDecorView(), "Mix").performClick();
        File result = shared(mixer);
        assertEquals(1.0, duration(result), 0.15);
        assertTrue(maxVolume(result) < -80);
    }

    @Test
    public void aRangeUnderOneSecondIsRefusedAndNothingPlays() {
        MixAudioActivity mixer = mixer();
        // Dragging from 100 to 10 would leave 0.4 s of the 4 s tone. That is below the 1 s
        // minimum, so a warning is shown and neither player starts.
        drag(mixer.binding.windowedSeekbar1, 100, 10);
        shadowOf(getMainLooper()).idle();
        assertNotNull(withText(mixer.getWindow().getDecorView(), "Audio 1 duration is less than 1 second!!!"));
        assertFalse(mixer.getPlayer1().isPlaying());
        assertFalse(mixer.getPlayer2().isPlaying());
    }

    @Test
    public void theMixBarSeeksWithinTheTrimmedParts() {
        MixAudioActivity mixer = mixer();
        // Moving audio 1's start from 0 to 25 begins it at 1000 ms of its 4 s.
        drag(mixer.binding.windowedSeekbar1, 0, 25);
        assertTrue(mixer.getPlayer1().isPlaying());
        shadowOf(getMainLooper()).idle();
        // The listener is called directly with fromUser set to true, so the screen treats it as a
        // drag by the user.
        shadowOf(mixer.binding.mixPlayerSeekbar).getOnSeekBarChangeListener()
                .onProgressChanged(mixer.binding.mixPlayerSeekbar, 500, true);
        shadowOf(getMainLooper()).idle();
        // Seeking the mix bar to 500 ms puts each player 500 ms into its trimmed part: 1000 + 500
        // = 1500 for audio 1, and 0 + 500 = 500 for the untrimmed audio 2.
        assertEquals(1500, mixer.getPlayer1().getCurrentPosition());
        assertEquals(500, mixer.getPlayer2().getCurrentPosition());
    }

    @Test
    public void longestFollowsTheLongerAudioOnceReplayedAndStopsAtItsEnd() {
        // Audio 1 lasts 2 s, audio 2 lasts 4 s.
        MixAudioActivity mixer = mixer(1, 0).get();
        mixer.findViewById(R.id.longest).performClick();
        mixer.binding.playPauseBtn.performClick();
        // After 2500 ms the 2 s track has ended. In longest mode the bar keeps advancing with the
        // 4 s track, so it reads above 2100 and at most 2500.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(mixer.getPlayer1().isPlaying());
        int progress = mixer.binding.mixPlayerSeekbar.getProgress();
        assertTrue("progress " + progress, progress > 2100 && progress <= 2500);
        // By 4500 ms the longer track has ended too, and the bar goes back to 0.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(mixer.getPlayer2().isPlaying());
        assertEquals(0, mixer.binding.mixPlayerSeekbar.getProgress());
    }

    @Test
    public void anAudioThatCannotBeOpenedClosesTheMixer() {
        // Makes opening beta throw. The mixer should then show "invalid format" and finish.
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(beta.getPath())),
                new java.io.IOException("unreadable"));
        assertTrue(mixer(0, 1).get().isFinishing());
        assertEquals("invalid format", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingTheMixerReleasesItsPlayersAndEndsItsLoop() {
        ActivityController<MixAudioActivity> controller = mixer(0, 1);
        MediaPlayer player1 = controller.get().getPlayer1();
        MediaPlayer player2 = controller.get().getPlayer2();
        controller.get().onBackPressed();
        // The back press is followed by the lifecycle calls a real close would bring, so the
        // players are released in onPause, onStop or onDestroy.
        controller.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player1).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player2).getState());
        // A next scheduled time of zero means nothing is left queued on the main looper, so the
        // progress loop stopped reposting itself.
        assertEquals(Duration.ZERO, shadowOf(getMainLooper()).getNextScheduledTaskTime());
    }
}
