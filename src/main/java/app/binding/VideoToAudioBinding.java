/*
 * Inflates or binds the activity_video_to_audio layout rooted at a RelativeLayout. bind searches
 * for five children in order, throws a NullPointerException that names the first absent id, and
 * otherwise builds the binding. The ad container, the faceBookBanner frame and the VideoView are
 * exposed as fields; the card and imageView5 only need to exist. getRoot returns the bound root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.videomaker.admusic.tstk.R;

public final class VideoToAudioBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adLayoutContainer;

  @NonNull
  public final FrameLayout facebookBanner;

  @NonNull
  public final VideoView videoView;

  /**
   * card1 and imageView5 are accepted but not stored, so callers cannot reach them through this
   * binding.
   */
  private VideoToAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adLayoutContainer, @NonNull CardView card1,
      @NonNull FrameLayout facebookBanner, @NonNull ImageView imageView5,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.adLayoutContainer = adLayoutContainer;
    this.facebookBanner = facebookBanner;
    this.videoView = videoView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoToAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoToAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_video_to_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoToAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With the checks in this order, a tree missing both faceBookBanner and video_view reports
    // faceBookBanner, because the throw runs as soon as the first break happens.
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
      FrameLayout facebookBanner = ViewBindings.findChildViewById(rootView, id);
      if (facebookBanner == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a RelativeLayout.
      return new VideoToAudioBinding((RelativeLayout) rootView, adLayoutContainer, card1,
          facebookBanner, imageView5, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
