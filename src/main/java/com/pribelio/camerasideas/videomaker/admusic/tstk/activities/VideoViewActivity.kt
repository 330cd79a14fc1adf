package com.pribelio.camerasideas.videomaker.admusic.tstk.activities

import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.SeekBar

import ads.AdManager

import com.bumptech.glide.b_2
import com.videomaker.admusic.tstk.R

import app.binding.VideoViewBinding

import f.c_2

import java.util.Locale

import logging.Logger

import n5.r_2

import s4.y_2

import utils.TimeFormatter

import w3.j_2
import w3.n0_2
import w3.v0_2

class VideoViewActivity : c_2() {

    companion object {
        private val videoPathKey = "video_path"

        fun getVideoPathKey(): String = videoPathKey

    }

    lateinit var videoPath: String
    private var player: v0_2? = null
    private val mediaPlayer = MediaPlayer()

    lateinit var binding: VideoViewBinding
    private val handler = Handler()
    private val progressRunnable = Runnable {
        updateProgress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = VideoViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        u0()!!.s(true)
        u0()!!.t(true)
        AdManager.getInstance(this).loadTemplate(binding.myTemplate)
        videoPath = intent.getStringExtra(VideoToGifActivity.VIDEO_PATH)!!
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // updateProgress sets the progress in code every tick, which also fires this
                // callback; without the fromUser guard each tick would seek the player back to its
                // own position.
                if (fromUser) {
                    mediaPlayer.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // The ".png" check is not chained to the ones below, but a path ending in ".png" matches
        // none of the later suffixes, so only this branch runs for it.
        if (videoPath.lowercase(Locale.getDefault()).endsWith(".png")) {
            b_2.v(this)
                .f()
                .I0(videoPath)
                .B0(binding.gifView)
            binding.playerView.visibility = View.GONE
            u0()!!.y("Image View")
        }
        if (videoPath.lowercase(Locale.getDefault()).endsWith(".gif")) {
            b_2.v(this)
                .l()
                .I0(videoPath)
                .B0(binding.gifView)
            binding.playerView.visibility = View.GONE
            u0()!!.y("Gif View")
        } else if (videoPath.lowercase(Locale.getDefault()).endsWith(".mp4")) {
            u0()!!.y("Video View")
            setupVideoPlayer()
        } else if (videoPath.lowercase(Locale.getDefault()).endsWith("mp3") ||
            videoPath.lowercase(Locale.getDefault()).endsWith("ogg") ||
            videoPath.lowercase(Locale.getDefault()).endsWith("flac") ||
            videoPath.lowercase(Locale.getDefault()).endsWith("m4a") ||
            videoPath.lowercase(Locale.getDefault()).endsWith("wav") ||
            videoPath.lowercase(Locale.getDefault()).endsWith("aac")
        ) {
            b_2.v(this)
                .f()
                .G0(R.drawable.ic_item_audio_merge)
                .B0(binding.gifView)
            binding.playerView.visibility = View.GONE
            u0()!!.y("Audio View")
            mediaPlayer.setDataSource(videoPath)
            mediaPlayer.setOnPreparedListener { mediaPlayer ->
                binding.playButton.setImageResource(R.drawable.ic_baseline_play_arrow_24)
                binding.controllerLayout.visibility = View.VISIBLE
                // The seek bar works in milliseconds, so progress can go straight to seekTo; a
                // 3-minute track gives max 180000.
                binding.seekBar.max = mediaPlayer.duration
                binding.endTimeText.text = TimeFormatter.formatDuration(mediaPlayer.duration.toLong())
                // This starts the 300 ms polling loop as soon as the audio is prepared, before
                // playback begins.
                handler.postDelayed(progressRunnable, 300)
            }
            mediaPlayer.setOnCompletionListener { mediaPlayer ->
                mediaPlayer.seekTo(0)
                binding.seekBar.progress = 0
                binding.startTimeText.text = TimeFormatter.formatDuration(0L)
                binding.playButton.setImageResource(R.drawable.ic_baseline_play_arrow_24)
            }
            // The listeners are set before this synchronous prepare so they are in place when
            // preparation finishes.
            mediaPlayer.prepare()
        }
        AdManager.getInstance(this).showAd()
    }

    override fun B0(): Boolean {
        onBackPressed()
        return super.B0()
    }

    fun OnPlay(view: View) {
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            binding.playButton.setImageResource(R.drawable.ic_baseline_play_arrow_24)
            // Removing the callback ends the self-reposting loop; otherwise the UI keeps polling
            // while paused.
            handler.removeCallbacks(progressRunnable)
        } else {
            binding.playButton.setImageResource(R.drawable.ic_baseline_pause_24)
            mediaPlayer.start()
            handler.postDelayed(progressRunnable, 300)
        }
    }

    private fun updateProgress() {
        val currentPosition = mediaPlayer.currentPosition
        binding.seekBar.progress = currentPosition
        binding.startTimeText.text = TimeFormatter.formatDuration(currentPosition.toLong())
        // Reposting itself keeps the loop going every 300 ms until removeCallbacks is called.
        handler.postDelayed(progressRunnable, 300)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
            handler.removeCallbacks(progressRunnable)
        }
        pausePlayer()
        if (binding.myTemplate.isShown) {
            binding.myTemplate.destroyNativeAd()
        }
    }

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
            val dataSourceFactory = r_2(
                this,
                getString(R.string.app_name)
            )
            val videoSource =
                y_2.a_2(dataSourceFactory).a(uri)
            player!!.u0(videoSource)
            player!!.s(true)
            player!!.y(PlayerEventListener())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Function to setup the media player.
     */
    private fun setupVideoPlayer() {
        try {
            player = j_2.b(this)

            binding.playerView.resizeMode = 0
            binding.playerView.player = player

            val audioAttributes = y3.c_2.b_2().c(1)
                .b(3)
                .a()
            player!!.z0(audioAttributes, true)
            // A click listener, even an empty one, makes the surface clickable, so taps on it are
            // handled here.
            binding.playerView.videoSurfaceView.setOnClickListener { v -> }
            val uri = Uri.parse(videoPath)
            prepareMediaSource(uri)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun pausePlayer() {
        // Only the ".mp4" path attaches a player to playerView; for every other type this does
        // nothing.
        if (binding.playerView.player != null) {
            if (binding.playerView.player.f()) binding.playerView.player.s(false)
        }
    }

    private class PlayerEventListener : n0_2.a_2 {

        override fun I(playWhenReady: Boolean, playbackState: Int) {
            // Player states: 1 idle, 2 buffering, 3 ready, 4 ended
            when (playbackState) {
                1 -> Logger.log("onPlayerStateChanged: STATE_IDLE.")
                2 -> Logger.log("onPlayerStateChanged: STATE_BUFFERING.")
                3 -> Logger.log("onPlayerStateChanged: Ready to play.")
                4 -> Logger.log("onPlayerStateChanged: Video ended.")
            }
        }
    }
}
