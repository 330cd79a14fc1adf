/*
 * Replaces a video's soundtrack with a chosen part of an audio file. onCreate starts the video
 * picker and records the range bar's left and right progress as percents. onActivityResult stores
 * the video path and plays it, or reads the audio's duration. OnApplyMusic turns the percents into
 * seconds, runs FFmpeg in the background behind a progress dialog and, on success, opens the share
 * screen with the output path and closes this one.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.activities

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.view.View
import android.widget.MediaController
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import ads.AdManager
import app.binding.ActivityChangeMusicBinding
import com.arthenica.mobileffmpeg.FFmpeg
import com.pribelio.camerasideas.videomaker.admusic.tstk.adutils.AppOpenManager
import com.pribelio.camerasideas.videomaker.admusic.tstk.views.WindowedSeekBar
import utils.FFmpegHelper
import utils.FileNameHelper
import utils.UriHelper

/**
 * Picks a video as soon as it opens, then an audio whose part chosen on the range bar replaces the
 * video's own sound, cut or padded to the video's length; then opens the share screen.
 */
class ChangeMusicActivity : AppCompatActivity() {
    lateinit var binding: ActivityChangeMusicBinding
    private val videoRequestCode = 0
    private val audioRequestCode = 1
    lateinit var videoPath: String
    var audioPath: String? = null
    /**
     * In milliseconds, as METADATA_KEY_DURATION reports it; 0 when the file gives no duration.
     */
    private var audioDuration = 0L
    /**
     * Thumb positions, read as percents of the audio length; 0 and 100 by default, so the whole
     * audio is used until the bar moves.
     */
    private var startPercent = 0
    private var endPercent = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeMusicBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        binding.windowedSeekBar.setSeekBarChangeListener(object : WindowedSeekBar.RangeChangeListener {
            override fun onRangeChanged(leftProgress: Int, leftThumb: Int, rightProgress: Int, rightThumb: Int, barId: Int, diff: Int) {
                startPercent = leftProgress
                endPercent = rightProgress
            }

            override fun onProgressChanged(progress: Int) {}
        })
        pick("video/*", videoRequestCode)
        AdManager.getInstance(this).loadBanner(this, binding.adLayoutContainer)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    private fun pick(type: String, requestCode: Int) {
        startActivityForResult(Intent.createChooser(Intent(Intent.ACTION_GET_CONTENT).setType(type), "pick"), requestCode)
        AppOpenManager.setPickFromIntent(this, true)
    }

    fun OnPickAudio(view: View) = pick("audio/*", audioRequestCode)

    /** Without a video there is nothing to do here, so a cancelled video pick closes the screen. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (resultCode != Activity.RESULT_OK || uri == null) {
            // A cancelled audio pick only returns, keeping any audio chosen before.
            if (requestCode == videoRequestCode) finish()
            return
        }
        if (requestCode == videoRequestCode) {
            videoPath = UriHelper.getRealPath(this, uri)
            binding.videoView.setMediaController(MediaController(this))
            binding.videoView.setVideoPath(videoPath)
            binding.videoView.setOnPreparedListener { binding.videoView.start() }
        } else {
            val path = UriHelper.getRealPath(this, uri)
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(path)
                // Set together with audioPath. If setDataSource or toLong throws, neither changes
                // and the earlier audio stays selected.
                audioDuration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLong() ?: 0L
                audioPath = path
            } catch (e: RuntimeException) {
                Toast.makeText(this, "Audio file not supported", Toast.LENGTH_SHORT).show()
            } finally {
                // Released on every path, including a failed read.
                retriever.release()
            }
        }
    }

    fun OnApplyMusic(view: View) {
        val audio = audioPath
        if (audio == null) {
            Toast.makeText(this, "Select an audio first", Toast.LENGTH_SHORT).show()
            return
        }
        binding.videoView.pause()
        FFmpegHelper.show(this, "Adding Music!!!", "Please wait while your video is processing")
        val names = FileNameHelper(this)
        val outputPath = names.newFileIn(names.changedMusicPath) + ".mp4"
        // Long math comes first, then seconds. With a 200000 ms audio and the thumbs at 25 and 75,
        // start is 200000*25/100 = 50000, then /1000.0 = 50.0 s, and end is 150.0 s. The /100 step
        // truncates to whole milliseconds.
        val start = audioDuration * startPercent / 100 / 1000.0
        val end = audioDuration * endPercent / 100 / 1000.0
        // apad fills a short audio part with silence and -shortest ends with the video.
        val command = arrayOf("-y", "-i", videoPath, "-ss", start.toString(), "-to", end.toString(), "-i", audio,
            "-map", "0:v", "-map", "1:a", "-c:v", "copy", "-af", "apad", "-shortest", outputPath)
        // Because -ss and -to come before the second -i in the command above, they cut the audio
        // input, not the video. -map takes the video of input 0 and the audio of input 1, and -c:v
        // copy keeps the video stream as it is, without re-encoding.
        FFmpeg.executeAsync(command) { _, returnCode ->
            FFmpegHelper.dismiss()
            // A return code of 0 means FFmpeg succeeded; any other code leaves this screen open
            // with a toast.
            if (returnCode == 0) {
                startActivity(Intent(this, AudioVideoShareActivity::class.java).putExtra(AudioVideoShareActivity.itemPath1Key(), outputPath))
                finish()
            } else {
                Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
