/*
 * Binds the activity_slow_motion layout: a RelativeLayout root with two frames, a SeekBar and a
 * VideoView. inflate produces the tree and hands it to bind. bind checks seven descendants in a
 * fixed order and stops at the first absent one, throwing a NullPointerException that carries its
 * resource name. Only a complete set reaches the private constructor.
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
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.videomaker.admusic.tstk.R;

public final class SlowMotionBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adLayoutContainer;

  @NonNull
  public final FrameLayout faceBookBanner;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final VideoView videoView;

  /**
   * card1, imageView5 and linearLayout must be found but are not stored, so only four views plus
   * the root are reachable through the binding.
   */
  private SlowMotionBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adLayoutContainer, @NonNull CardView card1,
      @NonNull FrameLayout faceBookBanner, @NonNull ImageView imageView5,
      @NonNull LinearLayout linearLayout, @NonNull SeekBar seekBar, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.adLayoutContainer = adLayoutContainer;
    this.faceBookBanner = faceBookBanner;
    this.seekBar = seekBar;
    this.videoView = videoView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlowMotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlowMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build LayoutParams for parent; the
    // optional addView then attaches the already configured root.
    View root = inflater.inflate(R.layout.activity_slow_motion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlowMotionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Seven lookups run in order; if, say, seek_bar is absent while the first five exist, id holds
    // seek_bar at the break and video_view is never searched.
    missingId: {
      id = R.id.ad_layout_container;
      FrameLayout adLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutContainer == null) {
        break missingId;
      }

      id = R.id.card1;
      CardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.faceBookBanner;
      FrameLayout faceBookBanner = ViewBindings.findChildViewById(rootView, id);
      if (faceBookBanner == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      // linearLayout is required even though no field keeps it.
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new SlowMotionBinding((RelativeLayout) rootView, adLayoutContainer, card1,
          faceBookBanner, imageView5, linearLayout, seekBar, videoView);
    }
    // The thrown type is NullPointerException rather than a resource error, and its message
    // carries the package:type/entry name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
