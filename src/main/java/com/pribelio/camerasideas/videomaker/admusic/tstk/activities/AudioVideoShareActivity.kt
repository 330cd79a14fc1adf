/*
 * Shows the result screen after an export: it reads one or two file paths from the launching
 * intent's extras, shows each file's path, size and, for non-GIF files, duration, and loads a
 * preview with Glide. The click handlers then share, play, rate, buy or return home using those
 * paths. onCreate must run first, because binding and filePath1 are lateinit and every handler
 * reads them. The companion object holds the extra keys, so senders and this screen use the same
 * strings.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.videomaker.admusic.tstk.R
import app.binding.ActivityAudioVideoShareBinding
import ads.AdManager
import helpers.AppActions
import java.io.File
import java.util.Locale

class AudioVideoShareActivity : AppCompatActivity() {
    lateinit var filePath1: String
    /**
     * Assigned only when total_items is 2 and the first path is not a GIF. Reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var filePath2: String
    lateinit var fileDuration1: String
    lateinit var fileDuration2: String
    lateinit var binding: ActivityAudioVideoShareBinding
    private var adManager: AdManager? = null

    /**
     * onBackPressed runs before the default up handling, so the up arrow behaves like the back
     * key.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Any view id not listed falls back to the default package. Only filePath1 is ever shared,
     * even when a second item is shown.
     */
    fun OnShare(view: View) {
        val shareHelper = AppActions.shareHelper
        val pkg = when (view.id) {
            R.id.whatsapp_share -> shareHelper.whatsappPackage()
            R.id.insta_share -> shareHelper.instagramPackage()
            R.id.facebook_share -> shareHelper.facebookPackage()
            R.id.youtube_share -> shareHelper.youtubePackage()
            else -> shareHelper.defaultPackage()
        }
        shareHelper.shareFile(this, filePath1, pkg)
    }

    fun OnRateUs(view: View) {
        AppActions.shareHelper.rateApp(this)
    }

    /**
     * flags is assigned first, then addFlags ORs in the rest, so CLEAR_TOP, CLEAR_TASK and
     * NEW_TASK are all set. HomeActivity becomes the root of a fresh task.
     */
    fun OnHome(view: View) {
        val intent = Intent(this, HomeActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        finish()
    }

    /**
     * The parameter is shadowed by the inflated layout, which replaces the whole content view.
     * Cancel and dismiss restore binding.root, so the original views come back with their state.
     */
    fun OnPurchase(view: View) {
        val view = layoutInflater.inflate(R.layout.inapplayou, null)
        val buynow = view.findViewById<ImageView>(R.id.buynow)
        val cancel = view.findViewById<ImageView>(R.id.cancle)
        val dismiss = view.findViewById<ImageView>(R.id.dismiss)
        setContentView(view)

        buynow.setOnClickListener {
            AppActions.shareHelper.buyNow(this)
        }
        cancel.setOnClickListener {
            setContentView(binding.root)
        }
        dismiss.setOnClickListener {
            setContentView(binding.root)
        }
    }

    /**
     * Only ic_image_back2 plays filePath2; any other clicked view plays filePath1.
     */
    fun OnPlayClick(view: View) {
        var intent = Intent(this, VideoViewActivity::class.java)
        intent.putExtra(
            VideoViewActivity.getVideoPathKey(),
            if (view.id == R.id.ic_image_back2) filePath2 else filePath1
        )
        startActivity(intent)


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            ActivityAudioVideoShareBinding.inflate(layoutInflater)
        setContentView(binding.root)
        adManager = AdManager.getInstance(this)

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.title = "Success"

        if (AppActions.shareHelper.isPremium(this)) {
            binding.actionInApp.visibility = View.GONE
        }



        // The string template turns a missing extra into the text "null" rather than a null value.
        filePath1 = "${intent.getStringExtra(ShareExtras.itemPath1Key())}"

        // This is a substring test on the lowercased path, so "/sdcard/Clip.GIF" becomes
        // "/sdcard/clip.gif" and matches. A GIF shows only its size, and the second item is never
        // read.
        if (filePath1.lowercase(Locale.getDefault())
                .contains(".gif")
        ) {
            binding.pathTxt.text = File(filePath1).absolutePath
            binding.timeSizeTxt.text = AppActions.shareHelper.getFileSizeText(filePath1)
            Glide.with(this).asGif().load(filePath1).into(binding.icImageBack)
        } else {
            fileDuration1 = AppActions.shareHelper.getFileDuration(this, filePath1)
            // If getFileDuration returns "00:15" and getFileSizeText returns "2 MB", the label
            // reads "00:15(2 MB)", with no space.
            fileDuration1 =
                fileDuration1 + "(" + AppActions.shareHelper.getFileSizeText(
                    filePath1
                ) + ")"
            Glide.with(this).asBitmap().load(filePath1).into(binding.icImageBack)
            binding.timeSizeTxt.text = fileDuration1
            binding.pathTxt.text = File(filePath1).absolutePath

            // The default of 1 means a missing extra never shows the second row; only exactly 2
            // does.
            if (intent.getIntExtra(
                    ShareExtras.totalItemsKey(),
                    1
                ) == 2
            ) {
                filePath2 = "${intent.getStringExtra(ShareExtras.itemPath2Key())}"
                fileDuration2 = AppActions.shareHelper.getFileDuration(this, filePath2)
                fileDuration2 =
                    fileDuration2 + "(" + AppActions.shareHelper.getFileSizeText(
                        filePath2
                    ) + ")"
                binding.timeSizeTxt2.text = fileDuration2
                binding.pathTxt2.text = File(filePath2).absolutePath
                binding.song2.visibility = View.VISIBLE
                // Audio files show a placeholder icon instead of a frame
                if ((filePath2.lowercase(Locale.getDefault()).contains("mp3") ||
                            filePath2.lowercase(Locale.getDefault()).contains("ogg") ||
                            filePath2.lowercase(Locale.getDefault()).contains("flac") ||
                            filePath2.lowercase(Locale.getDefault()).contains("m4a") ||
                            filePath2.lowercase(Locale.getDefault()).contains("wav") ||
                            filePath2.lowercase(Locale.getDefault()).contains("aac"))
                ) {
                    // The extension checks match anywhere in the path, so a folder named "mp3"
                    // also gets the audio placeholder.
                    Glide.with(this).asBitmap().load(R.drawable.ic_item_audio_merge)
                        .into(binding.icImageBack2)

                }
                // In the two-item case, this request comes before the unconditional one at the end
                // of onCreate.
                AdManager.getInstance(applicationContext).loadInterstitial()
            }

            if ((filePath1.lowercase(Locale.getDefault()).contains("mp3") ||
                        filePath1.lowercase(Locale.getDefault()).contains("ogg") ||
                        filePath1.lowercase(Locale.getDefault()).contains("flac") ||
                        filePath1.lowercase(Locale.getDefault()).contains("m4a") ||
                        filePath1.lowercase(Locale.getDefault()).contains("wav") ||
                        filePath1.lowercase(Locale.getDefault()).contains("aac"))
            ) {
                // This Glide request targets the same view as the earlier bitmap load, so the
                // placeholder takes its place.
                Glide.with(this).asBitmap().load(R.drawable.ic_item_audio_merge)
                    .into(binding.icImageBack)

            }
        }
        AdManager.getInstance(applicationContext).loadInterstitial()
        // The !! cannot fail here, because adManager was assigned earlier in onCreate.
        adManager!!.loadNativeAd(binding.myTemplate)
    }

    /**
     * Named companion object, so its members are callable as ShareExtras.itemPath1Key() or
     * directly.
     */
    companion object ShareExtras {
        private const val ITEM_PATH1 = "item_path1"
        private const val ITEM_PATH2 = "item_path2"

        private const val TOTAL_ITEMS = "total_items"
        fun totalItemsKey(): String {
            return TOTAL_ITEMS
        }

        fun itemPath1Key(): String {
            return ITEM_PATH1
        }

        fun itemPath2Key(): String {
            return ITEM_PATH2
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // shareHelper is released before the native ad is torn down. binding was set in onCreate,
        // which always precedes onDestroy.
        AppActions.shareHelper.release()
        // Destroyed whether or not the template is on screen now, e.g. behind the purchase layout.
        binding.myTemplate.destroyNativeAd()
    }
}
