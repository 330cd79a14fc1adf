package ads

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.pribelio.camerasideas.videomaker.admusic.tstk.adutils.TemplateView
import com.videomaker.admusic.tstk.R
import helpers.AppActions

/**
 * The app's banner, interstitial and native ads. A user who bought the app gets none.
 */
class AdManager(private val context: Context) {

    private val adFree get() = AppActions.isPremium(context)

    fun initialize() {
        MobileAds.initialize(context)
    }

    fun loadBanner(activity: Activity, container: FrameLayout) {
        if (adFree) return
        val adView = AdView(activity)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId(activity.getString(R.string.banner_ad_id))
        container.removeAllViews()
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    /** Loads an interstitial for a later showInterstitial, unless one is waiting already. */
    fun loadInterstitial() {
        if (adFree || interstitial != null) return
        InterstitialAd.load(context, context.getString(R.string.interstitial_ad_id), AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitial = ad
                }
            })
    }

    /** Shows the loaded interstitial over this activity once; without one, loads the next. */
    fun showInterstitial() {
        val ad = interstitial
        if (ad == null || context !is Activity) {
            loadInterstitial()
            return
        }
        interstitial = null
        ad.show(context)
    }

    fun loadNativeAd(activity: Activity, container: FrameLayout) {
        val template = TemplateView(activity)
        container.removeAllViews()
        container.addView(template)
        loadNativeAd(template)
    }

    fun loadNativeAd(template: TemplateView) {
        if (adFree) return
        AdLoader.Builder(context, context.getString(R.string.native_ad_id))
            .forNativeAd { template.setNativeAd(it) }
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /** Drops a loaded interstitial that was not shown. */
    fun release() {
        interstitial = null
    }

    /** Leaving a screen is a moment for the interstitial. */
    fun handleBackPressed() = showInterstitial()

    companion object {
        private var interstitial: InterstitialAd? = null

        @JvmStatic
        fun getInstance(context: Context) = AdManager(context)
    }
}
