/*
 * Binds the activity_output_folder layout: a RelativeLayout root holding a banner frame, a
 * TabLayout and a ViewPager2. Inflation goes through bind, which requires four views in order and
 * throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.videomaker.admusic.tstk.R;

public final class OutputFolderBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout appLovinBanner;

  @NonNull
  public final TabLayout tabs;

  /**
   * Tabs and pager are handed over as separate fields; nothing in this binding connects the pager
   * to the tabs.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private OutputFolderBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout appLovinBanner, @NonNull CardView card1, @NonNull TabLayout tabs,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appLovinBanner = appLovinBanner;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutputFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root is detached and its root-level layout_
    // attributes get no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutputFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes LayoutParams during inflation; the addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_output_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutputFolderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.appLovinBannerAudioOutput;
      FrameLayout appLovinBanner = ViewBindings.findChildViewById(rootView, id);
      if (appLovinBanner == null) {
        break missingId;
      }

      // card1 is required here although no field keeps it, so removing it from the layout makes
      // bind throw.
      id = R.id.card1;
      CardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, after every lookup has succeeded.
      return new OutputFolderBinding((RelativeLayout) rootView, appLovinBanner, card1, tabs,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
