/*
 * Inflates or binds the activity_video_filter layout rooted at a RelativeLayout. bind requires
 * nine child views, searched in a fixed order, and throws a NullPointerException naming the first
 * missing one. The two ad FrameLayouts, the GlVideoView, the layout_surface_view container and the
 * effect LinearLayout become public fields. The button, card, scroll view and plain layout only
 * have to be present. getRoot returns the root that bind was given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.marvhong.videoeffect.GlVideoView;
import com.videomaker.admusic.tstk.R;

public final class VideoFilterBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adLayoutContainer;

  /**
   * Filled from id faceBookBanner, whose spelling differs from the field name.
   */
  @NonNull
  public final FrameLayout facebookBanner;

  /**
   * Filled from the glsurfaceview id; surfaceViewLayout below comes from layout_surface_view.
   */
  @NonNull
  public final GlVideoView glVideoView;

  @NonNull
  public final RelativeLayout surfaceViewLayout;

  @NonNull
  public final LinearLayout llEffectContainer;

  /**
   * Ten arguments arrive but only six are stored; btn_apply, card1, hsv_effect and layout are
   * checked by bind only for presence.
   */
  private VideoFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adLayoutContainer, @NonNull Button btnApply, @NonNull CardView card1,
      @NonNull FrameLayout facebookBanner, @NonNull GlVideoView glsurfaceview,
      @NonNull HorizontalScrollView hsvEffect, @NonNull LinearLayout layout,
      @NonNull RelativeLayout layoutSurfaceView, @NonNull LinearLayout llEffectContainer) {
    this.rootView = rootView;
    this.adLayoutContainer = adLayoutContainer;
    this.facebookBanner = facebookBanner;
    this.glVideoView = glsurfaceview;
    this.surfaceViewLayout = layoutSurfaceView;
    this.llEffectContainer = llEffectContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attaching, so the root's layout
    // parameters from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the attach step below does that when asked. It then needs a
    // non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_video_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks out to the throw with id still holding that check's value. For
    // example, a layout lacking only hsv_effect passes five checks, fails on the sixth and reports
    // hsv_effect.
    missingId: {
      id = R.id.ad_layout_container;
      FrameLayout adLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutContainer == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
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

      id = R.id.glsurfaceview;
      GlVideoView glsurfaceview = ViewBindings.findChildViewById(rootView, id);
      if (glsurfaceview == null) {
        break missingId;
      }

      id = R.id.hsv_effect;
      HorizontalScrollView hsvEffect = ViewBindings.findChildViewById(rootView, id);
      if (hsvEffect == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layout_surface_view;
      RelativeLayout layoutSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (layoutSurfaceView == null) {
        break missingId;
      }

      id = R.id.ll_effect_container;
      LinearLayout llEffectContainer = ViewBindings.findChildViewById(rootView, id);
      if (llEffectContainer == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException when the
      // root is not a RelativeLayout.
      return new VideoFilterBinding((RelativeLayout) rootView, adLayoutContainer, btnApply, card1,
          facebookBanner, glsurfaceview, hsvEffect, layout, layoutSurfaceView, llEffectContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
