/*
 * Joins several videos into one. onCreate sets up the list and player and opens a multi-select
 * video picker. onActivityResult turns the picked URIs into file paths, fills the list and
 * previews the first video. OnMergeVideos builds one FFmpeg filter graph that scales each later
 * video to the first and concatenates all videos with their audio. It re-encodes the result and,
 * on success, opens the share screen and closes this one.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.MediaController
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdManager
import app.binding.MergeVideoBinding
import com.arthenica.mobileffmpeg.FFmpeg
import com.bumptech.glide.Glide
import com.pribelio.camerasideas.videomaker.admusic.tstk.adutils.AppOpenManager
import com.videomaker.admusic.tstk.R
import utils.FFmpegHelper
import utils.FileNameHelper
import utils.UriHelper
import java.io.File

/**
 * Picks two or more videos as soon as it opens, lists them in the order picked, and joins them in
 * that order, each scaled to the first one's size, then opens the share screen.
 */
class MergeVideoActivity : AppCompatActivity() {
    lateinit var binding: MergeVideoBinding
    private val pickRequestCode = 0
    val videoPaths = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MergeVideoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.videoView.setMediaController(MediaController(this))
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("video/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        startActivityForResult(Intent.createChooser(intent, "pick Videos"), pickRequestCode)
        AppOpenManager.setPickFromIntent(this, true)
        AdManager.getInstance(this).loadBanner(this, binding.adLayoutContainer)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any cancelled or empty result closes the screen, because nothing can be merged without
        // videos.
        if (requestCode != pickRequestCode || resultCode != Activity.RESULT_OK || data == null) {
            finish()
            return
        }
        val clip = data.clipData
        // Several picks arrive in clipData, and a single pick comes as data.data; with neither,
        // the list is empty.
        val uris = if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri } else listOfNotNull(data.data)
        if (uris.size < 2) {
            Toast.makeText(this, "Select at least two videos to merge", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // Appended in pick order, which is also the FFmpeg input order and so the order of the
        // merged result.
        uris.mapTo(videoPaths) { UriHelper.getRealPath(this, it) }
        binding.recyclerView.adapter = VideoAdapter()
        preview(videoPaths[0])
    }

    private fun preview(path: String) {
        binding.videoView.setVideoPath(path)
        binding.videoView.setOnPreparedListener { binding.videoView.start() }
    }

    fun OnMergeVideos(view: View) {
        binding.videoView.pause()
        FFmpegHelper.show(this, "Merging Videos!!!", "Please wait while your video is processing")
        val names = FileNameHelper(this)
        val outputPath = names.newFileIn(names.mergeVideoPath) + ".mp4"
        // scale2ref scales each later video to the first one's size and passes the first along.
        val filter = StringBuilder()
        var reference = "0:v"
        for (i in 1 until videoPaths.size) {
            // For three videos this writes [1:v][0:v]scale2ref[s1][r1];[s1]setsar=1[v1]; and then
            // [2:v][r1]scale2ref[s2][r2];[s2]setsar=1[v2];. Each reference output carries the
            // first video on to the next step.
            filter.append("[$i:v][$reference]scale2ref[s$i][r$i];[s$i]setsar=1[v$i];")
            reference = "r$i"
        }
        // The first video leaves the chain unscaled and becomes v0. setsar=1 on every stream gives
        // them all the same pixel aspect, which concat needs along with equal size.
        filter.append("[$reference]setsar=1[v0];")
        // Pairs each video with its own audio, as in [v0][0:a][v1][1:a][v2][2:a], so every input
        // must have an audio stream or FFmpeg cannot build the graph.
        videoPaths.indices.forEach { filter.append("[v$it][$it:a]") }
        filter.append("concat=n=${videoPaths.size}:v=1:a=1[v][a]")
        // Each path becomes its own -i, so input numbers match list positions. The output is
        // re-encoded to MPEG-4 at about 2 Mbit/s and 30 fps.
        val command = videoPaths.flatMap { listOf("-i", it) } +
            listOf("-filter_complex", filter.toString(), "-map", "[v]", "-map", "[a]", "-vcodec", "mpeg4", "-b:v", "2097k", "-r", "30", "-y", outputPath)
        FFmpeg.executeAsync(command.toTypedArray()) { _, returnCode ->
            FFmpegHelper.dismiss()
            if (returnCode == 0) {
                startActivity(Intent(this, AudioVideoShareActivity::class.java).putExtra(AudioVideoShareActivity.itemPath1Key(), outputPath))
                finish()
            } else {
                Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** The picked videos in order; a tap previews one. */
    private inner class VideoAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val path = videoPaths[position]
            holder.itemView.findViewById<TextView>(R.id.tv_name).text = File(path).name
            Glide.with(this@MergeVideoActivity).asBitmap().load(path).into(holder.itemView.findViewById<ImageView>(R.id.iv_thumb))
            // Tapping a row switches the player to that video and starts it once it is prepared.
            holder.itemView.setOnClickListener { preview(path) }
        }

        override fun getItemCount() = videoPaths.size
    }
}
