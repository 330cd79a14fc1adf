/*
 * Binds the activity_pick_mix_audio layout, whose root is a ConstraintLayout, exposing a frame,
 * two text labels and a RecyclerView. bind requires eight views under the root in a fixed order
 * and reports the first one not found by its resource name. The inflate overloads only create the
 * tree, optionally attach it, and delegate to bind. The private constructor is reached only from
 * bind, once all lookups have succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.videomaker.admusic.tstk.R;

public final class PickMixAudioBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final TextView firstAudioName;

  @NonNull
  public final RecyclerView recyclerMusic;

  @NonNull
  public final TextView secondAudioName;

  /**
   * Receives all eight looked-up views but stores only four of them plus the root; bottomLayout,
   * btnMixAudios, card1 and txtInfo are required, yet no field keeps them.
   */
  private PickMixAudioBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull RelativeLayout bottomLayout, @NonNull ImageView btnMixAudios,
      @NonNull CardView card1, @NonNull TextView firstAudioName,
      @NonNull RecyclerView recyclerMusic, @NonNull TextView secondAudioName,
      @NonNull TextView txtInfo) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.firstAudioName = firstAudioName;
    this.recyclerMusic = recyclerMusic;
    this.secondAudioName = secondAudioName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickMixAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickMixAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams during inflation only; the root is attached by the addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_pick_mix_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickMixAudioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Example: if ad_layout, bottom_layout and btn_mix_audios exist but card1 does not, the block
    // breaks with id set to card1, and the later views are not searched.
    missingId: {
      id = R.id.ad_layout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_mix_audios;
      ImageView btnMixAudios = ViewBindings.findChildViewById(rootView, id);
      if (btnMixAudios == null) {
        break missingId;
      }

      id = R.id.card1;
      CardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.first_audio_name;
      TextView firstAudioName = ViewBindings.findChildViewById(rootView, id);
      if (firstAudioName == null) {
        break missingId;
      }

      id = R.id.recycler_music;
      RecyclerView recyclerMusic = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMusic == null) {
        break missingId;
      }

      id = R.id.second_audio_name;
      TextView secondAudioName = ViewBindings.findChildViewById(rootView, id);
      if (secondAudioName == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, so a wrong root type shows up as
      // ClassCastException after all views are found.
      return new PickMixAudioBinding((ConstraintLayout) rootView, adLayout, bottomLayout,
          btnMixAudios, card1, firstAudioName, recyclerMusic, secondAudioName, txtInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
