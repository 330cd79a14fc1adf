/*
 * Opens a video picker on entry, plays the chosen video, and re-encodes it with FFmpeg at the
 * speed chosen on a seek bar. It then opens the share screen. onActivityResult stores the Uri, and
 * setupVideoPlayer sets a fresh base output path. ChangeSpeed builds one filter_complex command
 * from the seek bar position and runs it asynchronously. The callbacks update and then close the
 * progress dialog, as on the reverse screen.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.Toast;

import ads.AdManager;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.pribelio.camerasideas.videomaker.admusic.tstk.adutils.AppOpenManager;

import app.binding.SlowMotionBinding;

import androidx.appcompat.app.ActionBar;

import java.io.File;
import java.util.Objects;

import utils.FFmpegHelper;
import utils.FileNameHelper;
import utils.UriHelper;

public final class SlowMotionActivity extends androidx.appcompat.app.AppCompatActivity {
   /**
    * Never assigned, so it stays 0; it both starts the picker and matches the result.
    */
   private int requestCode;
   // setpts factors, indexed by the seek bar position
   private Double[] speeds = new Double[]{0.5D, 1.0D, 1.5D, 2.0D};
   // atempo factors matching each entry of speeds
   private Double[] pitches = new Double[]{2.0D, 1.0D, 1.0D / 1.5D, 0.5D};
   /**
    * Default index 2, so setpts 1.5 and atempo 1/1.5, until ChangeSpeed reads the seek bar.
    */
   private int speedIndex = 2;
   public SlowMotionBinding binding;
   public Uri videoUri;
   public String outputPath;

   /**
    * Same return-code rules as ReverseVideoActivity.
    */
   private static final void onFFmpegFinished(SlowMotionActivity activity, long executionId, int returnCode) {
      if (returnCode != 0) {
         Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
         FFmpegHelper.Companion.dismiss();
      } else {
         Toast.makeText(activity, "Done", Toast.LENGTH_SHORT).show();
         FFmpegHelper.Companion.dismiss();
         activity.openShareScreen();
      }

   }

   private static final void onFFmpegStatistics(SlowMotionActivity activity, Statistics statistics) {
      // The statistics callback moves to the UI thread, because the message belongs to the
      // progress dialog.
      activity.runOnUiThread(() -> updateProgress(statistics, activity));
   }

   private static final void updateProgress(Statistics statistics, SlowMotionActivity activity) {
      // The percentage compares FFmpeg's processed time with the VideoView's duration of the same
      // source.
      FFmpegHelper.Companion.setMessage("Progress..." + FFmpegHelper.Companion.calculateProgress(statistics.getTime(), activity.getBinding().videoView.getDuration()) + "%");
   }

   private final void pickVideo() {
      Intent intent = new Intent(Intent.ACTION_PICK);
      intent.setType("video/*");
      // setAction replaces ACTION_PICK, so the chooser offers ACTION_GET_CONTENT for video types.
      intent.setAction(Intent.ACTION_GET_CONTENT);
      this.startActivityForResult(Intent.createChooser(intent, "pick Video"), this.requestCode);
      AppOpenManager.Companion.setPickFromIntent(this, true);
   }

   private static final void onVideoPrepared(SlowMotionActivity activity, MediaPlayer mp) {
      activity.getBinding().videoView.start();
   }

   private final void openShareScreen() {
      Intent intent = new Intent(this, AudioVideoShareActivity.class);
      // Sends one item, the output path, then finish() removes this screen from the back stack.
      intent.putExtra(AudioVideoShareActivity.ShareExtras.itemPath1Key(), this.getOutputPath());
      intent.putExtra(AudioVideoShareActivity.ShareExtras.totalItemsKey(), 1);
      this.startActivity(intent);
      this.finish();
   }

   @Override
   public boolean onSupportNavigateUp() {
      this.onBackPressed();
      return super.onSupportNavigateUp();
   }

   public final void ChangeSpeed(View view) {
      FFmpegHelper.Companion.show(this, "Changing speed!!!", "Progress");
      this.getBinding().videoView.pause();
      // The seek bar position indexes speeds and pitches directly, so it must stay within 0 to 3;
      // any other value throws before FFmpeg starts.
      this.speedIndex = this.getBinding().seekBar.getProgress();
      // Same suffix rule as on the reverse screen: base P and source "clip.mp4" give "P.mp4".
      // Another run without a new pick adds a second suffix.
      this.setOutputPath(this.getOutputPath() + "." + kotlin.io.FilesKt.getExtension(new File(UriHelper.getRealPath(this, this.getVideoUri()))));
      // Example: position 3 gives "[0:v]setpts=2.0*PTS[v];[0:a]atempo=0.5[a]", which doubles the
      // timestamps and halves the audio tempo, so picture and sound both run at half speed.
      // Position 0 gives double speed. Both filter outputs are mapped, and the video is encoded as
      // MPEG-4 at 2097k and 60 frames per second.
      String[] command = new String[]{"-y", "-i", (new File(UriHelper.getRealPath(this, this.getVideoUri()))).getAbsolutePath(), "-filter_complex", "[0:v]setpts=" + this.speeds[this.speedIndex] + "*PTS[v];[0:a]atempo=" + this.pitches[this.speedIndex] + "[a]", "-map", "[v]", "-map", "[a]", "-b:v", "2097k", "-r", "60", "-vcodec", "mpeg4", this.getOutputPath()};
      FFmpeg.executeAsync(command, (executionId, returnCode) -> onFFmpegFinished(this, executionId, returnCode));
      Config.resetStatistics();
      // Config holds one statistics callback, so it is reset and set again after each async start.
      Config.enableStatisticsCallback(statistics -> onFFmpegStatistics(this, statistics));
   }

   public final SlowMotionBinding getBinding() {
      return this.binding;
   }

   public final String getOutputPath() {
      return this.outputPath;
   }

   public final Uri getVideoUri() {
      return this.videoUri;
   }

   public final void setBinding(SlowMotionBinding binding) {
      this.binding = binding;
   }

   public final void setOutputPath(String outputPath) {
      this.outputPath = outputPath;
   }

   public final void setVideoUri(Uri videoUri) {
      this.videoUri = videoUri;
   }

   public final void setupVideoPlayer() {
      // Each new pick replaces the base path, dropping any suffix that ChangeSpeed added.
      this.setOutputPath((new FileNameHelper(this)).generateSlowMotionOutputPath());
      this.getBinding().videoView.setMediaController(new MediaController(this));
      this.getBinding().videoView.setVideoURI(this.getVideoUri());
      this.getBinding().videoView.setOnPreparedListener(mp -> onVideoPrepared(this, mp));
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Any other result, such as a cancelled picker, closes the activity, because there is no
      // video to show.
      if (requestCode == this.requestCode && RESULT_OK == resultCode) {
         Objects.requireNonNull(data);
         Uri uri = data.getData();
         Objects.requireNonNull(uri);
         this.setVideoUri(uri);
         this.setupVideoPlayer();
         AdManager.Companion.getInstance(this).loadInterstitial();
      } else {
         this.finish();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setBinding(SlowMotionBinding.inflate(this.getLayoutInflater()));
      this.setContentView(this.getBinding().getRoot());
      ActionBar actionBar = this.getSupportActionBar();
      Objects.requireNonNull(actionBar);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      // The picker opens at once, and the banner still loads behind it.
      this.pickVideo();
      AdManager.Companion.getInstance(this).loadBanner(this, this.getBinding().adLayoutContainer);
   }
}
