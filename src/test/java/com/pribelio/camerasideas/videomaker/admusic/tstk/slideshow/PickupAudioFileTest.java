/*
 * Robolectric tests for PickupAudioFile, which lists tracks from the JSON at MusicConfig.serverUrl
 * or, offline, the files in MusicConfig.folderPath. serve() runs a MusicServer on a free port over
 * a folder of generated tones and points serverUrl at it. open() builds the screen and waits until
 * the list has the expected row count, since it fills in the background. The tests cover five
 * things: download and selection, a title whose path would leave the music folder, offline
 * listing, a failed download, and switching playback. They also check custom files that are not
 * audio or cannot be copied. @After stops the server and clears the static ShareData.audioFile so
 * no state reaches the next test.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow;

import static android.os.Looper.getMainLooper;
import static com.pribelio.camerasideas.videomaker.admusic.tstk.MediaFiles.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribelio.camerasideas.videomaker.admusic.tstk.MediaFiles;
import com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.activities.PickupAudioFile;
import com.sun.net.httpserver.HttpServer;
import com.videomaker.admusic.tstk.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import musicserver.MusicServer;
import oa.MusicConfig;
import prefs.ShareData;
import utils.FileUtils;

/** Choose the slideshow's music from the music server, the downloaded tracks or a file. */
@RunWith(RobolectricTestRunner.class)
public class PickupAudioFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MusicServer server;
    private PickupAudioFile screen;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        ShareData.audioFile = null;
    }

    private void serve(File music) throws Exception {
        // Port 0 lets the system pick a free port, which getPort then reports.
        server = new MusicServer(music, 0);
        MusicConfig.serverUrl = "http://localhost:" + server.getPort() + "/music";
    }

    private RecyclerView open(int rows) throws InterruptedException {
        screen = Robolectric.buildActivity(PickupAudioFile.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_music);
        // Waits until the adapter exists and holds exactly the expected number of rows, then idles
        // so the rows are bound.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        shadowOf(getMainLooper()).idle();
        return list;
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void serverTracksAreListedAndATapDownloadsAndSelectsOne() throws Exception {
        File music = folder.newFolder("server");
        MediaFiles.tone(music, "Calm Morning.mp3", 1, 440);
        File upbeat = MediaFiles.tone(music, "Upbeat.mp3", 1, 660);
        serve(music);
        RecyclerView list = open(2);
        // Server order is not fixed, so the row is found by title. The title is shown without
        // ".mp3".
        assertTrue(title(list, 0).equals("Upbeat") || title(list, 1).equals("Upbeat"));
        int position = title(list, 0).equals("Upbeat") ? 0 : 1;
        // A visible download icon marks a track not yet stored locally.
        assertEquals(View.VISIBLE, row(list, position).findViewById(R.id.iv_download).getVisibility());

        // One tap downloads, selects and closes the screen, so the test waits for isFinishing.
        row(list, position).performClick();
        waitUntil(screen::isFinishing);
        // The download lands in folderPath as the title plus ".mp3", byte for byte equal to the
        // served file.
        assertArrayEquals(Files.readAllBytes(upbeat.toPath()), Files.readAllBytes(new File(MusicConfig.folderPath + "Upbeat.mp3").toPath()));
        // The chosen track is also copied to temp.mp3 in the app folder, and ShareData.audioFile
        // holds that copy's absolute path.
        File chosen = new File(FileUtils.appFolder, "temp.mp3");
        assertEquals(chosen.getAbsolutePath(), ShareData.audioFile);
        assertArrayEquals(Files.readAllBytes(upbeat.toPath()), Files.readAllBytes(chosen.toPath()));

        // Listed again, the track is downloaded and plays from its file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        list = open(2);
        assertEquals(View.GONE, row(list, position).findViewById(R.id.iv_download).getVisibility());
        row(list, position).findViewById(R.id.iv_play).performClick();
        // Play shows the stop button; stop hides it again.
        assertEquals(View.VISIBLE, row(list, position).findViewById(R.id.iv_stop).getVisibility());
        row(list, position).findViewById(R.id.iv_stop).performClick();
        assertEquals(View.GONE, row(list, position).findViewById(R.id.iv_stop).getVisibility());
    }

    @Test
    public void aTitleThatWouldLeaveTheMusicFolderIsRefused() throws Exception {
        File track = MediaFiles.tone(folder.getRoot(), "track.mp3", 1, 440);
        // A plain JDK server on a free port returns one track titled "../../outside" whose url is
        // a local file URI.
        HttpServer evil = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        evil.createContext("/music", exchange -> {
            byte[] body = ("{\"music\":[{\"title\":\"../../outside\",\"url\":\"" + Uri.fromFile(track) + "\"}]}")
                    .getBytes(StandardCharsets.UTF_8);
            // The length is the body's byte count, so the client reads the whole JSON.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        evil.start();
        try {
            MusicConfig.serverUrl = "http://localhost:" + evil.getAddress().getPort() + "/music";
            RecyclerView list = open(1);
            row(list, 0).performClick();
            // The download must end in the "Download failed" toast, not a file two levels above
            // the music folder. There must be no selection and the screen must stay open.
            waitUntil(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
            assertNull(ShareData.audioFile);
            assertFalse(new File(MusicConfig.folderPath + "../../outside.mp3").exists());
            assertFalse(screen.isFinishing());
        } finally {
            // Stopping in finally with no delay keeps the server from outliving a failed
            // assertion.
            evil.stop(0);
        }
    }

    @Test
    public void offlineTheDownloadedTracksAreListedAndWithoutThemNoInternetShows() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen behave as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PickupAudioFile empty = Robolectric.buildActivity(PickupAudioFile.class).setup().get();
        // Offline with no stored tracks, the no-internet text shows and the list is hidden.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_internet_txt).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.rv_music).getVisibility());

        // A file saved in the music folder is listed offline as already downloaded, and a "No
        // Internet Connection" toast appears.
        MediaFiles.tone(new File(MusicConfig.folderPath), "Saved.mp3", 1, 440);
        RecyclerView list = open(1);
        assertEquals("Saved", title(list, 0));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.iv_download).getVisibility());
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());

        // A music folder that can't be made can't be listed either.
        MusicConfig.folderPath = folder.newFile("blocker").getPath() + "/Music/";
        empty = Robolectric.buildActivity(PickupAudioFile.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.no_internet_txt).getVisibility());
    }

    @Test
    public void aFailedDownloadIsNotTakenForADownloadedTrack() throws Exception {
        File music = folder.newFolder("server");
        File calm = MediaFiles.tone(music, "Calm.mp3", 1, 440);
        serve(music);
        RecyclerView list = open(1);
        // The track is gone from the server by the time it is tapped.
        calm.delete();
        // The tap must not leave a Calm.mp3 in the music folder, set a selection or close the
        // screen.
        row(list, 0).performClick();
        waitUntil(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(MusicConfig.folderPath + "Calm.mp3").exists());
        assertNull(ShareData.audioFile);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void playingAnotherTrackReleasesThePreviousAndAnUnplayableOneIsRefused() throws Exception {
        shadowOf(((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)))
                .setActiveNetworkInfo(null);
        // Offline, only the two local files are listed. First.mp3 prepares through the provider,
        // while Broken.mp3 is registered to throw on its file URI.
        MediaFiles.tone(new File(MusicConfig.folderPath), "First.mp3", 1, 440);
        File broken = new File(MusicConfig.folderPath, "Broken.mp3");
        Files.writeString(broken.toPath(), "not audio");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.fromFile(broken)),
                new IOException("corrupt"));
        RecyclerView list = open(2);
        // Listing order is not fixed, so First's position is found by title and the other row is 1
        // - first.
        int first = title(list, 0).equals("First") ? 0 : 1;
        row(list, first).findViewById(R.id.iv_play).performClick();
        // The private mediaPlayer field is read by reflection to check playback.
        MediaPlayer playing = ReflectionHelpers.getField(screen, "mediaPlayer");
        assertTrue(playing.isPlaying());
        // Playing another track must release the previous player to END. The unplayable track then
        // shows "Audio file not supported".
        row(list, 1 - first).findViewById(R.id.iv_play).performClick();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
        assertEquals("Audio file not supported", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCustomFileThatIsNotAudioIsRefused() throws Exception {
        shadowOf(((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)))
                .setActiveNetworkInfo(null);
        screen = Robolectric.buildActivity(PickupAudioFile.class).setup().get();
        screen.findViewById(R.id.ll_custom_music).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("audio/*", picker.getType());
        File notes = folder.newFile("notes.txt");
        // A text file returned from the picker is refused with a toast, and the screen stays open.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notes)));
        assertEquals("Audio file not supported", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        // An audio file that can't be copied to the app's storage is not taken either.
        FileUtils.appFolder = new File(folder.newFile("blocker"), "app");
        screen.findViewById(R.id.ll_custom_music).performClick();
        picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File song = MediaFiles.tone(folder.getRoot(), "song.mp3", 1, 440);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(song)));
        assertFalse(screen.isFinishing());
    }
}
