/*
 * Lets the user edit one image, loaded from the content URI in the "Uri" intent extra, with
 * PhotoEditor brush, eraser, text, emoji, stickers and filters, then writes the result back. Tool
 * picks arrive in onToolSelected, which opens a dialog fragment or text dialog or slides the
 * filter strip in by changing constraints; those fragments and adapters call back into this
 * activity, which forwards the settings to photoEditor. Every save path ends in saveBitmap, which
 * writes a PNG named from ShareData.cropIndex and, after PhotoEditor saves to the same path,
 * passes the bitmap to applyBitmap to update ShareData or the shared lists.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.photoeditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelio.camerasideas.videomaker.admusic.tstk.MyApplication;
import com.videomaker.admusic.tstk.R;

import ads.AdManager;
import base.BaseActivity;
import prefs.ShareData;
import filter.FilterListener;
import filter.FilterViewAdapter;
import helper.ResultHelper;
import androidx.transition.TransitionManager;
import tools.EditingToolsAdapter;
import tools.ToolType;
import utils.FileUtils;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.PhotoFilter;
import ja.burhanrashid52.photoeditor.SaveSettings;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;
import ja.burhanrashid52.photoeditor.ViewType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Implements the callback interfaces of its tool fragments, the tools and filter adapters and
 * ResultHelper, so each of those reports back into this one activity.
 */
public class EditImageActivity extends BaseActivity implements OnPhotoEditorListener,
        View.OnClickListener,
        BrushFragment.Properties,
        EmojiFragment.EmojiListener,
        StickerFragment.StickerListener,
        EditingToolsAdapter.OnItemSelected,
        FilterListener,
        ResultHelper.ResultCallback {

    private static final String TAG = EditImageActivity.class.getSimpleName();
    private BrushFragment brushFragment;
    private EmojiFragment emojiFragment;
    private StickerFragment stickerFragment;

    private RecyclerView constraintToolsView;
    private RecyclerView filterView;
    private ConstraintLayout toolsPanel;

    /**
     * True while the filter strip is shown; back presses and OnToolBack hide it before doing
     * anything else.
     */
    private boolean toolsPanelVisible;
    /**
     * Built near the end of onCreate; methods that use it must not run before then.
     */
    PhotoEditor photoEditor;
    /**
     * Set from the intent extra in onCreate before initViews parses it.
     */
    String imageUri;
    private PhotoEditorView photoEditorView;
    /**
     * Created by the field initialisers, before onCreate runs, with this activity as their
     * listener.
     */
    private final EditingToolsAdapter toolsAdapter = new EditingToolsAdapter(this);
    private final FilterViewAdapter filterAdapter = new FilterViewAdapter(this);
    /**
     * Reused by every toggleToolsPanel call, which first clones the panel's current constraints
     * into it.
     */
    private final ConstraintSet constraintSet = new ConstraintSet();
    private MyApplication app;

    /**
     * Fetched once here; applyBitmap uses it to reach the shared image lists.
     */
    public EditImageActivity() {
        app = MyApplication.getInstance();
    }

    /**
     * Must run after setContentView and after imageUri is set. A failed image read is only logged,
     * leaving the source view without the bitmap.
     */
    private void initViews() {
        photoEditorView = findViewById(R.id.photoEditorView);
        constraintToolsView = findViewById(R.id.rvConstraintTools);
        filterView = findViewById(R.id.rvFilterView);
        toolsPanel = findViewById(R.id.panel_tools);
        TextView imgUndo = findViewById(R.id.imgUndo);
        TextView imgRedo = findViewById(R.id.imgRedo);
        imgUndo.setOnClickListener(this);
        imgRedo.setOnClickListener(this);
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), Uri.parse(imageUri));
            photoEditorView.getSource().setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    private void addViewWithOptions(View emojiTextView, String text, int color) {
        TextStyleBuilder options = new TextStyleBuilder();
        options.withTextColor(color);
        photoEditor.editText(emojiTextView, text, options);
    }

    /**
     * Captures only the source ImageView's drawing cache, unlike saveImage, which captures the
     * whole PhotoEditorView.
     */
    private void onSaveConfirmed(DialogInterface dialog, int which) {
        final ImageView source = photoEditorView.getSource();
        source.setDrawingCacheEnabled(true);
        saveBitmap(source.getDrawingCache());
    }

    private static void onCancelDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Runs after a successful PhotoEditor save, with the bitmap captured before that save began.
     */
    private void saveAndFinish(Bitmap bitmap) {
        applyBitmap(bitmap);
        finish();
    }

    /**
     * Used by the toolbar save action; it captures the editor view itself rather than its source
     * image view.
     */
    private void saveImage() {
        photoEditorView.setDrawingCacheEnabled(true);
        saveBitmap(photoEditorView.getDrawingCache());
    }

    /**
     * Shown when back is pressed with edits: Save writes the source image, Cancel closes the
     * dialog and stays, Discard finishes without saving.
     */
    private void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.msg_save_image));
        builder.setPositiveButton("Save", (dialog, which) -> onSaveConfirmed(dialog, which));
        builder.setNegativeButton("Cancel", (dialog, which) -> onCancelDialog(dialog, which));
        builder.setNeutralButton("Discard", (dialog, which) -> onDiscardConfirmed(dialog, which));
        builder.create().show();
    }

    /**
     * After adding the sticker, every fragment held by the support fragment manager is removed,
     * the open sticker picker included.
     */
    @Override
    public void onStickerClick(Bitmap bitmap) {
        photoEditor.addImage(bitmap);
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    /**
     * Brush settings from BrushFragment are passed straight to photoEditor.
     */
    @Override
    public void onOpacityChanged(int opacity) {
        photoEditor.setOpacity(opacity);
    }

    @Override
    public void onFilterSelected(PhotoFilter photoFilter) {
        photoEditor.setFilterEffect(photoFilter);
    }

    /**
     * Called by ResultHelper; when access is granted it saves the source image as the dialog's
     * Save does, and the path argument is not used.
     */
    @Override
    public void onResult(boolean granted, String path) {
        if (granted) {
            final ImageView source = photoEditorView.getSource();
            source.setDrawingCacheEnabled(true);
            saveBitmap(source.getDrawingCache());
        }
    }

    @Override
    public void onEmojiClick(String emojiName) {
        photoEditor.addEmoji(emojiName);
    }

    /**
     * This and the other view-change callbacks below only log the event.
     */
    @Override
    public void onStartViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onBrushSizeChanged(int brushSize) {
        photoEditor.setBrushSize(brushSize);
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    /**
     * Hides the filter strip if it is shown and otherwise does nothing.
     */
    public void OnToolBack(View view) {
        if (toolsPanelVisible)
            toggleToolsPanel(false);
    }

    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    /**
     * Builds the same path saveBitmap writes, so cropIndex 3 gives crop_image3.png in
     * FileUtils.imageDir; the folder and ShareData.cropIndex must be unchanged between the save
     * and this call for the two paths to match.
     */
    public String getCropImagePath() {
        File folder = new File("" + FileUtils.imageDir.getAbsolutePath());
        File image = new File(folder, "crop_image" + ShareData.cropIndex + ".png");
        return image.getAbsolutePath();
    }

    @Override
    public void onColorChanged(int colorCode) {
        photoEditor.setBrushColor(colorCode);
    }

    /**
     * Brush, emoji and sticker end by showing their prebuilt dialog fragment; text, eraser and
     * filter act directly and leave dialogFragment null, so nothing more is shown.
     */
    @Override
    public void onToolSelected(ToolType type) {
        DialogFragment dialogFragment = null;
        FragmentManager fragmentManager = null;
        Fragment fragment = null;
        switch (type) {
            case BRUSH:
                photoEditor.setBrushDrawingMode(true);
                dialogFragment = brushFragment;
                fragmentManager = getSupportFragmentManager();
                fragment = brushFragment;
                break;
            case TEXT:
                // A new dialog each time; the text and colour entered are added as a new text
                // overlay.
                TextDialogFragment textDialogFragment = TextDialogFragment.show(this);
                textDialogFragment.setOnTextEditorListener((text, colorCode) -> {
                    TextStyleBuilder textStyle = new TextStyleBuilder();
                    textStyle.withTextColor(colorCode);
                    photoEditor.addText(text, textStyle);
                });
                break;
            case ERASER:
                photoEditor.brushEraser();
                break;
            case FILTER:
                toggleToolsPanel(true);
                break;
            case EMOJI:
                dialogFragment = emojiFragment;
                fragmentManager = getSupportFragmentManager();
                fragment = emojiFragment;
                break;
            case STICKER:
                dialogFragment = stickerFragment;
                fragmentManager = getSupportFragmentManager();
                fragment = stickerFragment;
                break;
        }
        if (dialogFragment != null) {
            // getTag() is the tag the fragment was last shown with, so it is null on the first
            // show.
            dialogFragment.show(fragmentManager, fragment.getTag());
        }
    }

    /**
     * Writes the bitmap as a PNG to crop_image<cropIndex>.png in FileUtils.imageDir, then lets
     * PhotoEditor save its own rendering to the same path; only that save's success callback
     * finishes the screen. The folder path is returned whether or not anything was written, except
     * for the null return when the second permission check fails after the PNG is already written.
     */
    public String saveBitmap(Bitmap bitmap) {
        File folder = new File("" + FileUtils.imageDir.getAbsolutePath());
        // If the folder cannot be made, the FileOutputStream below throws FileNotFoundException,
        // which is reported by a toast.
        if (!folder.exists())
            folder.mkdirs();
        if (bitmap != null) {
            File image = new File(folder, "crop_image" + ShareData.cropIndex + ".png");
            Log.e("tagnew=", "path" + image);
            if (image.exists())
                image.delete();
            // When hasPermission reports false, nothing is saved and the folder path is returned.
            if (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                try {
                    FileOutputStream out = new FileOutputStream(image);
                    // The quality value of 100 has no effect for PNG, which is lossless.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    // Registers the new file with the media scanner; both callbacks are empty, so
                    // nothing waits on the scan.
                    MediaScannerConnection.scanFile(this, new String[]{image.getAbsolutePath()}, null, new MediaScannerConnection.MediaScannerConnectionClient() {
                        public void onMediaScannerConnected() {
                        }

                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });
                    SaveSettings options = new SaveSettings
                            .Builder()
                            .setClearViewsEnabled(true)
                            .setTransparencyEnabled(true)
                            .build();
                    int permissionCheck = ContextCompat.checkSelfPermission(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                        return null;
                    }
                    // On success, saveAndFinish receives the bitmap passed to this method, not the
                    // file PhotoEditor wrote.
                    photoEditor.saveAsFile(image.getAbsolutePath(), options, new PhotoEditor.OnSaveListener() {
                        @Override
                        public void onFailure(Exception exception) {
                            // On failure the activity stays open, and ShareData and the shared
                            // lists are left unchanged.
                            hideLoading();
                            Log.e("failed", "fakjskf" + exception);
                            showToast("Failed to save Image");
                        }

                        @Override
                        public void onSuccess(String imagePath) {
                            saveAndFinish(bitmap);
                        }
                    });

                } catch (FileNotFoundException e) {
                    // Write errors are logged and shown, and the activity stays open.
                    e.printStackTrace();
                    showToast("Failed to save Image");
                } catch (IOException e) {
                    e.printStackTrace();
                    showToast("Failed to save Image");
                }
                return folder.getAbsolutePath();
            }
        }
        return folder.getAbsolutePath();
    }

    /**
     * Slides the filter strip in or out by rewriting its horizontal constraints and animating the
     * change. When shown, its start and end are tied to the parent's start and end; when hidden,
     * its start is tied to the parent's end and its end is cleared, so it sits past the panel's
     * end edge.
     */
    void toggleToolsPanel(boolean toShow) {
        toolsPanelVisible = toShow;
        // Cloning first keeps every other constraint of the panel as it is now.
        constraintSet.clone(toolsPanel);
        if (toShow) {
            constraintSet.clear(filterView.getId(), ConstraintSet.START);
            constraintSet.connect(filterView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(filterView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        } else {
            constraintSet.connect(filterView.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.clear(filterView.getId(), ConstraintSet.END);
        }
        androidx.transition.Transition changeBounds = new androidx.transition.ChangeBounds();
        // A 350 ms bounds change; the interpolator with tension 1.0 pulls back slightly before
        // moving and overshoots before it settles.
        changeBounds.setDuration(350);
        changeBounds.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        // Must be called before applyTo, so the constraint change is animated rather than applied
        // at once.
        TransitionManager.beginDelayedTransition(toolsPanel, changeBounds);
        constraintSet.applyTo(toolsPanel);
    }

    /**
     * Works in two modes chosen by ShareData.returnBitmap. When the flag is set, it is cleared and
     * a copy of the bitmap is stored in ShareData.resultBitmap. Otherwise the primary and
     * secondary list entries at ShareData.selectedPosition get the crop file path, so
     * selectedPosition must be a valid index in both lists. The tertiary list is not touched.
     */
    public void applyBitmap(Bitmap bitmap) {
        if (ShareData.returnBitmap) {
            // Cleared at once, so a later edit falls back to list mode unless the flag is set
            // again.
            ShareData.returnBitmap = false;
            // A copy: the given bitmap may be a view's drawing cache, recycled once this screen goes.
            ShareData.resultBitmap = bitmap.copy(bitmap.getConfig(), false);
        } else {
            String path = getCropImagePath();
            app.getPrimaryList().get(ShareData.selectedPosition).setPath(path);
            app.getSecondaryList().get(ShareData.selectedPosition).setImagePath(path);
        }
        finish();
    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onBackPressed() {
        // A back press first closes an open filter strip and goes no further.
        if (toolsPanelVisible) {
            toggleToolsPanel(false);
        } else {
            // When isCacheEmpty() is false, the save dialog is shown instead of leaving.
            if (!photoEditor.isCacheEmpty()) {
                showSaveDialog();
            } else {
                super.onBackPressed();
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgUndo:
                photoEditor.undo();
                break;

            case R.id.imgRedo:
                photoEditor.redo();
                break;
        }
    }

    /**
     * Order matters: the layout is set before any findViewById, imageUri is read before initViews
     * parses it, and photoEditor is built last from the photoEditorView found in initViews. The
     * three tool fragments are created here and reused for each later tool selection.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(R.layout.activity_edit_image);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        setSupportActionBar(toolbar);
        AdManager.Companion.getInstance(this).loadBanner(this, findViewById(R.id.ad_container));
        Bundle extras = getIntent().getExtras();
        // getExtras() returns null when the intent has no extras, so this screen must be started
        // with a "Uri" string.
        imageUri = extras.getString("Uri");

        initViews();
        brushFragment = new BrushFragment();
        emojiFragment = new EmojiFragment();
        stickerFragment = new StickerFragment();
        // Each fragment is given this activity as its listener, so its picks come back here.
        stickerFragment.setStickerListener(this);
        emojiFragment.setEmojiListener(this);
        brushFragment.setPropertiesChangeListener(this);
        LinearLayoutManager llmTools = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        constraintToolsView.setLayoutManager(llmTools);
        constraintToolsView.setAdapter(toolsAdapter);

        LinearLayoutManager llmFilters = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        filterView.setLayoutManager(llmFilters);
        filterView.setAdapter(filterAdapter);

        photoEditor = new PhotoEditor.Builder(this, photoEditorView)
                .setPinchTextScalable(true)
                .build();
        photoEditor.setOnPhotoEditorListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.photo_editor_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the save item is handled; every item, save included, is still passed on to the
        // superclass.
        if (item.getItemId() == R.id.action_save) {
            saveImage();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by PhotoEditor when an added text is to be edited; the dialog opens with the current
     * text and colour, and its result replaces that same view through addViewWithOptions.
     */
    @Override
    public void onEditTextChangeListener(View rootview, String text, int color) {
        TextDialogFragment textDialogFragment = TextDialogFragment.show(this, text, color);
        textDialogFragment.setOnTextEditorListener((text1, textColor) -> addViewWithOptions(rootview, text1, textColor));
    }

    @Override
    public void onTouchSourceImage(android.view.MotionEvent event) {
    }

    /**
     * Adds the picked bitmap as an image overlay, like onStickerClick but without removing any
     * fragments.
     */
    @Override
    public void onImageClick(Bitmap bitmap) {
        photoEditor.addImage(bitmap);
    }
}
