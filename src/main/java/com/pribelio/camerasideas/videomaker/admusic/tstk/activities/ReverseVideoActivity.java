/*
 * Opens a video picker as soon as the screen starts, plays the chosen video, and on request
 * reverses it with FFmpeg into a generated output path. onActivityResult stores the picked Uri,
 * and setupVideoPlayer sets a fresh base output path. ReverseVideo shows a choice dialog whose
 * buttons call reverseVideo, which adds the source's extension to the path and starts an async
 * FFmpeg run. The statistics callback updates the progress dialog on the UI thread. The completion
 * callback closes that dialog and either shows an error or moves on to AudioVideoShareActivity.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.MediaController;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import ads.AdManager;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.pribelio.camerasideas.videomaker.admusic.tstk.adutils.AppOpenManager;
import com.videomaker.admusic.tstk.R;

import app.binding.ReverseVideoBinding;

import java.io.File;
import java.util.Objects;

import utils.FFmpegHelper;
import utils.FileNameHelper;
import utils.UriHelper;

public final class ReverseVideoActivity extends androidx.appcompat.app.AppCompatActivity {
   /**
    * Never assigned here, so it keeps 0. The same value starts the picker and is matched in
    * onActivityResult.
    */
   private int requestCode;
   public ReverseVideoBinding binding;
   /**
    * Null until a pick succeeds; both the player and the FFmpeg commands read the file behind it.
    */
   public Uri videoUri;
   public String outputPath;

   /**
    * Each dialog button closes the choice dialog first, so only the progress dialog from
    * reverseVideo stays on screen.
    */
   private static final void onReverseVideoClick(AlertDialog dialog, ReverseVideoActivity activity, View it) {
      dialog.dismiss();
      activity.reverseVideo(false);
   }

   private static final void onReverseWithAudioClick(AlertDialog dialog, ReverseVideoActivity activity, View it) {
      dialog.dismiss();
      activity.reverseVideo(true);
   }

   private static final void onCancelDialogClick(AlertDialog dialog, View it) {
      dialog.dismiss();
   }

   private final void pickVideo() {
      // setAction below replaces ACTION_PICK, so the chooser wraps an ACTION_GET_CONTENT intent
      // limited to video types.
      Intent intent = new Intent(Intent.ACTION_PICK);
      intent.setType("video/*");
      intent.setAction(Intent.ACTION_GET_CONTENT);
      // The pick comes back through onActivityResult with this same request code.
      this.startActivityForResult(Intent.createChooser(intent, "pick Video"), this.requestCode);
      AppOpenManager.Companion.setPickFromIntent(this, true);
   }

   /**
    * 0 is success: the progress dialog closes and the share screen opens. Any other code (255 is a
    * cancel) shows "Error" and dismisses the progress dialog.
    */
   private static final void onFFmpegFinished(ReverseVideoActivity activity, long executionId, int returnCode) {
      if (returnCode != 0) {
         Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
         FFmpegHelper.Companion.dismiss();
      } else {
         Toast.makeText(activity, "Done", Toast.LENGTH_SHORT).show();
         FFmpegHelper.Companion.dismiss();
         activity.openShareScreen();
      }

   }

   private static final void onFFmpegStatistics(ReverseVideoActivity activity, Statistics statistics) {
      // The statistics callback hands off to the UI thread before it changes the progress dialog's
      // message.
      activity.runOnUiThread(() -> updateProgress(statistics, activity));
   }

   private static final void updateProgress(Statistics statistics, ReverseVideoActivity activity) {
      // The percentage compares FFmpeg's processed time with the VideoView's duration of the same
      // source.
      FFmpegHelper.Companion.setMessage("Progress..." + FFmpegHelper.Companion.calculateProgress(statistics.getTime(), activity.getBinding().videoView.getDuration()) + "%");
   }

   private static final void onVideoPrepared(ReverseVideoActivity activity, MediaPlayer mp) {
      // Playback starts as soon as the player has prepared the video, with no tap needed.
      activity.getBinding().videoView.start();
   }

   private final void openShareScreen() {
      Intent intent = new Intent(this, AudioVideoShareActivity.class);
      // Sends exactly one item: the output path under the share screen's first-path key and a
      // count of 1. finish() then takes this screen off the back stack.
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

   public final ReverseVideoBinding getBinding() {
      return this.binding;
   }

   public final String getOutputPath() {
      return this.outputPath;
   }

   /**
    * Dialog with three buttons: reverse video only, reverse video and audio, or cancel, with no
    * title. The transparent window background lets the layout's own background show.
    */
   public final void ReverseVideo(View view) {
      // Inflated with no parent view, because the AlertDialog becomes its host through setView.
      View viewDialog = LayoutInflater.from(this).inflate(R.layout.dialog_reverse_layout, null);
      AlertDialog dialog = new AlertDialog.Builder(this).setView(viewDialog).create();
      // Has to be requested before show(), which comes last in this method.
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
      Window window = dialog.getWindow();
      Objects.requireNonNull(window);
      window.setBackgroundDrawableResource(R.color.transparent);
      viewDialog.findViewById(R.id.btn_reverse_video).setOnClickListener(it -> onReverseVideoClick(dialog, this, it));
      viewDialog.findViewById(R.id.btn_reverse_video_with_audio)
              .setOnClickListener(it -> onReverseWithAudioClick(dialog, this, it));
      viewDialog.findViewById(R.id.btn_dialog_cancel).setOnClickListener(it -> onCancelDialogClick(dialog, it));
      dialog.show();
   }

   public final Uri getVideoUri() {
      return this.videoUri;
   }

   /**
    * Each call appends "." and the extension of the source file to outputPath in place. A
    * second run without a new pick therefore carries two suffixes.
    */
   public final void reverseVideo(boolean reverseWithAudio) {
      FFmpegHelper.Companion.show(this, "Reversing Video,Please wait while your video is processing!!!", "Please wait while your video is processing");
      this.getBinding().videoView.pause();
      // Example: base path P and source "/sdcard/clip.mp4" give "P.mp4". A source name with no dot
      // gives an empty extension, leaving P followed by a bare dot. The real path is resolved from
      // the Uri again for each use.
      this.setOutputPath(this.getOutputPath() + "." + kotlin.io.FilesKt.getExtension(new File(UriHelper.getRealPath(this, this.getVideoUri()))));
      // With -y, FFmpeg overwrites an existing file at the output path without asking. This
      // command applies only the video filter "reverse".
      String[] command = new String[]{"-y", "-i", (new File(UriHelper.getRealPath(this, this.getVideoUri()))).getAbsolutePath(), "-vf", "reverse", this.getOutputPath()};
      // The with-audio command adds "-af areverse" to reverse the audio stream too. Both commands
      // use the same input and output.
      String[] cmd = reverseWithAudio
              ? new String[]{"-y", "-i", (new File(UriHelper.getRealPath(this, this.getVideoUri()))).getAbsolutePath(), "-vf", "reverse", "-af", "areverse", this.getOutputPath()}
              : command;
      // executeAsync returns at once, and the result later reaches onFFmpegFinished through the
      // callback.
      FFmpeg.executeAsync(cmd, (executionId, returnCode) -> onFFmpegFinished(this, executionId, returnCode));
      Config.resetStatistics();
      // Config keeps a single statistics callback, so each run replaces the one set by any earlier
      // run.
      Config.enableStatisticsCallback(statistics -> onFFmpegStatistics(this, statistics));
   }

   public final void setBinding(ReverseVideoBinding binding) {
      this.binding = binding;
   }

   public final void setOutputPath(String outputPath) {
      this.outputPath = outputPath;
   }

   public final void setVideoUri(Uri videoUri) {
      this.videoUri = videoUri;
   }

   public final void setupVideoPlayer() {
      // Each new pick sets a freshly generated base path, dropping any extension that reverseVideo
      // added before.
      this.setOutputPath((new FileNameHelper(this)).generateReverseOutputPath());
      this.getBinding().videoView.setMediaController(new MediaController(this));
      this.getBinding().videoView.setVideoURI(this.getVideoUri());
      this.getBinding().videoView.setOnPreparedListener(mp -> onVideoPrepared(this, mp));
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Any result but RESULT_OK, including a cancelled picker, closes the activity, because
      // nothing else is shown without a video.
      if (requestCode == this.requestCode && RESULT_OK == resultCode) {
         // A RESULT_OK with no data, or with data but no Uri, throws here before the player is
         // touched.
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
      this.setBinding(ReverseVideoBinding.inflate(this.getLayoutInflater()));
      this.setContentView(this.getBinding().getRoot());
      androidx.appcompat.app.ActionBar actionBar = this.getSupportActionBar();
      Objects.requireNonNull(actionBar);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      // The picker opens at once, and the banner below still loads behind it.
      this.pickVideo();
      AdManager.Companion.getInstance(this).loadBanner(this, this.getBinding().adLayoutContainer);
   }
}
