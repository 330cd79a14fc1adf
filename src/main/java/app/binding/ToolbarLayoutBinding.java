/*
 * Binds an existing view tree rooted at a CoordinatorLayout that holds a toolbar, a crown_purchase
 * ImageView and an included content_layout. bind finds the include first and delegates it to
 * AdContentBinding.bind, then finds the other two views, so failures surface in that order. The
 * root itself is not kept, and this class has no inflate or getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.videomaker.admusic.tstk.R;

public final class ToolbarLayoutBinding {
  @NonNull
  public final AdContentBinding contentLayout;

  @NonNull
  public final ImageView crownPurchase;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AdContentBinding contentLayout, @NonNull ImageView crownPurchase,
      @NonNull Toolbar toolbar) {
    this.contentLayout = contentLayout;
    this.crownPurchase = crownPurchase;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException, naming ad_layout_container, if the
      // included layout lacks that child. That exception propagates out of this method before
      // crown_purchase and toolbar are looked up.
      AdContentBinding binding_contentLayout = AdContentBinding.bind(contentLayout);

      id = R.id.crown_purchase;
      ImageView crownPurchase = ViewBindings.findChildViewById(rootView, id);
      if (crownPurchase == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a CoordinatorLayout, even though
      // the root is not stored.
      return new ToolbarLayoutBinding((CoordinatorLayout) rootView, binding_contentLayout,
          crownPurchase, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
