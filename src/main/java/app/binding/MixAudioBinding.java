/*
 * Binds the activity_mix_audio layout, a ConstraintLayout root holding text labels, standard and
 * WindowedSeekBar seek bars, image views, a radio group with two radio buttons, and several
 * containers. Both inflate overloads build the tree and call bind. bind looks up 27 descendants in
 * a fixed order and throws a NullPointerException naming the first one that is absent. Only when
 * all 27 are found does the private constructor run, storing 20 of them as public final fields
 * alongside the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.pribelio.camerasideas.videomaker.admusic.tstk.views.WindowedSeekBar;
import com.videomaker.admusic.tstk.R;

public final class MixAudioBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id ad_layout, not an id matching the field name, so layout edits must keep
   * ad_layout.
   */
  @NonNull
  public final FrameLayout adLayoutContainer;

  /**
   * Fields ending in 1 and 2 come in pairs (title, start time, end time, volume seek bar, volume
   * text, windowed seek bar), each looked up by a matching pair of ids.
   */
  @NonNull
  public final TextView audioTitle1;

  @NonNull
  public final TextView audioTitle2;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final CardView card1;

  @NonNull
  public final TextView endTime1;

  @NonNull
  public final TextView endTime2;

  /**
   * endTimeMixPlayer, startTimeMixPlayer and mixPlayerSeekbar come from their own ids, separate
   * from the numbered pairs.
   */
  @NonNull
  public final TextView endTimeMixPlayer;

  @NonNull
  public final SeekBar mixPlayerSeekbar;

  /**
   * Named differently from the constructor parameter playPauseButton; it is filled from the id
   * play_pause_btn.
   */
  @NonNull
  public final ImageView playPauseBtn;

  /**
   * The group is exposed, but the two RadioButtons bind requires, longest and shortest, are not
   * stored as fields.
   */
  @NonNull
  public final RadioGroup radioBtnGroup;

  @NonNull
  public final TextView startTime1;

  @NonNull
  public final TextView startTime2;

  @NonNull
  public final TextView startTimeMixPlayer;

  @NonNull
  public final SeekBar volumeAudio1;

  @NonNull
  public final SeekBar volumeAudio2;

  @NonNull
  public final TextView volumeTxt1;

  @NonNull
  public final TextView volumeTxt2;

  /**
   * findChildViewById returns the found view cast to the declared type, so a layout entry of
   * another class fails with ClassCastException at this assignment in bind.
   */
  @NonNull
  public final WindowedSeekBar windowedSeekbar1;

  @NonNull
  public final WindowedSeekBar windowedSeekbar2;

  /**
   * Receives all 27 lookups in bind's order; longest, playerLayout, shortest, textView3,
   * thumbIcon1, thumbIcon2 and txtInfo are not assigned to any field.
   */
  private MixAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adLayoutContainer, @NonNull TextView audioTitle1,
      @NonNull TextView audioTitle2, @NonNull RelativeLayout bottomLayout,
      @NonNull CardView card1, @NonNull TextView endTime1, @NonNull TextView endTime2,
      @NonNull TextView endTimeMixPlayer, @NonNull RadioButton longest,
      @NonNull SeekBar mixPlayerSeekbar, @NonNull ImageView playPauseButton,
      @NonNull LinearLayout playerLayout, @NonNull RadioGroup radioBtnGroup,
      @NonNull RadioButton shortest, @NonNull TextView startTime1, @NonNull TextView startTime2,
      @NonNull TextView startTimeMixPlayer, @NonNull TextView textView3,
      @NonNull ImageView thumbIcon1, @NonNull ImageView thumbIcon2, @NonNull TextView txtInfo,
      @NonNull SeekBar volumeAudio1, @NonNull SeekBar volumeAudio2, @NonNull TextView volumeTxt1,
      @NonNull TextView volumeTxt2, @NonNull WindowedSeekBar windowedSeekbar1,
      @NonNull WindowedSeekBar windowedSeekbar2) {
    this.rootView = rootView;
    this.adLayoutContainer = adLayoutContainer;
    this.audioTitle1 = audioTitle1;
    this.audioTitle2 = audioTitle2;
    this.bottomLayout = bottomLayout;
    this.card1 = card1;
    this.endTime1 = endTime1;
    this.endTime2 = endTime2;
    this.endTimeMixPlayer = endTimeMixPlayer;
    this.mixPlayerSeekbar = mixPlayerSeekbar;
    this.playPauseBtn = playPauseButton;
    this.radioBtnGroup = radioBtnGroup;
    this.startTime1 = startTime1;
    this.startTime2 = startTime2;
    this.startTimeMixPlayer = startTimeMixPlayer;
    this.volumeAudio1 = volumeAudio1;
    this.volumeAudio2 = volumeAudio2;
    this.volumeTxt1 = volumeTxt1;
    this.volumeTxt2 = volumeTxt2;
    this.windowedSeekbar1 = windowedSeekbar1;
    this.windowedSeekbar2 = windowedSeekbar2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MixAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root's own layout_ attributes get no LayoutParams
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MixAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only guides LayoutParams here; attaching happens through addView, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_mix_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MixAudioBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each check either continues or breaks with id still set to the view just sought; the error
    // path below turns that id into a name.
    missingId: {
      id = R.id.ad_layout;
      FrameLayout adLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (adLayoutContainer == null) {
        break missingId;
      }

      id = R.id.audio_title_1;
      TextView audioTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (audioTitle1 == null) {
        break missingId;
      }

      id = R.id.audio_title_2;
      TextView audioTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (audioTitle2 == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.card1;
      CardView card1 = ViewBindings.findChildViewById(rootView, id);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.end_time1;
      TextView endTime1 = ViewBindings.findChildViewById(rootView, id);
      if (endTime1 == null) {
        break missingId;
      }

      id = R.id.end_time2;
      TextView endTime2 = ViewBindings.findChildViewById(rootView, id);
      if (endTime2 == null) {
        break missingId;
      }

      id = R.id.end_time_mix_player;
      TextView endTimeMixPlayer = ViewBindings.findChildViewById(rootView, id);
      if (endTimeMixPlayer == null) {
        break missingId;
      }

      // longest and shortest are RadioButtons that must be present; a missing longest is reported
      // before mixPlayerSeekbar is even searched.
      id = R.id.longest;
      RadioButton longest = ViewBindings.findChildViewById(rootView, id);
      if (longest == null) {
        break missingId;
      }

      id = R.id.mixPlayerSeekbar;
      SeekBar mixPlayerSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (mixPlayerSeekbar == null) {
        break missingId;
      }

      id = R.id.play_pause_btn;
      ImageView playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.player_layout;
      LinearLayout playerLayout = ViewBindings.findChildViewById(rootView, id);
      if (playerLayout == null) {
        break missingId;
      }

      id = R.id.radio_btn_group;
      RadioGroup radioBtnGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioBtnGroup == null) {
        break missingId;
      }

      id = R.id.shortest;
      RadioButton shortest = ViewBindings.findChildViewById(rootView, id);
      if (shortest == null) {
        break missingId;
      }

      id = R.id.start_time1;
      TextView startTime1 = ViewBindings.findChildViewById(rootView, id);
      if (startTime1 == null) {
        break missingId;
      }

      id = R.id.start_time2;
      TextView startTime2 = ViewBindings.findChildViewById(rootView, id);
      if (startTime2 == null) {
        break missingId;
      }

      id = R.id.start_time_mix_player;
      TextView startTimeMixPlayer = ViewBindings.findChildViewById(rootView, id);
      if (startTimeMixPlayer == null) {
        break missingId;
      }

      // textView3, thumb_icon1, thumb_icon2 and txt_info are required like the others but end up
      // in no field.
      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.thumb_icon1;
      ImageView thumbIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (thumbIcon1 == null) {
        break missingId;
      }

      id = R.id.thumb_icon2;
      ImageView thumbIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (thumbIcon2 == null) {
        break missingId;
      }

      id = R.id.txt_info;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.volume_audio_1;
      SeekBar volumeAudio1 = ViewBindings.findChildViewById(rootView, id);
      if (volumeAudio1 == null) {
        break missingId;
      }

      id = R.id.volume_audio_2;
      SeekBar volumeAudio2 = ViewBindings.findChildViewById(rootView, id);
      if (volumeAudio2 == null) {
        break missingId;
      }

      id = R.id.volume_txt_1;
      TextView volumeTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (volumeTxt1 == null) {
        break missingId;
      }

      id = R.id.volume_txt_2;
      TextView volumeTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (volumeTxt2 == null) {
        break missingId;
      }

      // These are the last two lookups; reaching the return below means all 27 were found.
      id = R.id.windowedSeekbar1;
      WindowedSeekBar windowedSeekbar1 = ViewBindings.findChildViewById(rootView, id);
      if (windowedSeekbar1 == null) {
        break missingId;
      }

      id = R.id.windowedSeekbar2;
      WindowedSeekBar windowedSeekbar2 = ViewBindings.findChildViewById(rootView, id);
      if (windowedSeekbar2 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after every lookup, so a layout that both lacks a view and
      // has another root type reports the missing view instead of a ClassCastException.
      return new MixAudioBinding((ConstraintLayout) rootView, adLayoutContainer, audioTitle1,
          audioTitle2, bottomLayout, card1, endTime1, endTime2, endTimeMixPlayer, longest,
          mixPlayerSeekbar, playPauseButton, playerLayout, radioBtnGroup, shortest, startTime1,
          startTime2, startTimeMixPlayer, textView3, thumbIcon1, thumbIcon2, txtInfo, volumeAudio1,
          volumeAudio2, volumeTxt1, volumeTxt2, windowedSeekbar1, windowedSeekbar2);
    }
    // Example: if only volume_txt_2 is absent, the first 24 lookups pass, id is volume_txt_2, and
    // the message ends with id/volume_txt_2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
