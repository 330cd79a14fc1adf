/*
 * Inflates or binds the activity_video_view layout rooted at a RelativeLayout, and exposes all
 * nine children it looks up as public fields. bind searches them in a fixed order and throws a
 * NullPointerException named after the first absent id. Otherwise it passes them to the
 * constructor, which stores each one under a field name that often differs from its id. getRoot
 * returns the root that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pribelio.camerasideas.videomaker.admusic.tstk.adutils.TemplateView;
import com.videomaker.admusic.tstk.R;

public final class VideoViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the first id bind looks up, a FrameLayout.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ImageView playButton;

  /**
   * endTimeText comes from end_time_mix_player and startTimeText from start_time_mix_player.
   */
  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final ImageView gifView;

  /**
   * Filled from layout_controller.
   */
  @NonNull
  public final LinearLayout controllerLayout;

  /**
   * Filled from mixPlayerSeekbar.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final TextView startTimeText;

  /**
   * Filled from the video_view id, which in this layout is a PlayerView rather than a VideoView.
   */
  @NonNull
  public final PlayerView playerView;

  /**
   * Parameters follow the order of the lookups in bind. The constructor renames them as it stores
   * them; for example, btnPlay becomes playButton.
   */
  private VideoViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull ImageView btnPlay,
      @NonNull TextView endTimeMixPlayer, @NonNull ImageView gifView,
      @NonNull LinearLayout layoutController, @NonNull SeekBar mixPlayerSeekbar,
      @NonNull TemplateView myTemplate, @NonNull TextView startTimeMixPlayer,
      @NonNull PlayerView videoView) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.playButton = btnPlay;
    this.endTimeText = endTimeMixPlayer;
    this.gifView = gifView;
    this.controllerLayout = layoutController;
    this.seekBar = mixPlayerSeekbar;
    this.myTemplate = myTemplate;
    this.startTimeText = startTimeMixPlayer;
    this.playerView = videoView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout parameters from the XML are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; with attachToParent true, a null parent makes addView throw
    // a NullPointerException.
    View root = inflater.inflate(R.layout.activity_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order here decides which id is reported. If both gif_view and my_template are missing,
    // the throw names gif_view and my_template is never searched.
    missingId: {
      id = R.id.bannerApplovin;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.end_time_mix_player;
      TextView endTimeMixPlayer = ViewBindings.findChildViewById(rootView, id);
      if (endTimeMixPlayer == null) {
        break missingId;
      }

      id = R.id.gif_view;
      ImageView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.layout_controller;
      LinearLayout layoutController = ViewBindings.findChildViewById(rootView, id);
      if (layoutController == null) {
        break missingId;
      }

      id = R.id.mixPlayerSeekbar;
      SeekBar mixPlayerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (mixPlayerSeekbar == null) {
        break missingId;
      }

      id = R.id.my_template;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.start_time_mix_player;
      TextView startTimeMixPlayer = ViewBindings.findChildViewById(rootView, id);
      if (startTimeMixPlayer == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast runs after all nine lookups; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new VideoViewBinding((RelativeLayout) rootView, bannerContainer, btnPlay,
          endTimeMixPlayer, gifView, layoutController, mixPlayerSeekbar, myTemplate,
          startTimeMixPlayer, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
