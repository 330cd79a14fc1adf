/*
 * Inflates or wraps the activity_merge_audio layout and gives typed access to its views. Both
 * inflate overloads build the view tree and pass it to bind. bind searches the root for each
 * required view in a fixed order and throws as soon as one is missing, so the private constructor
 * only ever receives non-null views. The root must be a RelativeLayout, and it is exposed twice:
 * through getRoot and through the rootLayout field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.videomaker.admusic.tstk.R;

public final class MergeAudioBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adLayoutContainer;

  @NonNull
  public final LinearLayout card2;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView musicRecycler;

  private MergeAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adLayoutContainer, @NonNull CardView card1,
      @NonNull LinearLayout card2, @NonNull RelativeLayout rootLayout,
      @NonNull RecyclerView musicRecycler) {
    this.rootView = rootView;
    this.adLayoutContainer = adLayoutContainer;
    this.card2 = card2;
    this.rootLayout = rootLayout;
    this.musicRecycler = musicRecycler;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MergeAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes have no parent to build
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MergeAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching LayoutParams, and attaching is done
    // by hand below; if attachToParent is true while parent is null, addView throws.
    View root = inflater.inflate(R.layout.activity_merge_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MergeAudioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each break leaves id set to the lookup that failed; for example, with ad_layout_container
    // found but card1 absent, the error names card1 and music_recycler is never searched.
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

      id = R.id.card2;
      LinearLayout card2 = ViewBindings.findChildViewById(rootView, id);
      if (card2 == null) {
        break missingId;
      }

      // The cast happens before the music_recycler lookup, so a root that is not a RelativeLayout
      // throws ClassCastException even if a later view is also missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.music_recycler;
      RecyclerView musicRecycler = ViewBindings.findChildViewById(rootView, id);
      if (musicRecycler == null) {
        break missingId;
      }

      return new MergeAudioBinding((RelativeLayout) rootView, adLayoutContainer, card1, card2,
          rootLayout, musicRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
