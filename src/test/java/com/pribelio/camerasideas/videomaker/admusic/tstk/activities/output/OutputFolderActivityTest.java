package com.pribelio.camerasideas.videomaker.admusic.tstk.activities.output;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelio.camerasideas.videomaker.admusic.tstk.activities.VideoViewActivity;
import com.videomaker.admusic.tstk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import app.media.MediaListAdapter;
import utils.FileNameHelper;

/** J10: the output folders, one tab each, and the files of a folder. */
@RunWith(RobolectricTestRunner.class)
public class OutputFolderActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private OutputFolderActivity open(String type) {
        OutputFolderActivity screen = Robolectric.buildActivity(OutputFolderActivity.class,
                new Intent().putExtra("output_type", type)).setup().get();
        shadowOf(getMainLooper()).idle();
        return screen;
    }

    /** The list shown on the given tab. */
    private static RecyclerView page(OutputFolderActivity screen, int tab) {
        screen.getBinding().tabs.getTabAt(tab).select();
        shadowOf(getMainLooper()).idle();
        RecyclerView pages = (RecyclerView) screen.getBinding().viewPager.getChildAt(0);
        return pages.findViewHolderForAdapterPosition(tab).itemView.findViewById(R.id.recyclerView);
    }

    private static File output(String folder, String name, long modified) throws Exception {
        File file = new File(folder, name);
        Files.writeString(file.toPath(), name);
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void videoAndAudioOutputsHaveTheirTabs() {
        OutputFolderActivity video = open("video");
        assertEquals(11, video.getBinding().tabs.getTabCount());
        assertEquals("Extracted Images", ((TextView) video.getBinding().tabs.getTabAt(10).getCustomView()
                .findViewById(R.id.tab_title)).getText().toString());
        assertEquals(5, open("audio").getBinding().tabs.getTabCount());
    }

    @Test
    public void aPageListsItsFolderNewestFirstAndDeletesAndSharesFiles() throws Exception {
        String reversed = new FileNameHelper(app).getReversePath();
        File older = output(reversed, "older.mp4", 1_000_000L);
        File newer = output(reversed, "newer.mp4", 2_000_000L);
        RecyclerView list = page(open("video"), 7);
        assertEquals(2, list.getAdapter().getItemCount());
        MediaListAdapter.ViewHolder first = (MediaListAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("newer.mp4", ((TextView) first.itemView.findViewById(R.id.name_txt)).getText().toString());

        first.onMenuItemClick(new RoboMenuItem(R.id.share_item));
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.parse(newer.getPath()), share.getParcelableExtra(Intent.EXTRA_STREAM));

        first.itemView.findViewById(R.id.song_thumb).performClick();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoViewActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(newer.getPath(), play.getStringExtra(VideoViewActivity.videoPathKey));

        first.onMenuItemClick(new RoboMenuItem(R.id.delete_item));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(newer.exists());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("older.mp4", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.name_txt)).getText().toString());
        older.delete();
    }
}
