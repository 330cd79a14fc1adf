/*
 * Wraps a view whose child with id ad_layout_container must be a FrameLayout, and exposes that
 * child as a field. bind is the only entry point: it looks the child up and either builds the
 * binding or throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.videomaker.admusic.tstk.R;

public final class AdContentBinding {
  @NonNull
  public final FrameLayout adLayoutContainer;

  private AdContentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adLayoutContainer) {
    this.adLayoutContainer = adLayoutContainer;
  }

  @NonNull
  public static AdContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ad_layout_container;
      FrameLayout adLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutContainer == null) {
        break missingId;
      }

      // The root is not stored, but the cast still throws ClassCastException when the root is not
      // a RelativeLayout.
      return new AdContentBinding((RelativeLayout) rootView, adLayoutContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
