/*
 * Checks the image-extraction flow end to end under Robolectric with native graphics. Three small
 * JPEG files in a temporary folder are shown by PreviewImageActivity, and two of them are tapped.
 * Export must then write one PNG per tapped image into DCIM/ExtractedImage under the app's
 * external files folder. The activity that export starts is built as an OutputFolderActivity,
 * which must open with tab 10 selected in both the tab bar and the pager.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pribelio.camerasideas.videomaker.admusic.tstk.activities.output.OutputFolderActivity;
import com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.activities.PreviewImageActivity;
import com.videomaker.admusic.tstk.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

/** Export the tapped images of a folder as PNG to the extracted-images folder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreviewImageActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void exportWritesOnePngPerTappedImageAndShowsTheExtractedImagesTab() throws Exception {
        // Writes frame_1.jpg to frame_3.jpg as blank 8×8 JPEGs at quality 90. Their content
        // doesn't matter, only that three decodable images sit in the folder.
        for (int i = 1; i <= 3; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(folder.getRoot(), "frame_" + i + ".jpg"))) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        PreviewImageActivity preview = Robolectric.buildActivity(PreviewImageActivity.class,
                new Intent().putExtra("filepath", folder.getRoot().getPath())).setup().get();
        // Runs work posted to the main looper during setup, so the grid is filled before its item
        // count is read.
        shadowOf(getMainLooper()).idle();
        RecyclerView grid = preview.findViewById(R.id.recycler_view);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Taps positions 0 and 2 and leaves 1 untouched, which is why exactly two files are
        // expected after export.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();

        preview.findViewById(R.id.exportBtn).performClick();
        // If export made no folder, listFiles gives null and the next line fails with a
        // NullPointerException rather than an assertion message.
        File[] exported = new File(preview.getExternalFilesDir(Environment.DIRECTORY_DCIM), "ExtractedImage").listFiles();
        assertEquals(2, exported.length);
        for (File png : exported) {
            // Each file must begin with the first four bytes of the PNG signature, so a JPEG
            // copied under a .png name would fail here. File names and pixels are not checked.
            assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(Files.readAllBytes(png.toPath()), 4));
        }

        // Pops the intent that export started. The output screen is built from it, so that intent
        // alone decides which tab opens.
        Intent outputs = shadowOf(preview.getApplication()).getNextStartedActivity();
        OutputFolderActivity screen = Robolectric.buildActivity(OutputFolderActivity.class, outputs).setup().get();
        assertEquals(10, screen.getBinding().tabs.getSelectedTabPosition());
        assertEquals(10, screen.getBinding().viewPager.getCurrentItem());
        // Tab 10 has the selected look and tab 0 the unselected one, as a tap on tab 10 leaves them.
        assertEquals(screen.getColor(R.color.white), titleColor(screen, 10));
        assertEquals(screen.getColor(R.color.black), titleColor(screen, 0));
    }

    /**
     * Reads the text color of the tab_title view inside a tab's custom view. A tab without a
     * custom view would throw here.
     */
    private static int titleColor(OutputFolderActivity screen, int tab) {
        TextView title = screen.getBinding().tabs.getTabAt(tab).getCustomView().findViewById(R.id.tab_title);
        return title.getCurrentTextColor();
    }
}
