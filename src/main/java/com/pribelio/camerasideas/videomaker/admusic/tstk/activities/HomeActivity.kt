/*
 * Runs the app's home screen. It sets up a 3D navigation drawer, a looping preview pager, a native
 * ad, and a purchase layout that replaces the home content on start, then routes button taps to
 * the other tool screens. The slideshow and video-picker launches both pass through a
 * storage-permission check, and when a request is needed, onRequestPermissionsResult resumes the
 * matching action by request code 1 or 2. permissionDialogShown gates both launchers while the
 * settings dialog is pending, and backPressedOnce drives the double-press exit.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.viewpager.widget.ViewPager
import app.binding.ActivityHomeBinding
import com.infideap.drawerbehavior.Advance3DDrawerLayout
import com.pribelio.camerasideas.videomaker.admusic.tstk.MyApplication
import com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.activities.MyVideoActivity
import com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.activities.PhotoPickupImageActivity
import com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.viewpager.AutoScrollViewPager
import com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.viewpager.CirclePageIndicator
import com.videomaker.admusic.tstk.R
import base.BaseActivity
import prefs.ShareData
import prefs.SharedPrefs
import common.AppPaths
import common.BackgroundHolder
import ads.AdManager
import adapters.PreviewPagerAdapter
import helpers.AppActions
import utils.FileUtils
import permission.PermissionRequester
import java.io.File

@SuppressLint("SetTextI18n")
class HomeActivity : BaseActivity() {

    /**
     * Kept as a field so the purchase layout's handlers can restore the home content with
     * setContentView(binding.root) without inflating it again.
     */
    lateinit var binding: ActivityHomeBinding
    /**
     * Set by the first back press in the base state and cleared by a callback posted for 2000 ms
     * later; a press while it is true finishes the activity.
     */
    var backPressedOnce = false
    private lateinit var drawer: Advance3DDrawerLayout

    private lateinit var pager: AutoScrollViewPager
    lateinit var indicator: CirclePageIndicator
    private lateinit var previewImages: ArrayList<Int>
    private lateinit var adapter: PreviewPagerAdapter
    /**
     * Must equal the number of drawables added in initPreviewImages (3), because the scroll
     * listener treats index pageCount - 1 = 2 as the last page.
     */
    private val pageCount = 3

    /**
     * True while the settings dialog is pending; it blocks both launchers and stops a second
     * dialog from stacking on the first.
     */
    var permissionDialogShown = false
    private var imageBlocked = false
    private var videoBlocked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        drawer = binding.drawerLayout

        drawer.useCustomBehavior(GravityCompat.START)

        // These four setters style the START-side drawer: the content view is scaled to 0.96, with
        // corner radius 25, elevation 8 and rotation 15.
        drawer.setViewScale(GravityCompat.START, 0.96f)
        drawer.setRadius(GravityCompat.START, 25f)
        drawer.setViewElevation(GravityCompat.START, 8f)
        drawer.setViewRotation(GravityCompat.START, 15f)

        // Each menu id maps to a share-helper action; the listener returns true for every id,
        // including ones not listed.
        binding.navView.setNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_like -> AppActions.shareHelper.rateApp(this)
                R.id.nav_more_apps -> AppActions.shareHelper.moreApps(this)
                R.id.nav_privacy_policy -> AppActions.shareHelper.openPrivacyPolicy(this)
                R.id.nav_share -> AppActions.shareHelper.shareApp(this)
            }
            true
        }

        val shareHelper = AppActions.shareHelper
        // Initialized here, before isPremium is queried below.
        shareHelper.initialize(this)

        if (shareHelper.isPremium(this)) {
            binding.crownPurchase.visibility = View.GONE
        }

        AdManager.getInstance(this)
            .loadNativeAd(this, binding.nativeAdLayout)

        pager = findViewById(R.id.pager)
        // Must run before the adapter is built, because previewImages is lateinit and reading it
        // earlier throws UninitializedPropertyAccessException.
        initPreviewImages()
        adapter = PreviewPagerAdapter(this, previewImages)
        pager.adapter = adapter
        // The pager advances one page every 2000 ms.
        pager.interval = 2000L
        pager.startAutoScroll()

        indicator = findViewById(R.id.indicator)
        indicator.setViewPager(pager)

        pager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Reverse the auto-scroll direction at either end of the pages
                if (position == pageCount - 1) {
                    // With three pages, index 2 sets direction 0 and index 0 sets direction 1, so
                    // the pager runs 0, 1, 2, 1, 0 instead of wrapping around.
                    pager.setDirection(0)
                } else if (position == 0) {
                    pager.setDirection(1)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageSelected(position: Int) {
                // Keeps the indicator dot in step with both auto-scrolls and manual swipes.
                indicator.setCurrentItem(position)
            }
        })

        // The purchase screen is shown over the home layout on start
        val mDialogView: View = layoutInflater.inflate(R.layout.inapplayou, null)
        val buynow = mDialogView.findViewById<ImageView>(R.id.buynow)
        val cancle = mDialogView.findViewById<ImageView>(R.id.cancle)
        val dismiss = mDialogView.findViewById<ImageView>(R.id.dismiss)
        // This replaces the whole home layout; cancel and dismiss both put binding.root back, and
        // it keeps its earlier view state.
        setContentView(mDialogView)
        buynow.setOnClickListener {
            AppActions.shareHelper.buyNow(this)
        }
        cancle.setOnClickListener {
            setContentView(binding.root)
        }
        dismiss.setOnClickListener {
            setContentView(binding.root)
        }
    }

    fun onMoreTools(view: View) {
        val intent = Intent(this, DrawerActivity::class.java)
        startActivity(intent)
    }

    private fun initPreviewImages() {
        previewImages = ArrayList<Int>()
        previewImages.add(R.drawable.show_preview_1)
        previewImages.add(R.drawable.show_preview_2)
        previewImages.add(R.drawable.show_preview_3)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An interrupted request delivers empty arrays, and all{} over an empty grantResults would
        // be true and launch an action, so the method returns early.
        if (permissions.isEmpty()) return

        // The action runs only when every requested permission was granted.
        val granted = grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        if (!granted) {
            var neverAskAgain = false
            for (perm in permissions) {
                // When a rationale is still allowed, both storage permissions are requested again
                // under code 1, whatever the original request code was.
                if (PermissionRequester.shouldShowRationale(this, perm)) {
                    Log.e("denied", perm)
                    PermissionRequester.requestPermissions(
                        this,
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ),
                        1
                    )
                } else if (ContextCompat.checkSelfPermission(
                        this,
                        perm
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    Log.e("allowed", perm)
                } else {
                    Log.e("set to never ask again", perm)
                    // Not granted and no rationale allowed is treated as the never-ask-again
                    // state, which only the settings screen can change.
                    neverAskAgain = true
                }
            }
            // Shows the settings dialog once per pending cycle; both buttons reset the flag.
            if (neverAskAgain && !permissionDialogShown) {
                AlertDialog.Builder(this)
                    .setTitle("Permissions Required")
                    .setMessage("Please allow permission for storage.")
                    .setPositiveButton("Ok") { di, _ -> onOpenSettingsClick(di) }
                    .setNegativeButton("Cancel") { di, _ -> onDismissPermissionDialog(di) }
                    .setCancelable(false)
                    .create()
                    .show()
                permissionDialogShown = true
            }
        } else {
            // The codes match the arguments passed to checkStoragePermission: 1 from
            // startSlideShow, 2 from startVideoPicker.
            when (requestCode) {
                1 -> startSlideShow()
                2 -> startVideoPicker()
            }
        }
    }

    /**
     * Opens this app's details page in system settings so the user can grant storage there.
     */
    private fun onOpenSettingsClick(di: android.content.DialogInterface) {
        di.dismiss()
        permissionDialogShown = false
        val intent = Intent(
            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            android.net.Uri.fromParts("package", packageName, null)
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun onDismissPermissionDialog(di: android.content.DialogInterface) {
        permissionDialogShown = false
    }

    /**
     * Returns true if either permission is already granted, so a granted read with a denied write
     * passes without a request. Otherwise it requests both under requestCode and returns false,
     * and the caller stops until onRequestPermissionsResult resumes it.
     */
    private fun checkStoragePermission(requestCode: Int): Boolean {
        val hasWrite = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
        val hasRead = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

        return if (hasWrite || hasRead) {
            true
        } else {
            PermissionRequester.requestPermissions(
                this,
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                requestCode
            )
            false
        }
    }

    /**
     * Ensures the four working directories exist and then deletes their contents. Each listing is
     * taken before any deletion, and a null from listFiles is skipped. Exceptions are only
     * printed, so startSlideShow carries on.
     */
    private fun cleanUpTempFiles() {
        try {
            FileUtils.videoDir.mkdirs()
            FileUtils.audioDir.mkdirs()
            FileUtils.imageDir.mkdirs()
            FileUtils.outputDir.mkdirs()

            val videoFiles = FileUtils.videoDir.listFiles()
            val audioFiles = FileUtils.audioDir.listFiles()
            val imageFiles = FileUtils.imageDir.listFiles()
            val outputFiles = FileUtils.outputDir.listFiles()

            System.gc()

            audioFiles?.forEach { FileUtils.deleteFile(it.absoluteFile) }
            videoFiles?.forEach { FileUtils.deleteFile(it.absoluteFile) }
            imageFiles?.forEach { FileUtils.deleteFile(it.absoluteFile) }
            outputFiles?.forEach { FileUtils.deleteFile(it.absoluteFile) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun OnDrawerClick(view: View) {
        if (!drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.openDrawer(GravityCompat.START)
        }
    }

    fun OnMergeVideo(view: View) {
        startActivity(Intent(this, MergeVideoActivity::class.java))
    }

    fun OnVideoSlideShow(view: View) {
        startSlideShow()
    }

    fun OnPurchaseCrown(view: View) {

        val mDialogView: View = layoutInflater.inflate(R.layout.inapplayou, null)
        val buynow = mDialogView.findViewById<ImageView>(R.id.buynow)
        val cancle = mDialogView.findViewById<ImageView>(R.id.cancle)
        val dismiss = mDialogView.findViewById<ImageView>(R.id.dismiss)
        setContentView(mDialogView)
        buynow.setOnClickListener {
            AppActions.shareHelper.buyNow(this)
        }
        cancle.setOnClickListener {
            setContentView(binding.root)
        }
        dismiss.setOnClickListener {
            setContentView(binding.root)
        }
    }

    /**
     * Also runs again from onRequestPermissionsResult with code 1, so every step below repeats
     * after a grant, including the temp-file cleanup.
     */
    private fun startSlideShow() {
        MyApplication.getInstance().resetState()

        val display = this.window.windowManager.defaultDisplay

        // The size is stored both in AppPaths and in preferences under screen_height and
        // screen_width for other screens to read.
        AppPaths.screenHeight = display.height
        AppPaths.screenWidth = display.width

        SharedPrefs.putString(this, "showface", "false")
        SharedPrefs.remove(this, "background_image")

        SharedPrefs.putInt(this, "screen_height", AppPaths.screenHeight)
        SharedPrefs.putInt(this, "screen_width", AppPaths.screenWidth)

        val isCreate =
            SharedPrefs.getString(this, SharedPrefs.video_created_or_not)

        // The file at videoPathKey is deleted only when the flag is non-empty and equals "true".
        if (isCreate.isNotEmpty()) {
            if (SharedPrefs.getString(
                    this,
                    SharedPrefs.video_created_or_not
                ) == "true"
            ) {
                val videoPath =
                    SharedPrefs.getString(this, SharedPrefs.videoPathKey)
                // File.delete returns false rather than throwing when the path does not exist.
                File(videoPath).delete()
            }
        }


        loadBackgroundBitmap()
        cleanUpTempFiles()

        try {
            // Because && short-circuits, checkStoragePermission, and any request it fires, runs
            // only while no settings dialog is pending.
            if (!permissionDialogShown && checkStoragePermission(1) && !imageBlocked) {
                MyApplication.getInstance()
                    .showInterstitialAd()

                // The interstitial is shown before this check, so with imageCount 0 the user sees
                // the ad and then the toast.
                if (ShareData.imageCount != 0) {
                    startActivity(Intent(this, PhotoPickupImageActivity::class.java))
                } else {
                    Toast.makeText(this, "Images not available.", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The cast needs bg1 to decode to a BitmapDrawable, or a ClassCastException follows. The
     * bitmap is scaled to MyApplication's screen size without filtering and stored in
     * BackgroundHolder.
     */
    private fun loadBackgroundBitmap() {
        val drawable =
            resources.getDrawable(R.drawable.bg1)
        val bitmapDrawable = drawable as BitmapDrawable
        val bitmap = bitmapDrawable.bitmap
        BackgroundHolder.background = Bitmap.createScaledBitmap(
            bitmap,
            MyApplication.screenWidth,
            MyApplication.screenHeight,
            false
        )
    }

    /**
     * Swaps the first card for the second; onBackPressed reverses this before the exit logic
     * applies.
     */
    fun onVideoEditor(view: View) {
        if (binding.mainCard2.visibility == View.GONE) {
            binding.mainCard2.visibility = View.VISIBLE
            binding.txtCreate2.visibility = View.VISIBLE
            binding.txtCreate.visibility = View.GONE
            binding.mainCard.visibility = View.GONE
        }
    }

    fun onAddMusicToVideo(view: View) {
        startActivity(Intent(this, ChangeMusicActivity::class.java))
    }

    private fun startVideoPicker() {
        try {
            // Uses request code 2, so a later grant resumes here through
            // onRequestPermissionsResult.
            if (!permissionDialogShown && checkStoragePermission(2) && !videoBlocked) {
                startActivity(Intent(this, MyVideoActivity::class.java))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Closing the drawer consumes the press, so the card or exit logic below does not run.
     */
    override fun onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
            return
        }
        // While the second card is showing, a back press restores the first card and does not
        // count toward exiting.
        if (binding.mainCard2.visibility == View.VISIBLE) {
            binding.mainCard2.visibility = View.GONE
            binding.txtCreate2.visibility = View.GONE
            binding.txtCreate.visibility = View.VISIBLE
            binding.mainCard.visibility = View.VISIBLE
        } else {
            // For example, a press at 0 ms shows the toast and a second press at 1500 ms exits. A
            // second press at 2500 ms only shows the toast again, because the flag was cleared at
            // 2000 ms.
            if (backPressedOnce) {
                super.onBackPressed()
                return
            }
            backPressedOnce = true
            Toast.makeText(
                this,
                "Please click BACK again to exit",
                Toast.LENGTH_SHORT
            ).show()
            Handler(Looper.getMainLooper()).postDelayed(
                { backPressedOnce = false },
                2000
            )
        }
    }
}
