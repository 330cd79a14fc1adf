/*
 * Lists the device's music files and lets the user fill two slots by tapping tracks, first and
 * then second. It then hands both tracks to MixAudioActivity. Taps go through the adapter's
 * listener, which sets the selected flags and the AudioModel fields. The remove buttons clear only
 * a flag and its label, and OnMixAudios reads the flags and the fields together. onCreate must
 * inflate the binding before loadAudioTracks, since the list, the labels and the listener all
 * reach it through getBinding().
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.activities;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapters.AudioAdapter;

import ads.AdManager;

import app.binding.PickMixAudioBinding;

import androidx.appcompat.app.ActionBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import listeners.OnAudioClickListener;

import models.AudioModel;

public final class PickMixAudioActivity extends androidx.appcompat.app.AppCompatActivity {
   public PickMixAudioBinding binding;
   private AudioAdapter adapter;
   /**
    * Each flag says whether its slot is filled. The matching AudioModel is read only by
    * OnMixAudios, and only when both flags are true.
    */
   private boolean firstSelected;
   private AudioModel firstAudio;
   private boolean secondSelected;
   private AudioModel secondAudio;

   @Override
   public boolean onSupportNavigateUp() {
      this.onBackPressed();
      return super.onSupportNavigateUp();
   }

   /**
    * Builds the whole list in one pass on the calling thread, then sets a new layout manager and
    * adapter on the RecyclerView.
    */
   public final void loadAudioTracks(Context context) {
      List<AudioModel> audioModels = new ArrayList<>();
      Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
      // The order of these columns fixes the cursor indexes 0 to 3 read below: path, title,
      // artist, duration.
      String[] projection = new String[]{"_data", "title", "artist", "duration"};
      // Only rows marked as music are returned, in the provider's own order, since no sort order
      // is given. A null cursor skips the loop, and the list is still set up, empty.
      Cursor cursor = context.getContentResolver().query(uri, projection, "is_music != 0", null, null);
      if (cursor != null) {
         while (cursor.moveToNext()) {
            // A model is built for every row but kept only if its path passes the extension check
            // below.
            AudioModel audioModel = new AudioModel();
            String path = cursor.getString(0);
            String name = cursor.getString(1);
            String artist = cursor.getString(2);
            long duration = cursor.getLong(3);
            audioModel.setName(name);
            audioModel.setArtist(artist);
            audioModel.setPath(path);
            audioModel.setDuration(duration);
            // endsWith is case-sensitive, so a path ending in ".MP3" is left out, as is a row with
            // no path.
            if (path != null && (path.endsWith(".aac") || path.endsWith(".mp3") || path.endsWith(".wav") || path.endsWith(".ogg") || path.endsWith(".ac3") || path.endsWith(".m4a"))) {
               Log.v("mTAG", "trackName :" + audioModel.getName() + ", trackDetail :" + audioModel.getArtist() + ", trackUrl :" + audioModel.getPath());
               audioModels.add(audioModel);
            }
         }

         cursor.close();
      }

      this.getBinding().recyclerMusic.setLayoutManager(new LinearLayoutManager(this));
      // The adapter gets the filtered list; if no file matches, nothing shows and no tap can fill
      // a slot.
      this.adapter = new AudioAdapter(this, audioModels);
      this.adapter.setOnAudioClickListener(new OnAudioClickListener() {
         @Override
         public void onAudioClick(AudioModel audioModel) {
            // The first tap fills the first slot, the next one the second slot
            if (!isFirstSelected()) {
               setFirstSelected(true);
               PickMixAudioActivity.this.onFirstAudioChanged(audioModel.getPath());
               getBinding().firstAudioName.setText(audioModel.getName());
               setFirstAudio(audioModel);
            } else {
               // With both slots filled, further taps do nothing until a remove button frees a
               // slot. Example: tap A fills first, tap B fills second; after remove-first, tap C
               // fills first with C and B stays second.
               if (!isSecondSelected()) {
                  setSecondSelected(true);
                  PickMixAudioActivity.this.onSecondAudioChanged(audioModel.getPath());
                  getBinding().secondAudioName.setText(audioModel.getName());
                  setSecondAudio(audioModel);
               }

            }
         }
      });
      this.getBinding().recyclerMusic.setAdapter(adapter);
   }

   public final AudioModel getFirstAudio() {
      return this.firstAudio;
   }

   public final AudioModel getSecondAudio() {
      return this.secondAudio;
   }

   public final PickMixAudioBinding getBinding() {
      return this.binding;
   }

   public final boolean isFirstSelected() {
      return this.firstSelected;
   }

   public final boolean isSecondSelected() {
      return this.secondSelected;
   }

   public final void setFirstAudio(AudioModel firstAudio) {
      this.firstAudio = firstAudio;
   }

   public final void setSecondAudio(AudioModel secondAudio) {
      this.secondAudio = secondAudio;
   }

   public final void setBinding(PickMixAudioBinding binding) {
      this.binding = binding;
   }

   /**
    * Does nothing unless both slots are filled. Each slot's path, name and duration go out as
    * extras under first_ and second_ keys. finish() then removes this screen, so going back from
    * the mixer skips it. A requireNonNull throws if a flag is set without its model, and the catch
    * only prints that exception.
    */
   public final void OnMixAudios(View view) {
      try {
         if (this.firstSelected && this.secondSelected) {
            Intent intent = new Intent(this, MixAudioActivity.class);
            AudioModel audio = this.getFirstAudio();
            Objects.requireNonNull(audio);
            intent.putExtra("first_audio_url", audio.getPath());
            intent.putExtra("first_audio_name", audio.getName());
            intent.putExtra("first_audio_duration", audio.getDuration());
            audio = this.getSecondAudio();
            Objects.requireNonNull(audio);
            intent.putExtra("second_audio_name", audio.getName());
            intent.putExtra("second_audio_url", audio.getPath());
            intent.putExtra("second_audio_duration", audio.getDuration());
            this.startActivity(intent);
            this.finish();
         }

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public final void OnRemoveAudioFirst(View view) {
      // Only the flag and the label are cleared. firstAudio keeps the old model until the next tap
      // refills the slot, and OnMixAudios ignores it meanwhile because the flag is false.
      this.firstSelected = false;
      this.getBinding().firstAudioName.setText("");
   }

   /**
    * Same as OnRemoveAudioFirst, for the second slot.
    */
   public final void OnRemoveAudioSecond(View view) {
      this.secondSelected = false;
      this.getBinding().secondAudioName.setText("");
   }

   public final void setFirstSelected(boolean firstSelected) {
      this.firstSelected = firstSelected;
   }

   public final void onFirstAudioChanged(String audioPath) {
   }

   public final void setSecondSelected(boolean secondSelected) {
      this.secondSelected = secondSelected;
   }

   public final void onSecondAudioChanged(String audioPath) {
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setBinding(PickMixAudioBinding.inflate(this.getLayoutInflater()));
      this.setContentView(this.getBinding().getRoot());
      ActionBar actionBar = this.getSupportActionBar();
      // Throws before the list loads if the theme gives this activity no action bar.
      Objects.requireNonNull(actionBar);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setTitle("Audio Mixer");
      AdManager.Companion.getInstance(this).loadBanner(this, this.getBinding().adLayout);
      AdManager.Companion.getInstance(this).loadInterstitial();
      // Runs last, after the binding is the content view, because it attaches the adapter to the
      // inflated RecyclerView.
      this.loadAudioTracks(this);
   }
}
