/*
 * Robolectric tests for OutputFolderActivity, which is opened with an "output_type" extra and
 * shows one tab per output folder. open() builds the activity and idles the main looper so posted
 * work has run. page() selects a tab and reaches into the pager's inner RecyclerView for that
 * page's list. Most tests write files into FileNameHelper's reverse path, whose list is expected
 * on tab 7. They then check newest-first order, share, play and delete from a row, sharing of
 * selected rows, a failed delete, and size text under a comma locale. That folder is not
 * temporary, so each test deletes what it wrote.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.activities.output;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelio.camerasideas.videomaker.admusic.tstk.MediaFiles;
import com.pribelio.camerasideas.videomaker.admusic.tstk.activities.VideoViewActivity;
import com.videomaker.admusic.tstk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;

import app.media.MediaListAdapter;
import utils.FileNameHelper;

/** The output folders, one tab each, and the files of a folder. */
@RunWith(RobolectricTestRunner.class)
public class OutputFolderActivityTest {
    /**
     * The application is used to resolve FileNameHelper paths, read started intents and open
     * shared content URIs.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void forgetSharedFolders() {
        MediaFiles.forgetSharedFolders();
    }

    private OutputFolderActivity open(String type) {
        OutputFolderActivity screen = Robolectric.buildActivity(OutputFolderActivity.class,
                new Intent().putExtra("output_type", type)).setup().get();
        // Idling runs work that setup posted to the main looper, so tabs and lists are filled
        // before the test looks.
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    /** The list shown on the given tab. */
    private static RecyclerView page(OutputFolderActivity screen, int tab) {
        // Selecting the tab and idling lets the pager create and bind the page for that position.
        screen.getBinding().tabs.getTabAt(tab).select();
        shadowOf(getMainLooper()).idle();
        // The pager's first child is the RecyclerView that holds its pages; a page's adapter
        // position equals its tab index.
        RecyclerView pages = (RecyclerView) screen.getBinding().viewPager.getChildAt(0);
        return pages.findViewHolderForAdapterPosition(tab).itemView.findViewById(R.id.recyclerView);
    }

    /**
     * The file's content is its own name, so a stream read back through a shared URI shows which
     * file was sent. The modified time sets the file's place in the list.
     */
    private static File output(String folder, String name, long modified) throws Exception {
        File file = new File(folder, name);
        Files.writeString(file.toPath(), name);
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void videoAndAudioOutputsHaveTheirTabs() {
        OutputFolderActivity video = open("video");
        // Video output has 11 tabs, with "Extracted Images" last at index 10; audio output has 5.
        assertEquals(11, video.getBinding().tabs.getTabCount());
        assertEquals("Extracted Images", ((TextView) video.getBinding().tabs.getTabAt(10).getCustomView()
                .findViewById(R.id.tab_title)).getText().toString());
        assertEquals(5, open("audio").getBinding().tabs.getTabCount());
    }

    @Test
    public void aPageListsItsFolderNewestFirstAndDeletesAndSharesFiles() throws Exception {
        String reversed = new FileNameHelper(app).getReversePath();
        // With modified times of 1,000,000 ms and 2,000,000 ms, newest first puts newer.mp4 at
        // position 0.
        File older = output(reversed, "older.mp4", 1_000_000L);
        File newer = output(reversed, "newer.mp4", 2_000_000L);
        RecyclerView list = page(open("video"), 7);
        assertEquals(2, list.getAdapter().getItemCount());
        MediaListAdapter.ViewHolder first = (MediaListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("newer.mp4", ((TextView) first.itemView.findViewById(R.id.name_txt)).getText().toString());

        // Sharing one row sends ACTION_SEND with a single EXTRA_STREAM. Reading that URI yields
        // "newer.mp4", the content output() wrote.
        first.onMenuItemClick(new RoboMenuItem(R.id.share_item));
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            assertEquals("newer.mp4", new String(in.readAllBytes()));
        }

        // Tapping the thumbnail starts VideoViewActivity with the row file's full path.
        first.itemView.findViewById(R.id.song_thumb).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(newer.getPath(), play.getStringExtra(VideoViewActivity.videoPathKey));

        // Delete asks for confirmation first. After the positive button and an idle, the file is
        // gone and the list shrinks from 2 rows to 1.
        first.onMenuItemClick(new RoboMenuItem(R.id.delete_item));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(newer.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("older.mp4", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.name_txt)).getText().toString());
        older.delete();
    }

    @Test
    public void openedWithNoExtrasShowsVideoOutput() {
        // With no extras the screen falls back to video output, hence 11 tabs.
        OutputFolderActivity screen = Robolectric.buildActivity(OutputFolderActivity.class, new Intent()).setup().get();
        assertEquals(11, screen.getBinding().tabs.getTabCount());
    }

    @Test
    public void selectedRowsAreSharedOnceEachAndTheNextShareStartsAfresh() throws Exception {
        String reversed = new FileNameHelper(app).getReversePath();
        File older = output(reversed, "older.mp4", 1_000_000L);
        File newer = output(reversed, "newer.mp4", 2_000_000L);
        RecyclerView list = page(open("video"), 7);
        MediaListAdapter.ViewHolder first = (MediaListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        // The first row is clicked twice before sharing; the share still carries exactly one
        // stream.
        first.itemView.performClick();
        first.itemView.performClick();
        first.onMenuItemClick(new RoboMenuItem(R.id.share_item));
        // This share reads a list of streams, the multi-file form of EXTRA_STREAM.
        List<Uri> shared = shadowOf(app).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, shared.size());

        // Only the row at position 1 is selected now. Although the menu is opened from the first
        // row, the share holds only older.mp4, so nothing from the earlier share remains.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        first.onMenuItemClick(new RoboMenuItem(R.id.share_item));
        shared = shadowOf(app).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, shared.size());
        try (InputStream in = app.getContentResolver().openInputStream(shared.get(0))) {
            assertEquals("older.mp4", new String(in.readAllBytes()));
        }
        older.delete();
        newer.delete();
    }

    @Test
    public void aFileThatCannotBeDeletedStaysListed() throws Exception {
        File stuck = output(new FileNameHelper(app).getReversePath(), "stuck.mp4", 1_000_000L);
        RecyclerView list = page(open("video"), 7);
        // The name now stands for a folder that is not empty, which delete() cannot remove.
        stuck.delete();
        stuck.mkdir();
        File inside = output(stuck.getPath(), "inside", 1_000_000L);
        MediaListAdapter.ViewHolder row = (MediaListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        // The failed delete must keep the row, leave the folder on disk and show "File could not
        // be deleted".
        row.onMenuItemClick(new RoboMenuItem(R.id.delete_item));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(stuck.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("File could not be deleted", ShadowToast.getTextOfLatestToast());
        inside.delete();
        stuck.delete();
    }

    @Test
    public void sizesShowUnderACommaLocale() throws Exception {
        Locale before = Locale.getDefault();
        // Germany writes decimals with a comma. The 1500-byte file is still expected to read "1.5
        // KB" with a point.
        Locale.setDefault(Locale.GERMANY);
        File file = new File(new FileNameHelper(app).getReversePath(), "clip.mp4");
        Files.write(file.toPath(), new byte[1500]);
        try {
            RecyclerView list = page(open("video"), 7);
            assertEquals("1.5 KB", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                    .findViewById(R.id.size_txt)).getText().toString());
        } finally {
            // The default locale is process-wide, so it is restored in finally even if an
            // assertion fails.
            Locale.setDefault(before);
            file.delete();
        }
    }
}
