/*
 * Home screen with a navigation drawer and buttons for the tools. Drawer items open rating, more
 * apps, the privacy policy or sharing through AppActions, and the drawer closes after any item.
 * Tool buttons start their screens directly, and the two output buttons open one folder screen
 * with a video or audio type extra. The extract button picks a video, and onActivityResult then
 * runs FFmpeg to turn it into image frames before opening the image preview.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.pribelio.camerasideas.videomaker.admusic.tstk.activities.output.OutputFolderActivity;
import com.pribelio.camerasideas.videomaker.admusic.tstk.adutils.AppOpenManager;
import com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.activities.PreviewImageActivity;
import com.videomaker.admusic.tstk.R;

import java.io.File;

import ads.AdManager;
import app.binding.ActivityDrawerBinding;
import helpers.AppActions;
import utils.FFmpegHelper;
import utils.UriHelper;

/**
 * The tools hub: opens each tool and the output folders, and extracts the frames of a video.
 */
public final class DrawerActivity extends AppCompatActivity {
   private final int pickRequestCode = 0;
   public ActivityDrawerBinding binding;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      binding = ActivityDrawerBinding.inflate(getLayoutInflater());
      setContentView(binding.getRoot());
      setSupportActionBar(binding.appBarDrawer.toolbar);
      // The toggle ties the toolbar's home button to the drawer; syncState shows the icon that
      // matches the drawer's current state.
      ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout, binding.appBarDrawer.toolbar, R.string.app_name, R.string.app_name);
      binding.drawerLayout.addDrawerListener(toggle);
      toggle.syncState();
      binding.navView.setNavigationItemSelectedListener(item -> {
         int id = item.getItemId();
         if (id == R.id.nav_like) {
            AppActions.INSTANCE.rateApp(this);
         } else if (id == R.id.nav_more_apps) {
            AppActions.INSTANCE.moreApps(this);
         } else if (id == R.id.nav_privacy_policy) {
            AppActions.INSTANCE.openPrivacyPolicy(this);
         } else if (id == R.id.nav_share) {
            AppActions.INSTANCE.shareApp(this);
         }
         // Runs for every item, matched or not, and returning true marks the item as handled.
         binding.drawerLayout.closeDrawer(GravityCompat.START);
         return true;
      });
      AdManager.getInstance(this).loadBanner(this, binding.appBarDrawer.contentLayout.adLayoutContainer);
   }

   public final void OnReverseVideo(View view) {
      startActivity(new Intent(this, ReverseVideoActivity.class));
   }

   public final void OnSlowMotion(View view) {
      startActivity(new Intent(this, SlowMotionActivity.class));
   }

   public final void OnVideoFilter(View view) {
      startActivity(new Intent(this, VideoFilterActivity.class));
   }

   public final void OnMixAudio(View view) {
      startActivity(new Intent(this, PickMixAudioActivity.class));
   }

   public final void OnVideoOutput(View view) {
      openOutput(OutputFolderActivity.Companion.getVideoType());
   }

   public final void OnAudioOutput(View view) {
      openOutput(OutputFolderActivity.Companion.getAudioType());
   }

   /**
    * Both output buttons share this screen and differ only in the type string passed under the
    * output type key.
    */
   private void openOutput(String type) {
      startActivity(new Intent(this, OutputFolderActivity.class).putExtra(OutputFolderActivity.Companion.getOutputTypeKey(), type));
   }

   public final void OnExtractImages(View view) {
      Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("video/*");
      startActivityForResult(Intent.createChooser(intent, "pick Video"), pickRequestCode);
      AppOpenManager.setPickFromIntent(this, true);
   }

   /**
    * Pulls one frame a second out of the picked video into a new folder and shows them for export.
    */
   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      Uri uri = data == null ? null : data.getData();
      // Ignores other request codes, a cancelled picker and a result without a URI.
      if (requestCode != pickRequestCode || resultCode != Activity.RESULT_OK || uri == null) {
         return;
      }
      // A new folder for each run, named by the current time in milliseconds, so frames from
      // earlier runs are not mixed in.
      File folder = new File(getCacheDir(), "frames/" + System.currentTimeMillis());
      folder.mkdirs();
      FFmpegHelper.Companion.show(this, "Extracting Images!!!", "Please wait");
      // fps=1 keeps one frame per second of video, and %03d numbers the frames from 1, so a
      // 10-second video gives about frame_001.png to frame_010.png. -y overwrites files of the
      // same name.
      String[] command = new String[]{"-y", "-i", UriHelper.getRealPath(this, uri), "-vf", "fps=1", folder.getAbsolutePath() + "/frame_%03d.png"};
      FFmpeg.executeAsync(command, (executionId, returnCode) -> {
         FFmpegHelper.Companion.dismiss();
         if (returnCode == 0) {
            // The preview screen gets the folder path, not a file list, under the "filepath"
            // extra.
            startActivity(new Intent(this, PreviewImageActivity.class).putExtra("filepath", folder.getAbsolutePath()));
         } else {
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
         }
      });
   }
}
