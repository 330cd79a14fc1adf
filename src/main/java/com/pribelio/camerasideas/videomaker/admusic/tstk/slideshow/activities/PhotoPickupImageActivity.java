/*
 * Builds the slideshow's image list. On creation it opens the system content picker for any number
 * of images. Each returned image is resolved to a file path and appended to MyApplication's
 * primary, secondary and tertiary lists, which outlive this activity. The lists are shown through
 * ImageDragAdapter in a DragRecyclerView, where a row action either removes an item or opens it in
 * EditImageActivity. A picker result that brings nothing while the primary list is empty closes
 * the screen.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pribelio.camerasideas.videomaker.admusic.tstk.MyApplication;
import com.pribelio.camerasideas.videomaker.admusic.tstk.adutils.AppOpenManager;
import com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.dragrecyclerview.DragRecyclerView;
import com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.dragrecyclerview.ImageDragAdapter;
import com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.dragrecyclerview.ItemActionListener;
import com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.photoeditor.EditImageActivity;
import com.videomaker.admusic.tstk.R;

import java.io.File;

import model.ImageItem;
import prefs.ShareData;
import utils.UriHelper;

/**
 * Picks the slideshow's images with the system picker and lists them in order: drag to reorder,
 * swipe or delete to remove, edit one; "next" goes on to the preview.
 */
public class PhotoPickupImageActivity extends AppCompatActivity {
    /**
     * Request code for the picker; onActivityResult ignores results that carry any other code.
     */
    private final int pickRequestCode = 0;
    private MyApplication app;
    private ImageDragAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_pickup_image);
        app = MyApplication.getInstance();
        DragRecyclerView recyclerView = findViewById(R.id.rv_images);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ImageDragAdapter(this);
        recyclerView.setAdapter(adapter);
        // Action 1 from a row is treated as delete and goes through the same removal as a swipe;
        // every other action value opens the row for editing.
        adapter.setItemActionListener(new ItemActionListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                // A long press drags the item (SwipeDragCallback).
            }

            @Override
            public void onItemClick(View view, int position, int action) {
                if (action == 1) {
                    adapter.onItemSwiped(position);
                } else {
                    editImage(position);
                }
            }
        });
        // EXTRA_ALLOW_MULTIPLE lets the picker return several images in ClipData; a single pick
        // may come only through getData, which onActivityResult also handles.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(Intent.createChooser(intent, "pick Images"), pickRequestCode);
        AppOpenManager.setPickFromIntent(this, true);
    }

    /**
     * The position indexes the secondary list, so it has to match the adapter's row order; the
     * editor gets a file Uri for that item's path, passed as a string under the "Uri" extra.
     */
    private void editImage(int position) {
        ShareData.selectedPosition = position;
        ShareData.cropIndex++;
        Uri image = Uri.fromFile(new File(app.getSecondaryList().get(position).getImagePath()));
        startActivity(new Intent(this, EditImageActivity.class).putExtra("Uri", image.toString()));
    }

    /** Each picked image joins the three lists, in the order picked. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or foreign result leaves the lists unchanged; cancelling the first picker
        // ends the screen, while cancelling after earlier picks keeps it open.
        if (requestCode != pickRequestCode || resultCode != Activity.RESULT_OK || data == null) {
            if (app.getPrimaryList().isEmpty()) {
                finish();
            }
            return;
        }
        ClipData clip = data.getClipData();
        // With several images ClipData holds them all and count is its size; with one image
        // ClipData may be null, so count is 1 and the loop reads data.getData() once.
        int count = clip != null ? clip.getItemCount() : 1;
        for (int i = 0; i < count; i++) {
            String path = UriHelper.getRealPath(this, clip != null ? clip.getItemAt(i).getUri() : data.getData());
            // Each list gets its own new ImageItem with the same path, so the three lists never
            // share an item object.
            app.getPrimaryList().add(new ImageItem(path));
            app.getSecondaryList().add(new ImageItem(path));
            app.getTertiaryList().add(new ImageItem(path));
        }
        // The whole list is refreshed because the items were appended outside the adapter.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An edited image comes back under a new path.
        adapter.notifyDataSetChanged();
    }

    /**
     * Blocks moving on to the preview with an empty slideshow.
     */
    public void OnNext(View view) {
        if (app.getPrimaryList().isEmpty()) {
            Toast.makeText(this, "Select images first", Toast.LENGTH_SHORT).show();
        } else {
            startActivity(new Intent(this, FinalPreviewActivity.class));
        }
    }
}
