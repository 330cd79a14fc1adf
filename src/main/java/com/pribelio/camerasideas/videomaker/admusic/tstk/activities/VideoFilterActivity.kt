/*
 * Lets the user pick a video, plays it in a loop on a GL preview, and exports it again with the
 * chosen colour filter. onCreate opens a content picker. On a successful result, onActivityResult
 * resolves a file path, prepares the preview surface and player, builds the strip of filter
 * buttons and shows an interstitial; any other result closes the screen. Tapping a button stores
 * the type in the FilterState singleton and hands the preview MagicFilterFactory.getFilter(), and
 * applyFilter passes the same no-argument call to Mp4Composer. On completion the output path goes
 * to AudioVideoShareActivity. The player lives for the whole activity: it is stopped in onStop and
 * released in onDestroy.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.activities

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import ads.AdManager
import com.bumptech.glide.Glide
import com.pribelio.camerasideas.videomaker.admusic.tstk.adutils.AppOpenManager
import com.videomaker.admusic.tstk.R
import app.binding.VideoFilterBinding
import androidx.appcompat.app.AppCompatActivity
import filterstate.FilterState
import utils.FFmpegHelper
import utils.FileNameHelper
import utils.UriHelper
import magicfilter.MagicFilterFactory
import magicfilter.MagicFilterType
import model.VideoEffect
import util.Utils
import com.marvhong.videoeffect.composer.Mp4Composer
import java.io.File

class VideoFilterActivity : AppCompatActivity() {
    lateinit var binding:VideoFilterBinding
    /**
     * One player for the activity's life; its data source is set only once, because the picker
     * runs only from onCreate.
     */
    var mediaPlayer = MediaPlayer()
        private set
    private var surfaceTexture: SurfaceTexture? = null


    /**
     * Sent with the picker intent and compared again in onActivityResult.
     */
    private var pickRequestCode = 0
    /**
     * Assigned in onActivityResult before initSurfaceTexture runs; applyFilter also takes the
     * output file's extension from it.
     */
    lateinit var videoPath: String
    /**
     * Kept parallel to mMagicFilterTypes and to the children of llEffectContainer: index i means
     * the same filter in all three.
     */
    private val videoEffects = ArrayList<VideoEffect>()
    lateinit var mMagicFilterTypes: Array<MagicFilterType>

    /**
     * Holds only the latest animator; each animateEffect call replaces it.
     */
    lateinit var mEffectAnimator: ValueAnimator

    private fun initSurfaceTexture() {
        // The player needs a surface, so it is prepared only once the GL view hands back its
        // SurfaceTexture.
        binding.glVideoView.init { surfaceTexture ->
            this.surfaceTexture = surfaceTexture
            prepareMediaPlayer(surfaceTexture)
        }
    }

    private fun prepareMediaPlayer(surfaceTexture: SurfaceTexture) {
        // If setDataSource() or prepare() fails, the preview stays empty and a message says why.
        try {
            mediaPlayer.apply {
                setDataSource(videoPath)
                // Wrapping the texture in a Surface sends decoded frames to the GL view.
                val surface = Surface(surfaceTexture)
                setSurface(surface)
                surface.release()
                isLooping = true
                // Registered before prepare() so it is in place when preparation finishes.
                setOnPreparedListener { mp ->
                    val layoutParams = binding.glVideoView.layoutParams
                    val videoWidth = mp.videoWidth
                    val videoHeight = mp.videoHeight
                    val videoAspectRatio = videoWidth.toFloat() / videoHeight.toFloat()
                    val frameWidth = binding.surfaceViewLayout.width
                    val frameHeight = binding.surfaceViewLayout.height
                    // Fits the video inside the frame. For a 1920x1080 video (ratio 1.78) in a
                    // 1080x1920 frame (0.56), the width is 1080 and the height 1080/1.78 = 607. A
                    // 720x1280 video (0.5625) in a 1080x1600 frame (0.675) gets height 1600 and
                    // width 900.
                    if (videoAspectRatio > frameWidth.toFloat() / frameHeight.toFloat()) {
                        layoutParams.width = frameWidth
                        layoutParams.height = (frameWidth.toFloat() / videoAspectRatio).toInt()
                    } else {
                        layoutParams.width = (videoAspectRatio * frameHeight.toFloat()).toInt()
                        layoutParams.height = frameHeight
                    }
                    binding.glVideoView.layoutParams = layoutParams
                    setVideoWidth(videoWidth)
                    setVideoHeight(videoHeight)
                    // Playback starts again after any seek completes.
                    mp.setOnSeekCompleteListener { mediaPlayer.start() }
                    mediaPlayer.start()
                }
                prepare()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "invalid format", Toast.LENGTH_LONG).show()
        }
    }
    private fun applyFilter(){
        // New name plus the source's extension, so a source ending in ".mp4" gives an output
        // ending in ".mp4".
        val outputName= "${FileNameHelper(this).getNewFilterVideoFileName()}.${File(videoPath).extension}"
        FFmpegHelper.show(this, "Applying Filter!!!","Progress")
        // Preview playback stops while the export runs.
        mediaPlayer.stop()
        val mp4Composer = Mp4Composer(videoPath, outputName)
            .filter(
                MagicFilterFactory.getFilter()
            )
            .listener(object : Mp4Composer.Listener {
                // The UI update is posted through runOnUiThread. A fraction of 0.437 becomes 43,
                // because toInt truncates.
                override fun onProgress(fraction: Double) {
                    runOnUiThread(object :Runnable{
                        override fun run() {
                            val progress = (fraction*100).toInt()
                            FFmpegHelper.setMessage("Progress... $progress%")
                        }

                    })
                }

                override fun onFailed(exception: Exception) {
                    // The user stays on this screen, told of the failure, and can try again.
                    FFmpegHelper.dismiss()
                    Toast.makeText(this@VideoFilterActivity, "Error", Toast.LENGTH_SHORT).show()
                }

                // Passes the one output path, with a count of 1, then closes the dialog and this
                // screen.
                override fun onCompleted() {
                val share = Intent(this@VideoFilterActivity, AudioVideoShareActivity::class.java)
                share.putExtra(AudioVideoShareActivity.itemPath1Key(), outputName)
                    share.putExtra(AudioVideoShareActivity.totalItemsKey(), 1)
                    startActivity(share)

                    FFmpegHelper.dismiss()
                    finish()
                }
            })
            .start()
        setMp4Composer(mp4Composer)



    }
    private fun pickVideo() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "video/*"
        intent.action = Intent.ACTION_GET_CONTENT
        startActivityForResult(
            Intent.createChooser(intent, "pick Video"), pickRequestCode
        )
        AppOpenManager.setPickFromIntent(this,true)

    }

    fun setMp4Composer(mp4Composer: Mp4Composer){}
    fun setVideoWidth(videoWidth:Int){}
    fun setVideoHeight(videoHeight: Int){}

    /**
     * Takes a View, the shape that android:onClick handlers need.
     */
    fun OnApply(view: View) {

        applyFilter()
    }

    fun setupEffects() {
        // This order sets the button order and the index that each button maps to; NONE comes
        // first.
        mMagicFilterTypes= arrayOf(
            MagicFilterType.NONE,
            MagicFilterType.INVERT,
            MagicFilterType.SEPIA,
            MagicFilterType.BLACKANDWHITE,
            MagicFilterType.TEMPERATURE,
            MagicFilterType.OVERLAY,
            MagicFilterType.BARRELBLUR,
            MagicFilterType.POSTERIZE,
            MagicFilterType.CONTRAST,
            MagicFilterType.GAMMA,
            MagicFilterType.HUE,
            MagicFilterType.CROSSPROCESS,
            MagicFilterType.GRAYSCALE,
            MagicFilterType.CGACOLORSPACE,
            MagicFilterType.SKETCH,
        )
        for (i in 0..mMagicFilterTypes.lastIndex){
            val effect =   VideoEffect()
            // Each label comes from Utils.getString applied to the factory's name for that type.
            effect.setEffectName(Utils.getString(MagicFilterFactory.getFilterName(mMagicFilterTypes[i])))
            videoEffects.add(effect)
        }
        populateEffectViews()
    }

    private fun populateEffectViews() {
        // Clearing first keeps the child indices equal to the videoEffects indices.
        binding.llEffectContainer.removeAllViews()
        for (i in videoEffects.indices) {
            val effectView =
                LayoutInflater.from(this).inflate(R.layout.item_video_effect, binding.llEffectContainer, false)
            val effectText = effectView.findViewById<TextView>(R.id.tv)
            val imageView = effectView.findViewById<ImageView>(R.id.iv)
            val effect = videoEffects[i]
            Glide.with(this)
                .load(MagicFilterFactory.getFilterThumbnail(mMagicFilterTypes[i]))
                .into(imageView)
            effectText.setText(effect.getEffectName())
            // On a tap, every child is visited. The tapped one expands if it was not already
            // selected, and the filter is set on every tap. Any other selected child collapses, so
            // at most one label stays expanded.
            effectView.setOnClickListener {

                val childCount = binding.llEffectContainer.childCount
                for (index in 0 until childCount) {
                    val childView = binding.llEffectContainer.getChildAt(index)
                    val childTextView = childView.findViewById<TextView>(R.id.tv)
                    val childEffect = this.videoEffects[index]
                    if (index == i) {
                        if (!childEffect.getIsSelected()) {
                            animateEffect(childTextView, childEffect, true)
                        }

         // This is the shared state that the next getFilter() call follows, for the preview here
         // and later for the export.
         FilterState.getInstance().setFilterType(mMagicFilterTypes[index])
                        binding.glVideoView.setFilter(MagicFilterFactory.getFilter())

                    } else if (childEffect.getIsSelected()) {
                        animateEffect(childTextView, childEffect, false)
                    }

                }
            }
            binding.llEffectContainer.addView(effectView)
        }
    }

    /**
     * The selected flag changes at once. The label's height then animates between 30 dp and 100 dp
     * in the given direction over 300 ms. Bottom gravity makes it grow upward from the tile's
     * bottom edge.
     */
    private fun animateEffect(effectText: TextView, effect: VideoEffect, expand: Boolean) {
        effect.setIsSelected(expand)
        var startValue = Utils.dpToPx(30)
        var endValue = Utils.dpToPx(100)
        if (!expand) {
            startValue = Utils.dpToPx(100)
            endValue = Utils.dpToPx(30)
        }
        mEffectAnimator = ValueAnimator.ofInt(startValue, endValue)
        mEffectAnimator.setDuration(300)
        mEffectAnimator.addUpdateListener { animation ->
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                (animation.animatedValue as Int)
            )
            layoutParams.gravity = Gravity.BOTTOM
            effectText.layoutParams = layoutParams
            effectText.requestLayout()
        }
        mEffectAnimator.start()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelling the picker, or any other result, ends the activity, so the screen never shows
        // without a video.
        if (requestCode == pickRequestCode && Activity.RESULT_OK == resultCode)
        {
            run {
                // Both !! throw if the picker returns no intent or no Uri.
                val selectedVideoUri = data!!.data
                // The resolved path is stored as text, and MediaPlayer and Mp4Composer read it as
                // a file path.
                videoPath = UriHelper.getRealPath(this,selectedVideoUri!!).toString()
                initSurfaceTexture()
                setupEffects()
                AdManager.getInstance(this).showInterstitial()

            }
        }else finish()
    }

    override fun onSupportNavigateUp(): Boolean {
        // The Up arrow acts like the back button.
        onBackPressed()
        return super.onSupportNavigateUp()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding= VideoFilterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Requires a theme with an action bar; otherwise !! throws here.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        pickVideo()
        AdManager.getInstance(this).loadBanner(
            this,binding.adLayoutContainer
        )
    }

    override fun onStop() {
        super.onStop()
        // stop() is called only while the player is playing.
        if (mediaPlayer.isPlaying)
            mediaPlayer.stop()

    }

    override fun onDestroy() {
        super.onDestroy()
        // After release the player must not be used again; this runs as the activity is destroyed.
        mediaPlayer.release()
    }

}
