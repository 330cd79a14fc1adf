/*
 * Shows every file in the folder named by the "filepath" extra in a four-column grid and records
 * the images the user taps. Export decodes each recorded image and writes it as a PNG into an
 * ExtractedImage folder under the app's external DCIM files directory, then opens
 * OutputFolderActivity with an "extractImage" extra and finishes. The toolbar's navigation opens
 * DrawerActivity without finishing this screen.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.activities;

import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelio.camerasideas.videomaker.admusic.tstk.activities.DrawerActivity;
import com.pribelio.camerasideas.videomaker.admusic.tstk.activities.output.OutputFolderActivity;
import com.videomaker.admusic.tstk.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import base.BaseActivity;

import ads.AdManager;

import ta.ImageAdapter;

public class PreviewImageActivity extends BaseActivity {
    ImageView exportButton;
    Toolbar toolbar;

    /**
     * Reused for each selected image during export.
     */
    Bitmap bitmap;
    /**
     * Paths in tap order, each at most once; nothing shown removes an entry.
     */
    ArrayList<String> selectedPaths;
    ImageAdapter imageAdapter;

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_preview_image);
        getSupportActionBar().hide();
        exportButton = findViewById(R.id.exportBtn);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PreviewImageActivity.this, DrawerActivity.class);
                startActivity(intent);
            }
        });

        selectedPaths = new ArrayList<>();

        TextView tvInstruction = findViewById(R.id.tvInstruction);

        //step 1
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);

        //step 2
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        //step 3
        recyclerView.setHasFixedSize(true);
        //step 4
        recyclerView.setLayoutManager(gridLayoutManager);

        //step 5
        Intent intent = getIntent();
        String path = intent.getStringExtra("filepath");
        // ArrayList is dynamic size : a type of array - list
        ArrayList<String> filepaths = new ArrayList<>();

        // A missing extra makes new File throw NullPointerException, and a path that is not a
        // readable directory makes listFiles return null, which fails in the loop below.
        File directory = new File(path);
        File[] files = directory.listFiles();
        tvInstruction.setText("Images stored at path " + path);
        // Every entry is added, including files that are not images.
        for (File f : files) {
            filepaths.add(f.getAbsolutePath());
        }

        imageAdapter = new ImageAdapter(filepaths);
        recyclerView.setAdapter(imageAdapter);

        //step 6
        imageAdapter.setImageItemListener(new ImageAdapter.ImageItemListener() {
            @Override
            public void onImageClicked(String path) {
                // An image tapped twice is exported once.
                if (!selectedPaths.contains(path)) selectedPaths.add(path);
            }
        });

        imageAdapter.setImageSelectListener(new ImageAdapter.ImageSelectListener() {
        });

        exportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ContextWrapper contextWrapper = new ContextWrapper(PreviewImageActivity.this);
                for (int j = 0; j < selectedPaths.size(); j++) {

                    //get the bitmap from the path that we have got.
                    bitmap = BitmapFactory.decodeFile(selectedPaths.get(j));
                    //extract image
                    File mediaStorage = new File(contextWrapper.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/ExtractedImage");

                    File mediaFileforImage;
                    if (!mediaStorage.exists()) {
                        mediaStorage.mkdirs();
                    }
                    // Create a media file name
                    mediaFileforImage = new File(mediaStorage.getAbsolutePath(), "Extracted Image"
                            + System.currentTimeMillis() + "_" + j + ".png");
                    if (!mediaFileforImage.exists()) {
                        try {
                            mediaFileforImage.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    // try-with-resources closes the stream; for PNG the quality value 100 is
                    // ignored because the format is lossless.
                    try (FileOutputStream fosImage = new FileOutputStream(mediaFileforImage)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fosImage);
                        fosImage.flush();
                        // Makes the folder, not the file, readable by everyone.
                        mediaStorage.setReadable(true, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs even when nothing was selected or a write failed.
                Toast.makeText(PreviewImageActivity.this, "File Exported : Please Check in Video output ", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(PreviewImageActivity.this, OutputFolderActivity.class);
                intent.putExtra("extractImage", "extractImages");
                startActivity(intent);
                finish();

            }
        });

        // Requested each time the activity is created.
        AdManager.getInstance(this).showInterstitial();
        AdManager.getInstance(this).loadBanner(this, findViewById(R.id.faceBookBanner));
        }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button finishes the activity, and super is still called.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
