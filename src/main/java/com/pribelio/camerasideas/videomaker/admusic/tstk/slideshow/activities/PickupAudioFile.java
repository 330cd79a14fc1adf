/*
 * Lets the user pick background music for the slideshow, either from a track list fetched from a
 * server, with tracks downloaded on demand into the music folder, or from any audio file chosen
 * through the system content picker. initViews loads the list with Volley when online; when
 * offline it lists the files already in the music folder. The adapter's listener callbacks drive
 * preview playback through one MediaPlayer and track which row is loaded in it. Choosing a list
 * track copies it to temp.mp3 in the app folder, points ShareData.audioFile at that copy, resets
 * the trim, mix and processed flags and the fade and loop settings, then finishes. A tap on a
 * track that is not yet downloaded starts DownloadMusicTask, whose onPostExecute marks the item
 * downloaded and replays the same callback. The picker path also writes temp.mp3, but it leaves
 * ShareData.audioFile at the picked file's own path.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribelio.camerasideas.videomaker.admusic.tstk.MyApplication;
import com.videomaker.admusic.tstk.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import oa.MusicConfig;
import oa.MusicItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ta.MusicAdapter;

import utils.FileUtils;

import base.BaseActivity;

import prefs.ShareData;

import utils.UriHelper;

import ads.AdManager;

public class PickupAudioFile extends BaseActivity implements View.OnClickListener {

    private LinearLayout customMusicLayout;
    private RecyclerView recyclerView;
    /**
     * Rows shown by the adapter; every position passed to itemListener indexes this list. It is
     * filled by LoadMusicTask's response or, offline, from the music folder's files.
     */
    ArrayList<MusicItem> musicItems;
    private GridLayoutManager layoutManager;
    /**
     * Static so that onClick can compare the clicked view with it by identity.
     */
    public static ImageView backButton;
    public static Boolean isPausedByUser;
    private MediaPlayer mediaPlayer;
    private MyApplication application = MyApplication.getInstance();
    /**
     * Adapter position of the track loaded in mediaPlayer, or -1 when none is loaded;
     * onPlayClicked compares it with the tapped row to decide between loading a new track and
     * toggling.
     */
    private int playingPosition = -1;
    private int selectedPosition = -1;
    /**
     * Activity-level dialog dismissed in onPause; DownloadMusicTask has its own field of the same
     * name, which shadows this one inside the task.
     */
    private ProgressDialog progressDialog;
    /**
     * Height of the list in pixels, measured once after the first layout pass.
     */
    public static int listHeight;

    /**
     * Row whose download is in progress, or -1; onPostExecute reads it, and each new download
     * overwrites it.
     */
    int downloadPosition = -1;

    /**
     * Callbacks fired by the adapter rows; DownloadMusicTask also calls them after a download
     * finishes, so one tap still completes once the file exists.
     */
    private MusicAdapter.MusicItemListener itemListener = new MusicAdapter.MusicItemListener() {
        @Override
        public void onItemClicked(int position) {

            // playAfterDownload = true makes onPostExecute call onItemClicked again for this
            // position, which then takes the downloaded branch below.
            if (!musicItems.get(position).isDownloaded()) {
                Toast.makeText(application, "Downloading", Toast.LENGTH_SHORT).show();
                Log.d("TAGG", "onItemViewClicked_DOWNLOADING");
                downloadPosition = position;
                playAfterDownload = true;
                new DownloadMusicTask().execute(musicItems.get(position).getUrl(), musicItems.get(position).getTitle());
                return;
            }

            Log.d("TAGG", "onItemViewClicked_DOWNLOADED");

            // Static view that is null until FinalPreviewActivity has set it.
            if (FinalPreviewActivity.musicIcon != null) {
                FinalPreviewActivity.musicIcon.setVisibility(View.VISIBLE);
            }
            application.musicChanged = true;

            // A new track voids any earlier trim, mix or processing, and fade in, fade out and
            // loop go back to their configured defaults.
            FinalPreviewActivity.musicTrimmed = false;
            FinalPreviewActivity.musicMixed = false;
            FinalPreviewActivity.musicApplied = false;
            ShareData.audioTrimmed = false;
            ShareData.audioMixed = false;
            MyApplication.musicProcessed = false;
            if (MyApplication.defaultFadeIn) {
                MyApplication.fadeIn = true;
            } else {
                MyApplication.fadeIn = false;
            }
            if (MyApplication.defaultFadeOut) {
                MyApplication.fadeOut = true;
            } else {
                MyApplication.fadeOut = false;
            }
            if (MyApplication.defaultLoop) {
                MyApplication.loop = true;
            } else {
                MyApplication.loop = false;
            }

            // Every chosen track goes to the same temp.mp3, so the old copy is removed first.
            File file = new File(FileUtils.appFolder, "temp.mp3");
            if (file.exists()) {
                FileUtils.deleteFile(file);
            }
            // This is set before the copy, so it names temp.mp3 whether or not the copy succeeds.
            ShareData.audioFile = file.getAbsolutePath();
            try {
                // finish is reached only when the copy succeeds; on an IOException the activity
                // stays open.
                FileUtils.copyFile(new File(musicItems.get(position).getUrl()), file.getAbsoluteFile());
                finish();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Runs on both paths, after finish when the copy succeeded.
            AdManager.getInstance(PickupAudioFile.this).showInterstitial();
        }

        @Override
        public void onPlayClicked(int position) {
            clickedPosition =  position;
            // The preview stops, and playAfterDownload = false makes onPostExecute call
            // onPlayClicked to start the preview once the file is saved.
            if (!musicItems.get(position).isDownloaded()) {
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        resetPlayState();
                    }
                }
                downloadPosition = position;
                playAfterDownload = false;
                new DownloadMusicTask().execute(musicItems.get(position).getUrl()
                        , musicItems.get(position).getTitle());
                return;
            }

            if (position != playingPosition) {

                // Stores the previous playingPosition, since it is updated only below; the first
                // stored value is -1.
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                        .edit().putInt("songs", playingPosition).apply();

                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        resetPlayState();
                    }
                    // The previous track's player is done with.
                    mediaPlayer.release();
                }
                // Set before create, so after a failed create the next tap on the same row takes
                // the toggle branch, where the null check stops it.
                playingPosition = position;
                mediaPlayer = MediaPlayer.create(getApplicationContext(),
                        Uri.fromFile(new File(musicItems.get(position).getUrl())));
                // null when the file can't be played, e.g. a corrupt or partial download.
                if (mediaPlayer == null) {
                    Toast.makeText(PickupAudioFile.this, "Audio file not supported", Toast.LENGTH_SHORT).show();
                    return;
                }
                mediaPlayer.start();

                showPlayingState();

            } else {
                // Same row: only pause or resume; the row icons are not changed here.
                selectedPosition = position;
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    } else {
                        mediaPlayer.start();
                    }
                }
            }
        }

        @Override
        public void onPauseClicked(int position) {
            Log.d("TAGG", "onItemViewClickedPause");
            selectedPosition = position;
            if (mediaPlayer.isPlaying()) {
                isPausedByUser = Boolean.TRUE;
                mediaPlayer.pause();
            }
            // Icons are reset even when nothing was playing.
            resetPlayState();

        }
    };

    private boolean playAfterDownload = false;
    private int clickedPosition;

    /**
     * Canonical paths resolve ".." and symlinks, so a title such as "../x" that leads outside the
     * folder gives false. The separator is appended so that base "/music" does not match
     * "/music2/a.mp3". Any IOException counts as outside.
     */
    private static boolean isInsideMusicFolder(File file) {
        try {
            String base = new File(MusicConfig.folderPath).getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network counts as usable only when there is an active network that is both available
        // and connected.
        return (manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isAvailable() && manager.getActiveNetworkInfo().isConnected());
    }

    private void initViews() {
        this.customMusicLayout = findViewById(R.id.ll_custom_music);
        this.recyclerView = findViewById(R.id.rv_music);
        this.layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        backButton = findViewById(R.id.ivBack);
        backButton.setOnClickListener(this);
        this.customMusicLayout.setOnClickListener(this);

        // Measures the list once: the listener removes itself on its first call.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                listHeight = recyclerView.getHeight();
            }
        });
        // listFiles returns null for a folder that does not exist, so the folder is created before
        // it is listed; it is still null when the folder can't be made or read.
        if (!new File(MusicConfig.folderPath).exists()) {
            new File(MusicConfig.folderPath).mkdirs();
        }

        // The request is not waited on; listing goes ahead whatever the user answers.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.INTERNET}, 11);
        }
        musicItems = new ArrayList<>();
        File[] downloadedFiles = new File(MusicConfig.folderPath).listFiles();

        findViewById(R.id.no_internet_txt).setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // Online: load the server list. Offline with saved files: show only those. Otherwise: show
        // the no-internet text instead of the list.
        if (isNetworkAvailable()) {
            new LoadMusicTask().execute();
        } else if (downloadedFiles != null && downloadedFiles.length > 0) {

            Log.d("TAGG", "DOWNLOADED FILES AVAILABLE");
            // Walks the listFiles array from its end; listFiles gives no guaranteed order.
            for (int i = downloadedFiles.length-1; i >= 0; i--) {
                String title = downloadedFiles[i].getName();
                // Drops a four-character extension, e.g. "Song.mp3" becomes "Song"; a name shorter
                // than four characters throws StringIndexOutOfBoundsException.
                title = title.substring(0, title.length() - 4);
                musicItems.add(new MusicItem(title, downloadedFiles[i].getAbsolutePath(), true));
            }
            showNoInternetToast();
            MusicAdapter musicAdapter = new MusicAdapter(musicItems);
            musicAdapter.setItemListener(itemListener);
            recyclerView.setAdapter(musicAdapter);
        } else {
            findViewById(R.id.no_internet_txt).setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void showNoInternetToast() {
        Toast.makeText(application, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * Only the attached, visible rows are touched; rows scrolled off screen get their icons when
     * the adapter rebinds them. Both branches end with the play icon shown, and any exception,
     * such as a row without these views, is only logged.
     */
    private void resetPlayState() {
        try {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View view = recyclerView.getChildAt(i);
                ImageView play = view.findViewById(R.id.iv_play);
                ImageView stop = view.findViewById(R.id.iv_stop);
                if (selectedPosition == recyclerView.getChildAdapterPosition(view)) {
                    stop.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);
                } else {
                    play.setVisibility(View.VISIBLE);
                    stop.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the stop icon on the visible row whose adapter position is playingPosition and the play
     * icon on all others.
     */
    private void showPlayingState() {
        // Like resetPlayState, this walks only visible rows and logs any exception.
        try {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View view = recyclerView.getChildAt(i);
                ImageView play = view.findViewById(R.id.iv_play);
                ImageView stop = view.findViewById(R.id.iv_stop);
                if (playingPosition == recyclerView.getChildAdapterPosition(view)) {
                    play.setVisibility(View.GONE);
                    stop.setVisibility(View.VISIBLE);
                } else {
                    stop.setVisibility(View.GONE);
                    play.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Request code 1 is the GET_CONTENT picker started in onClick.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // With RESULT_OK the picker is expected to return a non-null Intent.
                Uri selectedAudio = data.getData();
                if (selectedAudio != null) {
                    application.musicChanged = true;
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    try {
                        try {
                            // Turns the content URI into a filesystem path that the
                            // FileInputStream below can open.
                            ShareData.audioFile = UriHelper.getRealPath(this, selectedAudio);
                            Log.e("TAG", "Share.audio_file " + ShareData.audioFile + " extension :");
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            // No path: the previous track's path must not be taken for this one.
                            ShareData.audioFile = null;
                        }
                        // Uses contains rather than endsWith, so a path such as "/a.mp3dir/b.ogg"
                        // passes, while a path with none of the three strings is rejected.
                        if (ShareData.audioFile != null && (ShareData.audioFile.contains(".mp3") || ShareData.audioFile.contains(".wav") || ShareData.audioFile.contains(".wma"))) {
                            // Makes sure the app folder exists before temp.mp3 is created in it.
                            FileUtils.appFolder.mkdirs();
                            File file = new File(FileUtils.appFolder, "temp.mp3");
                            Log.e("TAg", "tempFile = " + file.getAbsolutePath());
                            Log.e("TAg", "audio_file = " + ShareData.audioFile);
                            if (file.exists()) {
                                FileUtils.deleteFile(file);
                            }
                            // Copies in 1 KB blocks until read returns -1 at end of stream.
                            inputStream = new FileInputStream(ShareData.audioFile);
                            fileOutputStream = new FileOutputStream(file);
                            byte[] buf = new byte[1024];
                            while (true) {
                                int len = inputStream.read(buf);
                                if (len <= 0) {
                                    break;
                                }
                                fileOutputStream.write(buf, 0, len);
                            }
                            if (FinalPreviewActivity.musicIcon != null) {
                                FinalPreviewActivity.musicIcon.setVisibility(View.VISIBLE);
                            }

                            FinalPreviewActivity.musicTrimmed = false;
                            FinalPreviewActivity.musicMixed = false;
                            FinalPreviewActivity.musicApplied = false;
                            ShareData.audioTrimmed = false;
                            ShareData.audioMixed = false;
                            MyApplication.musicProcessed = false;
                            if (MyApplication.defaultFadeIn) {
                                MyApplication.fadeIn = true;
                            } else {
                                MyApplication.fadeIn = false;
                            }
                            if (MyApplication.defaultFadeOut) {
                                MyApplication.fadeOut = true;
                            } else {
                                MyApplication.fadeOut = false;
                            }
                            if (MyApplication.defaultLoop) {
                                MyApplication.loop = true;
                            } else {
                                MyApplication.loop = false;
                            }

                            // Reached only after the whole copy succeeded; an IOException skips it
                            // and the activity stays open.
                            finish();
                        } else {
                            Toast.makeText(this, "Audio file not supported", Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // The output stream is opened only after the input stream, and may have
                        // failed to open when the input did.
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                                if (fileOutputStream != null) fileOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    Toast.makeText(this, "Audio file not supported", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Called for every request code, after the picker result has been handled.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            onBackPressed();
        } else if (view == customMusicLayout) {
            Intent intent = new Intent();
            intent.setType("audio/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            // The result comes back to onActivityResult under request code 1.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When isReady is false, no layout or player is set up; onPause and onDestroy check
        // mediaPlayer for null and do nothing.
        if (ShareData.isReady(this)) {
            setContentView(R.layout.activity_pickup_audio_file);
            // Idle player so that onPause and onDestroy have one to call; the first new track in
            // onPlayClicked releases it.
            mediaPlayer = new MediaPlayer();
            initViews();
            AdManager.getInstance(this).loadBanner(this,
                    findViewById(R.id.pickupAudio_framelayout));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareData.skipResume = false;
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            // The preview is paused when the activity leaves the foreground, and nothing in
            // onResume restarts it.
            mediaPlayer.pause();
            this.resetPlayState();
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public static Boolean resumeFlag = Boolean.valueOf(true);

    @Override
    protected void onResume() {
        super.onResume();
        if (!ShareData.skipResume && resumeFlag.booleanValue()) {
        }
    }

    /**
     * doInBackground only queues the request. Volley calls onResponse on the main thread, which is
     * why the adapter is set there rather than in onPostExecute.
     */
    class LoadMusicTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, MusicConfig.serverUrl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                JSONObject object = new JSONObject(response);
                                JSONArray array = object.getJSONArray("music");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject jsonObject = array.getJSONObject(i);
                                    String title = jsonObject.getString("title");
                                    String url = jsonObject.getString("url");
                                    MusicItem item;
                                    // The title comes from the server; a title that leads outside
                                    // the music folder fails the check and the item is listed as
                                    // not downloaded.
                                    File file = new File(MusicConfig.folderPath + title + ".mp3");
                                    if (file.exists() && isInsideMusicFolder(file)) {
                                        item = new MusicItem(title, file.getAbsolutePath(), true);
                                    } else {
                                        item = new MusicItem(title, url, false);
                                    }
                                    Log.d("TAGG", item.getTitle() + " : " + item.getUrl());
                                    musicItems.add(item);
                                }
                                // Items are appended to the list, which initViews created empty.
                                MusicAdapter musicAdapter = new MusicAdapter(musicItems);
                                musicAdapter.setItemListener(itemListener);
                                recyclerView.setAdapter(musicAdapter);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {
                // Errors are ignored, so on failure the list stays empty.
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });

            Volley.newRequestQueue(PickupAudioFile.this)
                    .add(stringRequest);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }

    /**
     * params[0] is the URL and params[1] is the title; returns the saved path, or null on any
     * failure.
     */
    private class DownloadMusicTask extends AsyncTask<String, Integer, String> {
        ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            String filePath;
            filePath = MusicConfig.folderPath + params[1] + ".mp3";
            try {
                // Rejects a title that would write outside the music folder before any network
                // access.
                if (!isInsideMusicFolder(new File(filePath))) {
                    throw new IOException("Invalid music title: " + params[1]);
                }
                URL url = new URL(params[0]);
                URLConnection urlConnection = url.openConnection();
                urlConnection.connect();
                // The first connection only supplies the length used for percentages.
                int lengthOfFile = urlConnection.getContentLength();
                //downloading
                InputStream inputStream = new BufferedInputStream(url.openStream());
                OutputStream outputStream = new FileOutputStream(filePath);
                byte data[] = new byte[1024];
                long total = 0;
                int count;
                while ((count = inputStream.read(data)) != -1) {
                    total += count;
                    // E.g. 1024 of 4096 bytes gives 25; a length of -1 (unknown) gives negative
                    // values, and 0 throws ArithmeticException, which the catch turns into a
                    // failed download.
                    publishProgress((int) (total * 100 / lengthOfFile));
                    outputStream.write(data, 0, count);
                    Log.d("TAGG", "P: " + total);
                }
                outputStream.flush();
                outputStream.close();
                inputStream.close();
            } catch (Exception e) {
                Log.d("TAGG", String.valueOf(e));
                // A failed download is not kept, so it is never taken for a downloaded track.
                if (isInsideMusicFolder(new File(filePath))) {
                    new File(filePath).delete();
                }
                return null;
            }
            return filePath;
        }


        @Override
        protected void onPostExecute(String filePath) {
            super.onPostExecute(filePath);
            Log.d("TAGG", "SAVED: " + filePath);
            // This is the task's own dialog from onPreExecute, so it is normally non-null.
            if (progressDialog != null) {
                progressDialog.dismiss();
                // null when the download failed: the item stays not downloaded.
                if (filePath == null) {
                    Toast.makeText(PickupAudioFile.this, "Download failed", Toast.LENGTH_SHORT).show();
                    downloadPosition = -1;
                    return;
                }
                try {
                    if (playAfterDownload) {
                        // Guards against a list that was replaced or shortened during the
                        // download.
                        if (musicItems != null && downloadPosition < musicItems.size()) {
                            musicItems.get(downloadPosition).setPath(filePath);
                            musicItems.get(downloadPosition).setDownloaded(true);
                            itemListener.onItemClicked(downloadPosition);
                            downloadPosition = -1;
                        }
                    } else {
                        if (musicItems != null && downloadPosition < musicItems.size()) {
                            musicItems.get(downloadPosition).setPath(filePath);
                            musicItems.get(downloadPosition).setDownloaded(true);
                            itemListener.onPlayClicked(downloadPosition);
                            downloadPosition=-1;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            Log.d("TAGG_CHECK", "Percent: "+values[0]);
            // Shows the bare percent number.
            progressDialog.setMessage("Progress: " + values[0]);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Non-cancelable, so it blocks the screen until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(PickupAudioFile.this);
            progressDialog.setTitle("Downloading");
            progressDialog.setMessage("Progress: ");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }


}
