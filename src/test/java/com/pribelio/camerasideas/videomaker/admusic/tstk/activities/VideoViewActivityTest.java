package com.pribelio.camerasideas.videomaker.admusic.tstk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.videomaker.admusic.tstk.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** J9: a result opens in the view for its kind. */
@RunWith(RobolectricTestRunner.class)
public class VideoViewActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private VideoViewActivity open(String name) throws Exception {
        File file = folder.newFile(name);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        return Robolectric.buildActivity(VideoViewActivity.class,
                new Intent().putExtra(VideoViewActivity.videoPathKey, file.getPath())).setup().get();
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
        assertEquals(R.drawable.ic_baseline_pause_24, shadowOf(audio.binding.playButton.getDrawable()).getCreatedFromResId());
        assertTrue(shadowOf(getPlayer(audio)).isReallyPlaying());
        audio.findViewById(R.id.btn_play).performClick();
        assertFalse(getPlayer(audio).isPlaying());
        assertEquals(R.drawable.ic_baseline_play_arrow_24, shadowOf(audio.binding.playButton.getDrawable()).getCreatedFromResId());
    }

    private static android.media.MediaPlayer getPlayer(VideoViewActivity activity) throws Exception {
        java.lang.reflect.Field field = VideoViewActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (android.media.MediaPlayer) field.get(activity);
    }
}
