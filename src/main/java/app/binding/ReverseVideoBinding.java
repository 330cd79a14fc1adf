/*
 * Binds the activity_reverse_video layout to fields for two frames and a VideoView under a
 * RelativeLayout root. Creation always goes through bind. inflate builds the tree, using the
 * optional parent for LayoutParams, and attaches it on request. bind then checks five views in
 * order and throws, naming the first one it cannot find.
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

public final class ReverseVideoBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adLayoutContainer;

  @NonNull
  public final FrameLayout faceBookBanner;

  @NonNull
  public final VideoView videoView;

  /**
   * card1 and imageView5 are checked by bind but kept in no field.
   */
  private ReverseVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adLayoutContainer, @NonNull CardView card1,
      @NonNull FrameLayout faceBookBanner, @NonNull ImageView imageView5,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.adLayoutContainer = adLayoutContainer;
    this.faceBookBanner = faceBookBanner;
    this.videoView = videoView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReverseVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReverseVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true with a null parent, this fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_reverse_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReverseVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before each lookup so that, on a break, the message below names exactly the
    // view that was absent.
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

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only once every lookup has passed.
      return new ReverseVideoBinding((RelativeLayout) rootView, adLayoutContainer, card1,
          faceBookBanner, imageView5, videoView);
    }
    // Converts the numeric id to its package:type/entry name for the message; for example, a
    // missing imageView5 gives a message ending in id/imageView5.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
