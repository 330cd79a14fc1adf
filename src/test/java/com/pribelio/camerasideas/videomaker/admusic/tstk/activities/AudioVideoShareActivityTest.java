/*
 * Tests the share screen, which is opened with the paths of up to two results: the text shown for
 * the first item, the intents its share buttons send, and where its other buttons lead. Before
 * each test ffmpeg makes a 2 s video with audio inside the app's external Output folder, and the
 * metadata retriever shadow is given its length. Each test builds the activity from an intent
 * carrying the extras, clicks views, and reads the intents started through the application shadow.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.View;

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
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.InputStream;
import java.util.Locale;

/** The share screen of a result. */
@RunWith(RobolectricTestRunner.class)
public class AudioVideoShareActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File video;

    @Before
    public void makeResult() throws Exception {
        // Drops roots the file provider cached for an earlier test's storage folder, so Uris are
        // built against this test's folder.
        MediaFiles.forgetSharedFolders();
        // A result in the app's own storage, which is what the file provider shares.
        video = MediaFiles.video(RuntimeEnvironment.getApplication().getExternalFilesDir("Output"), "result.mp4", 2, true);
        // Robolectric's retriever returns only registered metadata; 2000 ms is what makes the
        // screen show 00:02.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
    }

    private AudioVideoShareActivity open(Intent intent) {
        return Robolectric.buildActivity(AudioVideoShareActivity.class, intent).setup().get();
    }

    private Intent nextStarted(AudioVideoShareActivity activity) {
        // Pops the oldest started intent, so consecutive calls see successive starts.
        return shadowOf(activity.getApplication()).getNextStartedActivity();
    }

    @Test
    public void showsPathLengthAndSizeAndSharesToTheChosenApp() throws Exception {
        AudioVideoShareActivity share = open(new Intent().putExtra(AudioVideoShareActivity.ShareExtras.itemPath1Key(), video.getPath()));
        assertEquals(video.getAbsolutePath(), share.binding.pathTxt.getText().toString());
        // Bytes over 1024 with one decimal, e.g. 10240 bytes gives 10.0 KB.
        String size = String.format(Locale.US, "%.1f KB", video.length() / 1024.0);
        assertEquals("00:02(" + size + ")", share.binding.timeSizeTxt.getText().toString());

        // Registering a package record under the expected name makes it count as installed, so the
        // send is aimed at it directly.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(share.getPackageManager()).installPackage(whatsapp);
        share.findViewById(R.id.whatsapp_share).performClick();
        Intent sent = nextStarted(share);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("video/*", sent.getType());
        Uri stream = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading through the content resolver proves the shared Uri resolves to the whole file.
        try (InputStream in = share.getContentResolver().openInputStream(stream)) {
            assertEquals(video.length(), in.readAllBytes().length);
        }

        // Instagram is not installed: any app may take the file.
        share.findViewById(R.id.insta_share).performClick();
        // With the target not installed, the send is wrapped in a chooser whose inner intent
        // carries the same stream Uri.
        Intent chooser = nextStarted(share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent any = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull(any.getPackage());
        assertEquals(stream, any.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void secondAudioItemShowsAndButtonsLeadOn() throws Exception {
        File song = MediaFiles.tone(folder.getRoot(), "song.mp3", 1, 440);
        AudioVideoShareActivity share = open(new Intent()
                .putExtra(AudioVideoShareActivity.ShareExtras.itemPath1Key(), video.getPath())
                .putExtra(AudioVideoShareActivity.ShareExtras.itemPath2Key(), song.getPath())
                .putExtra(AudioVideoShareActivity.ShareExtras.totalItemsKey(), 2));
        // A total of 2 reveals the second item's row.
        assertEquals(View.VISIBLE, share.binding.song2.getVisibility());
        assertEquals(song.getAbsolutePath(), share.binding.pathTxt2.getText().toString());

        // Clicking the second item opens the player with that item's path.
        share.findViewById(R.id.ic_image_back2).performClick();
        Intent play = nextStarted(share);
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(song.getPath(), play.getStringExtra(VideoViewActivity.videoPathKey));
        // Rate us opens the store page for the app's own package.
        share.findViewById(R.id.action_rate_us).performClick();
        assertEquals("market://details?id=com.videomaker.admusic.tstk", nextStarted(share).getDataString());
        share.findViewById(R.id.action_in_app).performClick();
        // The buy button is found only while the purchase screen is shown; cancel then closes it
        // before Home is tapped.
        assertNotNull(share.findViewById(R.id.buynow));
        share.findViewById(R.id.cancle).performClick();
        share.findViewById(R.id.action_home).performClick();
        Intent home = nextStarted(share);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The mask keeps only these two bits, so both must be set and other flags do not affect
        // the check.
        int clearTask = Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK;
        assertEquals(clearTask, home.getFlags() & clearTask);
    }
}
