/*
 * Inflates or binds the activity_split_audio layout rooted at a RelativeLayout. bind looks up ten
 * child views in a fixed order. It stops at the first one missing and throws a
 * NullPointerException naming its resource; otherwise it builds the binding. Five of the views are
 * kept as public fields: the ad container, the player view, the card, the seek bar and its time
 * text. getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.videomaker.admusic.tstk.R;

public final class SplitAudioBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adLayoutContainer;

  @NonNull
  public final PlayerView audioPlayerView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final SeekBar seekBarSplitTime;

  @NonNull
  public final TextView splitTimeText;

  /**
   * All ten located views arrive here, but only the ones with matching fields are stored. The
   * three ImageViews and the title and duration TextViews must exist for bind to succeed, yet they
   * cannot be reached through this class.
   */
  private SplitAudioBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adLayoutContainer, @NonNull PlayerView audioPlayerView,
      @NonNull CardView cardView, @NonNull ImageView chnageMusic, @NonNull ImageView icAudioThumb,
      @NonNull ImageView imgChnagemusic, @NonNull SeekBar seekbarSplitTime,
      @NonNull TextView splitTimTxt, @NonNull TextView txtAudioTitle, @NonNull TextView txtDuration) {
    this.rootView = rootView;
    this.adLayoutContainer = adLayoutContainer;
    this.audioPlayerView = audioPlayerView;
    this.cardView = cardView;
    // Field names differ from the ids: seekBarSplitTime comes from seekbar_split_time and
    // splitTimeText from split_tim_txt.
    this.seekBarSplitTime = seekbarSplitTime;
    this.splitTimeText = splitTimTxt;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplitAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplitAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_split_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplitAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in declaration order, so the first absent id wins. If card1 and txt_duration
    // are both missing, the message names card1 and the later ids are never searched.
    missingId: {
      id = R.id.ad_layout_container;
      FrameLayout adLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutContainer == null) {
        break missingId;
      }

      id = R.id.audioconvert_player_view;
      PlayerView audioPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayerView == null) {
        break missingId;
      }

      id = R.id.card1;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.chnage_music;
      ImageView chnageMusic = ViewBindings.findChildViewById(rootView, id);
      if (chnageMusic == null) {
        break missingId;
      }

      id = R.id.ic_audio_thumb;
      ImageView icAudioThumb = ViewBindings.findChildViewById(rootView, id);
      if (icAudioThumb == null) {
        break missingId;
      }

      id = R.id.img_chnagemusic;
      ImageView imgChnagemusic = ViewBindings.findChildViewById(rootView, id);
      if (imgChnagemusic == null) {
        break missingId;
      }

      id = R.id.seekbar_split_time;
      SeekBar seekbarSplitTime = ViewBindings.findChildViewById(rootView, id);
      if (seekbarSplitTime == null) {
        break missingId;
      }

      id = R.id.split_tim_txt;
      TextView splitTimTxt = ViewBindings.findChildViewById(rootView, id);
      if (splitTimTxt == null) {
        break missingId;
      }

      id = R.id.txt_audio_title;
      TextView txtAudioTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAudioTitle == null) {
        break missingId;
      }

      id = R.id.txt_duration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      // Reached only after every child has been found; the cast throws ClassCastException when the
      // root is not a RelativeLayout.
      return new SplitAudioBinding((RelativeLayout) rootView, adLayoutContainer, audioPlayerView,
          cardView, chnageMusic, icAudioThumb, imgChnagemusic, seekbarSplitTime, splitTimTxt,
          txtAudioTitle, txtDuration);
    }
    // Reached only through a break, so id holds the last id assigned, which is the one that
    // failed. getResourceName gives the full package:type/entry form of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
