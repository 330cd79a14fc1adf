/*
 * Checks that the speed bar sets the length of the exported clip. Each run picks a 2 s video, sets
 * the bar, calls ChangeSpeed and measures the file handed to the share screen.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.activities;

import static com.pribelio.camerasideas.videomaker.admusic.tstk.MediaFiles.duration;
import static com.pribelio.camerasideas.videomaker.admusic.tstk.activities.ReverseVideoActivityTest.pick;
import static com.pribelio.camerasideas.videomaker.admusic.tstk.activities.ReverseVideoActivityTest.shared;
import static org.junit.Assert.assertEquals;

import com.pribelio.camerasideas.videomaker.admusic.tstk.MediaFiles;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The seek bar sets the speed of the picked video; the result goes to the share screen. */
@RunWith(RobolectricTestRunner.class)
public class SlowMotionActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private double lengthAtSpeed(File input, int seekBarPosition) throws Exception {
        SlowMotionActivity activity = pick(SlowMotionActivity.class, input);
        // The bar is set directly, without a drag, before the change is started.
        activity.getBinding().seekBar.setProgress(seekBarPosition);
        activity.ChangeSpeed(null);
        return duration(shared(activity));
    }

    @Test
    public void fastestHalvesAndSlowestDoublesTheLength() throws Exception {
        File input = MediaFiles.video(folder.getRoot(), "clip.mp4", 2, true);
        // On the 2 s clip, position 0 gives half the length, 1 s, and position 3 gives double, 4
        // s.
        assertEquals(1.0, lengthAtSpeed(input, 0), 0.25);
        assertEquals(4.0, lengthAtSpeed(input, 3), 0.3);

        // At the position the screen opens with, picture and sound both last 1.5 times the input.
        SlowMotionActivity opened = pick(SlowMotionActivity.class, input);
        opened.ChangeSpeed(null);
        File result = shared(opened);
        // duration() with "v:0" and "a:0" measures the first video and audio streams on their own.
        // Their agreement shows the sound is stretched along with the picture, at 3 s for this
        // clip.
        double picture = duration(result, "v:0");
        assertEquals(3.0, picture, 0.3);
        assertEquals(picture, duration(result, "a:0"), 0.2);
    }
}
