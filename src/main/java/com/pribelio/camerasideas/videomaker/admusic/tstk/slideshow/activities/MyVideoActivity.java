/*
 * Forwards straight to the output folder screen with the video type and finishes at once, so it
 * never shows its own layout and Back does not return to it.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pribelio.camerasideas.videomaker.admusic.tstk.activities.output.OutputFolderActivity;

/**
 * The user's videos: opens the video output folders.
 */
public class MyVideoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OutputFolderActivity.Companion outputs = OutputFolderActivity.Companion;
        startActivity(new Intent(this, OutputFolderActivity.class).putExtra(outputs.getOutputTypeKey(), outputs.getVideoType()));
        finish();
    }
}
