/*
 * Robolectric tests for EditImageActivity, run with native graphics so the edited bitmap has real
 * pixels and size. Setup mirrors how the slideshow opens the editor. Two generated pictures go
 * into both of the app's image lists, ShareData points at the second with crop index 7, and the
 * editor opens on that picture's file URI. tool() taps a tool by its ToolType position, and
 * sheet() finds the shown fragment of a class. Tests add a text and an emoji, then check undo and
 * redo, saving into both lists, a bitmap handed back through ShareData, and the save prompt on
 * back.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow;

import static android.os.Looper.getMainLooper;
import static com.pribelio.camerasideas.videomaker.admusic.tstk.MediaFiles.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelio.camerasideas.videomaker.admusic.tstk.MediaFiles;
import com.pribelio.camerasideas.videomaker.admusic.tstk.MyApplication;
import com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.photoeditor.EditImageActivity;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import ja.burhanrashid52.photoeditor.PhotoEditorView;
import model.ImageItem;
import prefs.ShareData;
import tools.ToolType;
import utils.FileUtils;

/** Edit one image of the slideshow. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditImageActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
    private ActivityController<EditImageActivity> controller;
    private EditImageActivity editor;
    private PhotoEditorView image;

    /** The editor opened, as the slideshow's list opens it, on the second of two images. */
    @Before
    public void openOnTheSecondImage() throws Exception {
        // The storage write permission is granted before the activity is created.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        for (String name : new String[]{"a.png", "b.png"}) {
            String path = MediaFiles.picture(folder.getRoot(), name).getPath();
            // Both lists receive the same path at the same index, so index 1 names the same
            // picture in each.
            app.getPrimaryList().add(new ImageItem(path));
            app.getSecondaryList().add(new ImageItem(path));
        }
        // selectedPosition 1 selects the second picture. cropIndex 7 is expected in the saved name
        // crop_image7.png.
        ShareData.selectedPosition = 1;
        ShareData.cropIndex = 7;
        Uri picture = Uri.fromFile(new File(app.getSecondaryList().get(1).getImagePath()));
        controller = Robolectric.buildActivity(EditImageActivity.class, new Intent().putExtra("Uri", picture.toString())).setup();
        editor = controller.get();
        // Idling lets posted image loading finish before the editor view is looked up.
        shadowOf(getMainLooper()).idle();
        image = editor.findViewById(R.id.photoEditorView);
    }

    private void tool(ToolType type) {
        RecyclerView tools = editor.findViewById(R.id.rvConstraintTools);
        // The tool list's adapter positions are expected to follow ToolType declaration order, so
        // ordinal() picks the row.
        tools.findViewHolderForAdapterPosition(type.ordinal()).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Returns the view of the first attached fragment of the given class. Otherwise it throws an
     * AssertionError naming the class, so a missing sheet fails clearly.
     */
    private View sheet(Class<? extends Fragment> type) {
        for (Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.requireView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not shown");
    }

    private void addTextAndEmoji() {
        tool(ToolType.TEXT);
        View text = sheet(com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.photoeditor.TextDialogFragment.class);
        ((EditText) text.findViewById(R.id.add_text_edit_text)).setText("Hello");
        text.findViewById(R.id.add_text_done).performClick();
        shadowOf(getMainLooper()).idle();
        tool(ToolType.EMOJI);
        RecyclerView emoji = sheet(com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.photoeditor.EmojiFragment.class)
                .findViewById(R.id.rv_grid);
        // Idling binds the emoji grid before its first row is looked up.
        shadowOf(getMainLooper()).idle();
        emoji.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void textAndEmojiAreAddedUndoneRedoneAndSavedIntoTheLists() throws Exception {
        int plain = image.getChildCount();
        addTextAndEmoji();
        // Each added item is a child view of PhotoEditorView. Two items add 2 children, undo
        // removes one, and redo restores it.
        assertEquals(plain + 2, image.getChildCount());
        editor.findViewById(R.id.imgUndo).performClick();
        assertEquals(plain + 1, image.getChildCount());
        editor.findViewById(R.id.imgRedo).performClick();
        assertEquals(plain + 2, image.getChildCount());

        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        // Saving finishes the editor, so the test waits for isFinishing instead of checking at
        // once.
        waitUntil(editor::isFinishing);
        File crop = new File(FileUtils.imageDir, "crop_image7.png");
        assertTrue(crop.length() > 0);
        // Only index 1 is replaced by the crop file in both lists; index 0 keeps a.png.
        assertEquals(crop.getAbsolutePath(), app.getPrimaryList().get(1).getPath());
        assertEquals(crop.getAbsolutePath(), app.getSecondaryList().get(1).getImagePath());
        assertEquals(folder.getRoot() + "/a.png", app.getPrimaryList().get(0).getPath());
    }

    @Test
    public void aResultHandedBackOutlivesTheClosedEditor() throws Exception {
        // With returnBitmap set, the edited image is expected in ShareData.resultBitmap instead.
        ShareData.returnBitmap = true;
        addTextAndEmoji();
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        waitUntil(editor::isFinishing);
        // The returned bitmap must survive destroy without being recycled. Its width must equal
        // the editor view's width.
        controller.pause().stop().destroy();
        assertFalse(ShareData.resultBitmap.isRecycled());
        assertEquals(image.getWidth(), ShareData.resultBitmap.getWidth());
    }

    @Test
    public void backWithChangesAsksToSave() {
        addTextAndEmoji();
        // Back with unsaved edits must show a dialog with msg_save_image and leave the activity
        // open.
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(editor.getString(R.string.msg_save_image),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(editor.isFinishing());
    }
}
