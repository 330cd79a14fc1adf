/*
 * Binds the activity_merge_video layout, whose root must be a LinearLayout, to typed fields for
 * two frames, a RecyclerView and a VideoView. The inflate overloads build the view tree and hand
 * it to bind. bind searches for five views in a set order and throws, naming the first one that is
 * absent. The binding is constructed only after every lookup succeeds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.videomaker.admusic.tstk.R;

public final class MergeVideoBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLayoutContainer;

  @NonNull
  public final FrameLayout faceBookBanner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final VideoView videoView;

  private MergeVideoBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adLayoutContainer, @NonNull FrameLayout faceBookBanner,
      @NonNull LinearLayout linearLayout2, @NonNull RecyclerView recyclerView,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.adLayoutContainer = adLayoutContainer;
    this.faceBookBanner = faceBookBanner;
    this.recyclerView = recyclerView;
    this.videoView = videoView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MergeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent shape the LayoutParams; the
    // manual addView then attaches the root only when asked.
    View root = inflater.inflate(R.layout.activity_merge_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MergeVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block is the success path; any break falls through to the error lines below,
    // with id still holding the failed lookup.
    missingId: {
      id = R.id.ad_layout_container;
      FrameLayout adLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutContainer == null) {
        break missingId;
      }

      id = R.id.faceBookBanner;
      FrameLayout faceBookBanner = ViewBindings.findChildViewById(rootView, id);
      if (faceBookBanner == null) {
        break missingId;
      }

      // linearLayout2 must exist for bind to succeed, even though the binding exposes no field for
      // it.
      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups pass, so a missing view is reported
      // before a wrong root type.
      return new MergeVideoBinding((LinearLayout) rootView, adLayoutContainer, faceBookBanner,
          linearLayout2, recyclerView, videoView);
    }
    // getResourceName yields the package:type/entry form; for example, a missing video_view gives
    // a message ending in id/video_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
