/*
 * Previews two audio files together, lets the user trim each one with a range bar and set each
 * one's volume, and lets them choose whether the mix lasts as long as the shorter or the longer
 * trimmed part. It then mixes both files into one MP3 with FFmpeg. Two MediaPlayers play the
 * trimmed parts side by side, and a Runnable that posts itself every 300 ms moves the shared seek
 * bar and pauses or rewinds the players near the end. The listeners set up in onCreate write the
 * trim, volume and mode fields, which the preview loop reads and from which mixAudioFiles builds
 * its filter graph. When a mix succeeds, the output path goes to the share screen and this screen
 * finishes.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import ads.AdManager
import com.arthenica.mobileffmpeg.Config
import com.google.android.material.internal.ViewUtils
import com.google.android.material.snackbar.Snackbar
import com.pribelio.camerasideas.videomaker.admusic.tstk.views.WindowedSeekBar
import com.videomaker.admusic.tstk.R
import app.binding.MixAudioBinding
import models.AudioModel
import utils.FFmpegHelper
import utils.FileNameHelper
import utils.TimeFormatter
import java.util.Locale
import kotlin.math.max

class MixAudioActivity : androidx.appcompat.app.AppCompatActivity() {
    lateinit var binding: MixAudioBinding
    private lateinit var audioModel1: AudioModel
    private lateinit var audioModel2: AudioModel
    /**
     * Both players start as plain instances so the fields are never uninitialised, and onCreate
     * releases them before it replaces them with players bound to the two files.
     */
    var player1: MediaPlayer = MediaPlayer()
    var player2: MediaPlayer = MediaPlayer()
    val handler = Handler()
    /**
     * Volumes run from 0.0 to 1.0 and are used twice: as MediaPlayer levels for the preview and as
     * the FFmpeg volume filter factor, so both hear the same gain.
     */
    private var volume1 = 0.5
    private var volume2 = 0.5
    /**
     * Offset in milliseconds that is added to the mapped trim positions; nothing in this class
     * assigns it, so it keeps the value 0.0 set here.
     */
    private var rangeStart1 = 0.0 // Start of the range for audio 1
    private var rangeStart2 = 0.0 // Start of the range for audio 2
    /**
     * Passed straight into the amix duration option, so it must be one of the words FFmpeg
     * accepts; the radio group only ever sets "shortest" or "longest".
     */
    var durationMode = "shortest"
    /**
     * 0 allows the one-time "match durations" toast in the seek bar listener, 1 hides it; a mode
     * change sets it back to 0.
     */
    var durationModeIndex = 0
    /**
     * Full lengths in milliseconds as reported by the players; the range bars map their
     * percentages onto these.
     */
    private var duration1 = 0.0
    private var duration2 = 0.0
    /**
     * Trim points are millisecond positions inside each source file; the end defaults to the full
     * duration and the start to 0.
     */
    private var trimStart1 = 0.0
    private var trimStart2 = 0.0
    private var trimEnd1 = 0.0
    private var trimEnd2 = 0.0
    private var screenWidth = 0

    /**
     * A single Runnable instance is kept so handler.removeCallbacks can cancel exactly the pending
     * progress tick before another one is queued.
     */
    private val progressTask = Runnable { updatePlaybackProgress() }

    /**
     * Sets the mix seek bar's max to the trimmed length that the mix will last, resets progress to
     * 0 and sets the end label. In shortest mode it picks the smaller trimmed length and in
     * longest mode the larger, e.g. trimmed lengths 20000 and 30000 ms give a max of 20000 in
     * shortest mode and 30000 in longest. mixAudioFiles also reads this max as the total for its
     * progress percentage.
     */
    private fun updateSeekBarRange() {

        // In longest mode the seekbar first spans the longer audio
        if (durationMode == "longest") {
            // This value is replaced by one of the two branches below in every case.
            binding.mixPlayerSeekbar.max = max(duration1.toInt(), duration2.toInt())
        }

        // Adjust the seekbar's max value to the trimmed length of the matching audio
        if (if (durationMode == "longest") (trimEnd1 - trimStart1) < (trimEnd2 - trimStart2) else (trimEnd1 - trimStart1) >= (trimEnd2 - trimStart2)) {
            binding.mixPlayerSeekbar.max = (trimEnd2 - trimStart2).toInt()
            binding.mixPlayerSeekbar.progress = 0 // Reset the progress to 0
            binding.startTimeMixPlayer.text = "00:00"
            binding.endTimeMixPlayer.text =
                TimeFormatter.formatTime((trimEnd2 - trimStart2).toLong()) // Set the max time
        } else {
            binding.mixPlayerSeekbar.max = (trimEnd1 - trimStart1).toInt()
            binding.mixPlayerSeekbar.progress = 0 // Reset the progress to 0
            binding.startTimeMixPlayer.text = "00:00"
            binding.endTimeMixPlayer.text =
                TimeFormatter.formatTime((trimEnd1 - trimStart1).toLong()) // Set the max time
        }
    }

    fun OnAudioMix(view: View) {
        mixAudioFiles()
    }

    /**
     * Starts both players only when neither is playing; if just one is still playing, as after
     * longest mode paused the shorter one at its trim end, a press pauses both instead.
     */
    fun OnPlayPause(view: View) {
        if (!player1.isPlaying && !player2.isPlaying) {
            player1.start()
            player2.start()
            binding.playPauseBtn.setImageResource(R.drawable.ic_baseline_pause_24)
            // A mode change stops the progress loop, so play starts it again (once).
            handler.removeCallbacks(progressTask)
            updatePlaybackProgress()
        } else {
            player1.pause()
            player2.pause()
            binding.playPauseBtn.setImageResource(R.drawable.ic_baseline_play_arrow_24)
        }
    }

    /**
     * Pauses the preview, shows a progress dialog and runs FFmpeg in the background on the two
     * source files. Each input is cut to its trim window, scaled by its volume, and the two are
     * mixed into a stereo MP3 whose length follows durationMode.
     */
    fun mixAudioFiles() {

        // The output name comes from FileNameHelper; "-y" in the command below overwrites a file
        // already at that path.
        val outputFilePath =
            FileNameHelper(this).newFileName() + ".mp3" // Define output file path

        if (player1.isPlaying) player1.pause()
        if (player2.isPlaying) player2.pause()

        FFmpegHelper.show(this, "Mixing your Audios!!!", "Progress")

        val command = arrayOf(
            "-i",
            audioModel1.path,  // Input 1
            "-i",
            audioModel2.path, // Input 2
            "-filter_complex",
            "[0:a]atrim=${trimStart1 / 1000}:${trimEnd1 / 1000}[aud1];" +
                    "[1:a]atrim=${trimStart2 / 1000}:${trimEnd2 / 1000}[aud2];" +
                    "[aud1]volume=${volume1}[a0];" +  // Apply volume to Audio 1
                    "[aud2]volume=${volume2}[a1];" +  // Apply volume to Audio 2
                    "[a0][a1]amix=inputs=2:duration=${durationMode}[out]",
            "-map", "[out]",
            "-acodec", "libmp3lame",  // Specify codec for MP3 output
            "-ac", "2",               // Stereo output
            "-y", outputFilePath      // Output file path
        )

        // Execute FFmpeg command asynchronously
        com.arthenica.mobileffmpeg.FFmpeg.executeAsync(command) { executionId: Long, returnCode: Int ->
            if (returnCode == 0) {

                // Return code 0 means FFmpeg finished without error; only then is the share screen
                // opened with the single output path.
                Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show()

                val intent = Intent(this, AudioVideoShareActivity::class.java)
                intent.putExtra(AudioVideoShareActivity.ShareExtras.itemPath1Key(), outputFilePath)
                intent.putExtra(
                    AudioVideoShareActivity.ShareExtras.totalItemsKey(),
                    1
                )

                // The progress loop is cancelled before this screen finishes, so no pending tick
                // runs afterwards.
                handler.removeCallbacks(progressTask)
                startActivity(intent)
                FFmpegHelper.dismiss()
                finish()
            } else {
                // Every non-zero code shows the snackbar below; 255 also shows an extra "Error"
                // toast first.
                if (returnCode == 255) {
                    Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show()
                }

                Snackbar.make(
                    this,
                    binding.card1,
                    "Select a valid Format audio",
                    Snackbar.LENGTH_SHORT
                ).show()

                FFmpegHelper.dismiss()
            }
        }

        // Clears the statistics left from any earlier run before the new callback starts
        // reporting.
        Config.resetStatistics()

        // Set a listener to track progress
        Config.enableStatisticsCallback {
            // The statistics callback is not tied to the UI thread, so the dialog text is changed
            // through runOnUiThread.
            runOnUiThread {
                // it.time is the amount of output processed so far, and the seek bar max, which is
                // the trimmed length for the chosen mode, is passed as the total to turn it into a
                // percentage.
                FFmpegHelper.setMessage("Progress..." + FFmpegHelper.calculateProgress(
                    it.time, binding.mixPlayerSeekbar.max
                ) + "%")
            }
        }
    }

    /**
     * One tick of the preview loop: it moves the shared seek bar, pauses or rewinds the players
     * near the end, and then posts itself again after 300 ms. The seek bar counts from each trim
     * start, so progress is currentPosition minus trimStart. If either catch block is reached, the
     * re-post is skipped and the loop stays stopped until play or a trim change calls this again.
     */
    private fun updatePlaybackProgress() {
        try {
            // Only the exact words "shortest" and "longest" have their own branches; any other
            // durationMode value falls through to the last branch.
            when (durationMode.lowercase(Locale.getDefault())) {
                "shortest" -> {
                    // Reset to start, paused, when the end is reached
                    if (binding.mixPlayerSeekbar.progress >= binding.mixPlayerSeekbar.max - 500) {
                        // End is taken as within 500 ms of max, e.g. with max 30000 a progress of
                        // 29600 rewinds both players to their trim starts and leaves them paused.
                        // A 300 ms tick could otherwise step past the exact end.
                        if (player1.isPlaying) player1.pause()
                        if (player2.isPlaying) player2.pause()
                        player1.seekTo(trimStart1.toInt())
                        player2.seekTo(trimStart2.toInt())
                        binding.playPauseBtn.setImageResource(R.drawable.ic_baseline_play_arrow_24) // Update button to play icon
                    }
                    // In this mode the bar follows audio 1's position.
                    binding.mixPlayerSeekbar.progress =
                        (player1.currentPosition - trimStart1).toInt() // Update seekbar progress
                    binding.startTimeMixPlayer.text =
                        TimeFormatter.formatTime((player1.currentPosition - trimStart1).toLong())
                }

                "longest" -> {
                    // Each audio stops at its own trim end; progress follows the longer trimmed one
                    if (player1.isPlaying && player1.currentPosition >= trimEnd1) player1.pause()
                    if (player2.isPlaying && player2.currentPosition >= trimEnd2) player2.pause()
                    // Reset to start, paused, when the end is reached
                    if (binding.mixPlayerSeekbar.progress >= binding.mixPlayerSeekbar.max - 500) {
                        if (player1.isPlaying) player1.pause()
                        if (player2.isPlaying) player2.pause()
                        player1.seekTo(trimStart1.toInt())
                        player2.seekTo(trimStart2.toInt())
                        binding.playPauseBtn.setImageResource(R.drawable.ic_baseline_play_arrow_24) // Update button to play icon
                    }
                    // Progress follows whichever audio has the longer trimmed length, e.g. with
                    // trimmed lengths 20000 and 30000 ms the bar tracks player2 minus trimStart2,
                    // so it keeps moving after audio 1 has stopped.
                    val position = if (trimEnd1 - trimStart1 >= trimEnd2 - trimStart2)
                        player1.currentPosition - trimStart1 else player2.currentPosition - trimStart2
                    binding.mixPlayerSeekbar.progress = position.toInt() // Update seekbar progress
                    binding.startTimeMixPlayer.text = TimeFormatter.formatTime(position.toLong())
                }

                else -> {
                    // In this branch the longer trimmed audio drives the bar, and the other one is
                    // paused once the bar passes its own trimmed length.
                    if (trimEnd1 - trimStart1 >= (trimEnd2 - trimStart2)) {
                        // Pause Audio 2 if its current time exceeds its end time
                        if (player2.isPlaying && binding.mixPlayerSeekbar.progress >= (trimEnd2 - trimStart2)) {
                            player2.pause()
                        }
                        // If both players reach the end, reset both to the start
                        if (binding.mixPlayerSeekbar.progress >= binding.mixPlayerSeekbar.max - 500) {
                            // Whichever player is still playing is paused, and both are sent back
                            // to their trim starts.
                            if (player1.isPlaying) {
                                player1.pause()
                                player1.seekTo(trimStart1.toInt())
                                player2.seekTo(trimStart2.toInt())
                            }
                            if (player2.isPlaying) {
                                player2.pause()
                                player2.seekTo(trimStart2.toInt())
                                player1.seekTo(trimStart1.toInt())
                            }
                            binding.playPauseBtn.setImageResource(R.drawable.ic_baseline_play_arrow_24) // Update button to play icon
                        }
                        // Update the seekbar progress to follow Audio 1's playback
                        binding.mixPlayerSeekbar.progress =
                            (player1.currentPosition - trimStart1).toInt() // Adjust progress based on trimming
                        binding.startTimeMixPlayer.text =
                            TimeFormatter.formatTime((player1.currentPosition - trimStart1).toLong())
                    } else {
                        if (player1.isPlaying && binding.mixPlayerSeekbar.progress.toDouble() >= (trimEnd1 - trimStart1)) {
                            player1.pause()
                        }
                        if (binding.mixPlayerSeekbar.progress >= binding.mixPlayerSeekbar.max - 500) {
                            player1.seekTo(trimStart1.toInt())
                            player2.seekTo(trimStart2.toInt())
                            binding.playPauseBtn.setImageResource(
                                R.drawable.ic_baseline_play_arrow_24
                            ) // Update button to play icon
                        }
                        binding.mixPlayerSeekbar.progress =
                            (player2.currentPosition - trimStart2).toInt() // Update progress to follow audio 2
                        binding.startTimeMixPlayer.text =
                            TimeFormatter.formatTime((player2.currentPosition - trimStart2).toLong())
                    }
                }
            }
            handler.postDelayed(progressTask, 300) // Update progress every 300 milliseconds
        } catch (e: IllegalStateException) {
            e.printStackTrace() // Handle the case where the player isn't in the playable state
        } catch (e: Throwable) {
            e.printStackTrace() // Catch other unexpected errors
        }
    }

    /**
     * Routes the toolbar Up arrow through onBackPressed so that playback is paused before the
     * screen closes.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Only pause here; toggling a paused player would start it again
        if (player1.isPlaying || player2.isPlaying) {
            OnPlayPause(binding.playPauseBtn)
        }
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    /**
     * Order matters: the pending progress tick is removed before the players are released, so the
     * tick cannot call into a released player. Clearing the statistics callback drops its
     * reference to this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(progressTask)
        player1.release()
        player2.release()
        Config.enableStatisticsCallback(null)
    }

    @SuppressLint("RestrictedApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = MixAudioBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The !! throws if the theme provides no action bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setTitle("Mix Audio")

        // Show Ad
        AdManager.getInstance(this).loadBanner(this, binding.adLayoutContainer)

        audioModel1 = AudioModel()
        audioModel2 = AudioModel()

        // Get audio details from the Intent
        audioModel1.name = intent.getStringExtra("first_audio_name").toString()
        audioModel1.path = intent.getStringExtra("first_audio_url").toString()
        audioModel1.duration = intent.getLongExtra("first_audio_duration", 0L)

        audioModel2.name = intent.getStringExtra("second_audio_name").toString()
        audioModel2.path = intent.getStringExtra("second_audio_url").toString()
        audioModel2.duration = intent.getLongExtra("second_audio_duration", 0L)

        // Initialize MediaPlayer with audio URLs
        try {
            // The field-initialised players are released before the file-backed ones replace them.
            // An exception while building either player shows a toast and closes the screen before
            // any later setup runs.
            player1.release()
            player1 =
                MediaPlayer.create(this@MixAudioActivity, Uri.parse(audioModel1.path))
            player2.release()
            player2 =
                MediaPlayer.create(this@MixAudioActivity, Uri.parse(audioModel2.path))
        } catch (e: Exception) {
            e.printStackTrace()
            // A file that can't be played can't be trimmed or mixed either.
            Toast.makeText(this, "invalid format", Toast.LENGTH_LONG).show()
            finish()
            return
        }

        // Start both audio players by default
        player1.start()
        player2.start()

        // Set play/pause button icon to pause (since both are playing now)
        binding.playPauseBtn.setImageResource(R.drawable.ic_baseline_pause_24)

        // MediaPlayer reports durations in milliseconds, and all trim and seek values in this
        // class use the same unit.
        duration1 = player1.duration.toDouble()
        duration2 = player2.duration.toDouble()

        // Trim ends default to the full durations
        trimEnd1 = duration1
        trimEnd2 = duration2

        // Set audio titles
        binding.audioTitle1.text = audioModel1.name
        binding.audioTitle2.text = audioModel2.name

        binding.startTime1.text = TimeFormatter.formatTime(trimStart1.toLong())
        binding.endTime1.text = TimeFormatter.formatTime(trimEnd1.toLong())

        binding.startTime2.text = TimeFormatter.formatTime(trimStart2.toLong())
        binding.endTime2.text = TimeFormatter.formatTime(trimEnd2.toLong())

        // The trim fields must be set before this call, since it sizes the seek bar from them.
        updateSeekBarRange()

        // On any mode change the mode and seek bar range are updated, the progress loop is stopped
        // and both players are paused, so the user must press play, which restarts the loop. The
        // players keep their current positions.
        binding.radioBtnGroup.setOnCheckedChangeListener { group, _ ->

            val selectedRadioButtonId = group.checkedRadioButtonId
            // Check which radio button is selected
            when (selectedRadioButtonId) {
                R.id.longest -> {
                    durationMode = "longest"
                    updateSeekBarRange()
                }

                R.id.shortest -> {
                    durationMode = "shortest"
                    updateSeekBarRange()
                }

            }
            handler.removeCallbacks(progressTask)
            binding.playPauseBtn.setImageResource(R.drawable.ic_baseline_play_arrow_24) // Update button to play icon
            if (player1.isPlaying || player2.isPlaying) {
                player1.pause()
                player2.pause()
            }
            // Lets the "change to shortest" toast appear again after a mode change.
            durationModeIndex = 0
        }

        // Get screen width using DisplayMetrics
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels

        // Each range bar is as wide as the screen minus 35 dp; its layout width is then taken from
        // the content width it computes.
        binding.windowedSeekbar1.setViewWidth(screenWidth - ViewUtils.dpToPx(this, 35).toInt())
        binding.windowedSeekbar1.layoutParams.width = binding.windowedSeekbar1.contentWidth
        binding.windowedSeekbar1.invalidate()
        binding.windowedSeekbar1.updateThumbs()
        binding.windowedSeekbar1.setLeftThumb(rangeStart1 / duration1)
        // With rangeStart1 at 0 this places the right thumb at 100, the far end.
        binding.windowedSeekbar1.setRightThumb((rangeStart1 + duration1) * 100 / duration1)

        binding.windowedSeekbar2.setViewWidth(screenWidth - ViewUtils.dpToPx(this, 35).toInt())
        binding.windowedSeekbar2.layoutParams.width = binding.windowedSeekbar2.contentWidth
        binding.windowedSeekbar2.invalidate()
        binding.windowedSeekbar2.updateThumbs()
        binding.windowedSeekbar2.setLeftThumb(rangeStart2 / duration2)
        binding.windowedSeekbar2.setRightThumb((rangeStart2 + duration2) * 100 / duration2)

        binding.windowedSeekbar1.setSeekBarChangeListener(object :
            WindowedSeekBar.RangeChangeListener {

            override fun onProgressChanged(progress: Int) {

            }

            // Turns the thumbs' 0 to 100 progress into millisecond trim points, e.g. a 60000 ms
            // file with leftProgress 25 and rightProgress 75 gives trimStart1 15000 and trimEnd1
            // 45000. It then stops playback and the loop, rewinds both players to their trim
            // starts, and restarts playback only if both trimmed parts are at least one second
            // long.
            override fun onRangeChanged(
                leftProgress: Int,
                leftThumb: Int,
                rightProgress: Int,
                rightThumb: Int,
                barId: Int,
                diff: Int
            ) {
                try {
                    val newStart = rangeStart1 + (leftProgress * ((duration1 - rangeStart1) / 100))
                    val newEnd = rangeStart1 + (rightProgress * ((duration1 - rangeStart1) / 100))
                    trimStart1 = newStart
                    trimEnd1 = newEnd
                    binding.startTime1.text = TimeFormatter.formatTime(trimStart1.toLong())
                    binding.endTime1.text = TimeFormatter.formatTime(trimEnd1.toLong())

                    if (player1.isPlaying) player1.pause()
                    if (player2.isPlaying) player2.pause()

                    binding.playPauseBtn.setImageResource(R.drawable.ic_baseline_play_arrow_24) // Update button to play icon
                    handler.removeCallbacks(progressTask)

                    player1.seekTo(trimStart1.toInt())
                    player2.seekTo(trimStart2.toInt())

                    // A part shorter than 1000 ms only shows a snackbar, and the players stay
                    // paused at their trim starts.
                    when {
                        (trimEnd1 - trimStart1) < 1000 -> Snackbar.make(
                            binding.bottomLayout,
                            "Audio 1 duration is less than 1 second!!!",
                            Snackbar.LENGTH_SHORT
                        ).show()

                        (trimEnd2 - trimStart2) < 1000 -> Snackbar.make(
                            binding.bottomLayout,
                            "Audio 2 duration is less than 1 second",
                            Snackbar.LENGTH_SHORT
                        ).show()

                        else -> {

                            // The players were paused just above, so these toggles start both
                            // again from their trim starts.
                            if (player1.isPlaying) player1.pause() else player1.start()
                            if (player2.isPlaying) player2.pause() else player2.start()

                            if (!player1.isPlaying && !player2.isPlaying) {
                                binding.playPauseBtn.setImageResource(R.drawable.ic_baseline_play_arrow_24) // Update button to play icon
                            } else {
                                binding.playPauseBtn.setImageResource(R.drawable.ic_baseline_pause_24) // Update button to pause icon
                            }
                            // Resizing the bar resets progress to 0 before the loop starts, so the
                            // end check does not fire at once on a stale progress value.
                            updateSeekBarRange()
                            updatePlaybackProgress() // Start the playback progress
                        }
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace() // Handle the case where the player isn't in the playable state
                } catch (e: Throwable) {
                    e.printStackTrace() // Catch other unexpected errors
                }
            }

        })

        binding.windowedSeekbar2.setSeekBarChangeListener(object :
            WindowedSeekBar.RangeChangeListener {

            override fun onProgressChanged(progress: Int) {}

            // Same mapping as for audio 1 but onto audio 2's duration, e.g. 40000 ms with
            // leftProgress 10 and rightProgress 50 gives 4000 and 20000 ms; both players are still
            // rewound and restarted together.
            override fun onRangeChanged(
                leftProgress: Int,
                leftThumb: Int,
                rightProgress: Int,
                rightThumb: Int,
                barId: Int,
                diff: Int
            ) {
                try {
                    val newStart = rangeStart2 + (leftProgress * ((duration2 - rangeStart2) / 100))
                    val newEnd = rangeStart2 + (rightProgress * ((duration2 - rangeStart2) / 100))
                    trimStart2 = newStart
                    trimEnd2 = newEnd
                    binding.startTime2.text = TimeFormatter.formatTime(trimStart2.toLong())
                    binding.endTime2.text = TimeFormatter.formatTime(trimEnd2.toLong())

                    if (player1.isPlaying) player1.pause()
                    if (player2.isPlaying) player2.pause()

                    binding.playPauseBtn.setImageResource(R.drawable.ic_baseline_play_arrow_24) // Update button to play icon
                    handler.removeCallbacks(progressTask)

                    player1.seekTo(trimStart1.toInt())
                    player2.seekTo(trimStart2.toInt())

                    when {
                        (trimEnd1 - trimStart1) < 1000 -> Snackbar.make(
                            binding.bottomLayout,
                            "Audio 1 duration is less than 1 second!!!",
                            Snackbar.LENGTH_SHORT
                        ).show()

                        (trimEnd2 - trimStart2) < 1000 -> Snackbar.make(
                            binding.bottomLayout,
                            "Audio 2 duration is less than 1 second",
                            Snackbar.LENGTH_SHORT
                        ).show()

                        else -> {
                            if (player1.isPlaying) player1.pause() else player1.start()
                            if (player2.isPlaying) player2.pause() else player2.start()

                            if (!player1.isPlaying && !player2.isPlaying) {
                                binding.playPauseBtn.setImageResource(R.drawable.ic_baseline_play_arrow_24) // Update button to play icon
                            } else {
                                binding.playPauseBtn.setImageResource(R.drawable.ic_baseline_pause_24) // Update button to pause icon
                            }
                            updateSeekBarRange()
                            updatePlaybackProgress() // Start the playback progress
                        }
                    }
                } catch (e: IllegalStateException) {
                    e.printStackTrace() // Handle the case where the player isn't in the playable state
                } catch (e: Throwable) {
                    e.printStackTrace() // Catch other unexpected errors
                }
            }

        })

        // Volume bars run from 0 to 100, and progress/100 gives the 0.0 to 1.0 factor, e.g. 75
        // gives 0.75.
        binding.volumeAudio1.max = 100
        binding.volumeAudio2.max = 100

        // The starting progress is set before the listeners are attached, so the volume labels
        // keep their layout text until the user moves a bar.
        binding.volumeAudio1.progress = (volume1 * 100).toInt()
        binding.volumeAudio2.progress = (volume2 * 100).toInt()

        // Listen for volume changes for Audio 1
        binding.volumeAudio1.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.volumeTxt1.text = "Volume: $progress"
                // The double is kept for the FFmpeg filter and the float goes to the preview
                // player, so both use the same gain.
                volume1 = progress / 100.0 // Convert progress to 0-1 range
                val level = progress / 100.0f
                player1.setVolume(level, level) // Adjust Audio 1 volume
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Do nothing
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Do nothing
            }
        })

        // Listen for volume changes for Audio 2
        binding.volumeAudio2.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.volumeTxt2.text = "Volume: $progress"
                volume2 = progress / 100.0 // Convert progress to 0-1 range
                val level = progress / 100.0f
                player2.setVolume(level, level) // Adjust Audio 2 volume
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Do nothing
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Do nothing
            }
        })

        // Seek bar listener to track user interaction
        binding.mixPlayerSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Reacts only to user drags while player1 is playing. The bar counts from each trim
            // start, so both players seek to their own start plus the same offset, e.g. with
            // trimStart1 10000, trimStart2 0 and progress 5000, player1 goes to 15000 and player2
            // to 5000.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (fromUser && player1.isPlaying) {
                    // Seek only while the position is before both trim ends; progress counts from
                    // each trim start
                    if (progress < trimEnd1 - trimStart1 && progress < trimEnd2 - trimStart2) {
                        player1.seekTo((trimStart1 + progress).toInt())
                        player2.seekTo((trimStart2 + progress).toInt())
                    } else {
                        when (durationModeIndex) {
                            0 -> {
                                Toast.makeText(
                                    this@MixAudioActivity,
                                    "Change to the Shortest to the match durations!!!",
                                    Toast.LENGTH_SHORT
                                ).show()
                                durationModeIndex = 1 // Prevent repeated toasts
                            }
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Do nothing
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Do nothing
            }
        })

        // Start the playback progress
        updatePlaybackProgress()

        AdManager.getInstance(this).release()
    }
}
