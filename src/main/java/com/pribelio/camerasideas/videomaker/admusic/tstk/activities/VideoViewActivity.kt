/*
 * Displays one media file whose path arrives in the launching intent, picking a viewer by file
 * extension: PNG and GIF go through Glide into an image view, MP4 plays in an ExoPlayer bound to
 * the player view, and several audio extensions play in an Android MediaPlayer with its own seek
 * bar and play button. For audio, a runnable posted to a handler reads the MediaPlayer position
 * every 300 ms to move the seek bar and the elapsed time. That loop starts on prepare or play and
 * is removed on pause and destroy. Lifecycle callbacks pause both players, and onDestroy releases
 * them and the native ad.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.activities

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.SeekBar
import android.widget.Toast

import ads.AdManager

import com.bumptech.glide.Glide
import com.videomaker.admusic.tstk.R

import app.binding.VideoViewBinding

import androidx.appcompat.app.AppCompatActivity

import java.io.IOException
import java.util.Locale

import logging.Logger

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

import com.google.android.exoplayer2.source.ProgressiveMediaSource

import utils.TimeFormatter

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer

class VideoViewActivity : AppCompatActivity() {

    companion object {
        /**
         * Extra key under which the caller puts the path; getVideoPathKey returns the same value.
         */
        const val videoPathKey = "video_path"

        fun getVideoPathKey(): String = videoPathKey

    }

    /**
     * Assigned in onCreate from the intent extra; the !! there throws if the extra is absent.
     */
    lateinit var videoPath: String
    /**
     * Built only for .mp4 paths and otherwise stays null, so release and pausePlayer must tolerate
     * null.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Created for every path, but it only gets a data source for audio extensions; it is still
     * released in onDestroy.
     */
    private val mediaPlayer = MediaPlayer()

    lateinit var binding: VideoViewBinding
    private val handler = Handler()
    /**
     * Each run posts itself again, so a single post starts a loop that lasts until removeCallbacks
     * is called.
     */
    private val progressRunnable = Runnable {
        updateProgress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        AdManager.getInstance(this).loadNativeAd(binding.myTemplate)
        videoPath = intent.getStringExtra(getVideoPathKey())!!
        // The seek bar works in milliseconds because its max is set to the audio duration. The
        // fromUser check keeps updateProgress from seeking when it sets progress itself.
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    mediaPlayer.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Lowercasing lets "PHOTO.PNG" match. This check stands alone; a .png path then runs
        // through the chain below and matches none of its branches.
        if (videoPath.lowercase(Locale.getDefault()).endsWith(".png")) {
            Glide.with(this)
                .asBitmap()
                .load(videoPath)
                .into(binding.gifView)
            binding.playerView.visibility = View.GONE
            supportActionBar!!.setTitle("Image View")
        }
        // The audio tests below have no leading dot, so any path ending in those letters, such as
        // "x.mp3", takes the audio branch.
        if (videoPath.lowercase(Locale.getDefault()).endsWith(".gif")) {
            Glide.with(this)
                .asGif()
                .load(videoPath)
                .into(binding.gifView)
            binding.playerView.visibility = View.GONE
            supportActionBar!!.setTitle("Gif View")
        } else if (videoPath.lowercase(Locale.getDefault()).endsWith(".mp4")) {
            supportActionBar!!.setTitle("Video View")
            setupVideoPlayer()
        } else if (videoPath.lowercase(Locale.getDefault()).endsWith("mp3") ||
            videoPath.lowercase(Locale.getDefault()).endsWith("ogg") ||
            videoPath.lowercase(Locale.getDefault()).endsWith("flac") ||
            videoPath.lowercase(Locale.getDefault()).endsWith("m4a") ||
            videoPath.lowercase(Locale.getDefault()).endsWith("wav") ||
            videoPath.lowercase(Locale.getDefault()).endsWith("aac")
        ) {
            // The audio icon fills the image view, since audio has nothing to show.
            Glide.with(this)
                .asBitmap()
                .load(R.drawable.ic_item_audio_merge)
                .into(binding.gifView)
            binding.playerView.visibility = View.GONE
            supportActionBar!!.setTitle("Audio View")
            // A file that can't be opened or decoded leaves the player unprepared, with a message.
            try {
                mediaPlayer.setDataSource(videoPath)
                // With a 185000 ms track, the seek bar max becomes 185000 and the end text shows
                // that duration formatted. The progress loop starts here even though playback
                // waits for the play button.
                mediaPlayer.setOnPreparedListener { mediaPlayer ->
                    binding.playButton.setImageResource(R.drawable.ic_baseline_play_arrow_24)
                    binding.controllerLayout.visibility = View.VISIBLE
                    binding.seekBar.max = mediaPlayer.duration
                    binding.endTimeText.text = TimeFormatter.formatTime(mediaPlayer.duration.toLong())
                    handler.postDelayed(progressRunnable, 300)
                }
                // Rewinds to 0 and resets the UI but does not remove the progress loop, which
                // keeps polling at position 0.
                mediaPlayer.setOnCompletionListener { mediaPlayer ->
                    mediaPlayer.seekTo(0)
                    binding.seekBar.progress = 0
                    binding.startTimeText.text = TimeFormatter.formatTime(0L)
                    binding.playButton.setImageResource(R.drawable.ic_baseline_play_arrow_24)
                }
                // Synchronous prepare blocks the main thread until the file is ready, or throws
                // IOException, which the catch reports.
                mediaPlayer.prepare()
            } catch (e: IOException) {
                e.printStackTrace()
                Toast.makeText(this, "invalid format", Toast.LENGTH_LONG).show()
            }
        }
        // Shown whatever type of file was opened.
        AdManager.getInstance(this).showInterstitial()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Toggles play and pause. The icon shows the action the next tap will take, and the progress
     * loop runs only while playing.
     */
    fun OnPlay(view: View) {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            binding.playButton.setImageResource(R.drawable.ic_baseline_play_arrow_24)
            handler.removeCallbacks(progressRunnable)
        } else {
            binding.playButton.setImageResource(R.drawable.ic_baseline_pause_24)
            mediaPlayer.start()
            handler.postDelayed(progressRunnable, 300)
        }
    }

    private fun updateProgress() {
        // MediaPlayer position in milliseconds, matching the seek bar units.
        val currentPosition = mediaPlayer.currentPosition
        binding.seekBar.progress = currentPosition
        binding.startTimeText.text = TimeFormatter.formatTime(currentPosition.toLong())
        handler.postDelayed(progressRunnable, 300)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            handler.removeCallbacks(progressRunnable)
        }
        pausePlayer()
        // The loop also runs while the audio is prepared but not playing.
        handler.removeCallbacks(progressRunnable)
        // Release comes after the runnable is removed, so no pending tick reads a released player.
        mediaPlayer.release()
        player?.release()
        binding.myTemplate.destroyNativeAd()
    }

    /**
     * Pauses audio and stops its loop, and clears play-when-ready on the video player. onStop
     * repeats the same steps.
     */
    override fun onPause() {
        super.onPause()
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            handler.removeCallbacks(progressRunnable)
        }
        pausePlayer()
    }

    override fun onStop() {
        super.onStop()
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            handler.removeCallbacks(progressRunnable)
        }
        pausePlayer()
    }

    /**
     * Function to prepare the MediaSource.
     */
    private fun prepareMediaSource(uri: Uri) {
        try {
            // Builds sources with the app name as user agent; the progressive source reads the
            // file at the parsed URI.
            val dataSourceFactory = DefaultDataSourceFactory(
                this,
                getString(R.string.app_name)
            )
            val videoSource =
                ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
            // Playback starts on its own once ready. Failures here are only printed, which leaves
            // a blank player.
            player!!.prepare(videoSource)
            player!!.setPlayWhenReady(true)
            player!!.addListener(PlayerEventListener())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Function to setup the media player.
     */
    private fun setupVideoPlayer() {
        try {
            // Created first because the lines below configure it through !!, and
            // prepareMediaSource relies on it being non-null.
            player = SimpleExoPlayer.Builder(this).build()

            // Fit mode scales the whole frame into the view, leaving bars where the aspect ratios
            // differ.
            binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
            binding.playerView.player = player

            val audioAttributes = com.google.android.exoplayer2.audio.AudioAttributes.Builder().setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MOVIE)
                .build()
            // The true argument has ExoPlayer handle audio focus for media playback.
            player!!.setAudioAttributes(audioAttributes, true)
            // The !! throws if the view has no surface view; the surrounding catch then skips
            // preparing the media.
            binding.playerView.videoSurfaceView!!.setOnClickListener { v -> }
            val uri = Uri.parse(videoPath)
            prepareMediaSource(uri)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Reads the player through the view, which holds one only after setupVideoPlayer assigned it,
     * so non-video types do nothing here.
     */
    private fun pausePlayer() {
        if (binding.playerView.player != null) {
            if (binding.playerView.player!!.playWhenReady) binding.playerView.player!!.setPlayWhenReady(false)
        }
    }

    /**
     * Only logs each playback state; it does not change any UI.
     */
    private class PlayerEventListener : Player.EventListener {

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_IDLE -> Logger.log("onPlayerStateChanged: STATE_IDLE.")
                Player.STATE_BUFFERING -> Logger.log("onPlayerStateChanged: STATE_BUFFERING.")
                Player.STATE_READY -> Logger.log("onPlayerStateChanged: Ready to play.")
                Player.STATE_ENDED -> Logger.log("onPlayerStateChanged: Video ended.")
            }
        }
    }
}
