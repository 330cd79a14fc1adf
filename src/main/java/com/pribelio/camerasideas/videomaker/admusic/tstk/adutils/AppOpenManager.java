/*
 * Shows a Google Mobile Ads app-open ad each time the app process comes to the foreground. It
 * skips users flagged ad-free, and skips the 20 seconds after a pick-from-intent flag is set. The
 * constructor registers for both activity and process lifecycle events. Activity starts and
 * resumes record the activity used to read the ad unit id and to show the ad, while the process
 * ON_START event calls showAdIfAvailable. That method shows a cached ad loaded under four hours
 * ago, or otherwise starts loadAd. A dismissal or a failed show clears the cache and loads again.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.adutils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.pribelio.camerasideas.videomaker.admusic.tstk.MyApplication;
import com.videomaker.admusic.tstk.R;

import java.util.Date;

import helpers.AppActions;

final public class AppOpenManager implements LifecycleObserver , Application.ActivityLifecycleCallbacks {

        public static final Companion Companion = new Companion();

        /**
         * The cached ad is null until a load succeeds, and again after each dismissal or failed
         * show.
         */
        private AppOpenAd appOpenAd = null;
        private AppOpenAd.AppOpenAdLoadCallback loadCallback;
        private final MyApplication myApplication;
        private Activity currentActivity;
        /**
         * Wall-clock time of the last successful load, used for the four-hour freshness check.
         */
        private long loadTimeMillis;
        /**
         * Static, so every instance shares it. It is set when an ad appears and cleared on
         * dismissal, which blocks a second show in between.
         */
        private static boolean isShowingAd = false;

        public AppOpenManager(MyApplication myApplication) {
            this.myApplication = myApplication;
            // Building the object is enough to start tracking. From here on, activity events and
            // process start events arrive without further calls.
            myApplication.registerActivityLifecycleCallbacks(this);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        }

        private final AdRequest buildAdRequest() {
            return new AdRequest.Builder().build();
        }

        private final boolean isLoadedWithin(long hours) {
            // hours is converted to milliseconds. For 4 that is 14,400,000, so an ad loaded 4
            // hours and 1 ms ago counts as stale.
            return new Date().getTime() - loadTimeMillis < hours * 3600000L;
        }

        public final void loadAd() {
            // Loading is skipped for ad-free users and whenever a fresh ad is already cached.
            if (AppActions.INSTANCE.isAdFree(currentActivity)) return;
            if (isAdAvailable()) {
                return;
            }

            // Only success is handled. After a failed load appOpenAd keeps its previous value, and
            // the next unavailable show attempt calls loadAd again.
            loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd appOpenAd) {
                    super.onAdLoaded(appOpenAd);
                    AppOpenManager.this.appOpenAd = appOpenAd;
                    AppOpenManager.this.loadTimeMillis = new Date().getTime();
                    Log.d("TAGG", "Ad Loaded AppOpenAd");
                }
            };
            // Needs a started or resumed activity to read the ad unit id. currentActivity is null
            // once the tracked activity is destroyed.
            AppOpenAd.load(myApplication, currentActivity.getString(R.string.open_ad_id), buildAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }

        public final boolean isAdAvailable() {
            // An ad counts only while it is non-null and was loaded less than four hours ago.
            return appOpenAd != null && isLoadedWithin(4L);
        }

        public final void showAdIfAvailable() {
            if (AppActions.INSTANCE.isAdFree(currentActivity)) return;
            // When no ad can be shown, a load starts instead, so an ad may be ready at the next
            // foreground start.
            if (isShowingAd || !isAdAvailable()) {
                Log.d("AppOpenManager", "Can not show ad.");
                loadAd();
                return;
            }
            Log.d("AppOpenManager", "Will show ad.");
             FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    AppOpenManager.this.appOpenAd = null;
                    isShowingAd = false;
                    AppOpenManager.this.loadAd();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // The broken ad is dropped and a fresh one loaded, as after a dismissal.
                    AppOpenManager.this.appOpenAd = null;
                    AppOpenManager.this.loadAd();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                }
            };
            // The callback is attached before show so the dismissal and failure paths can reset
            // the cached ad.
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Only the tracked activity clears the reference; another one may still be resumed.
            // The next start or resume sets it again.
            if (currentActivity == activity) currentActivity = null;
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Both resume and start update the reference, so it follows whichever activity came to
            // the front last.
            currentActivity = activity;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            currentActivity = activity;
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public final void onStart() {
            // No ad within 20 seconds after a pick from an intent
            if (Companion.isPickFromIntent(myApplication) && Companion.getElapsedTime(myApplication) < 20000L) {
                return;
            }
            showAdIfAvailable();
            Log.d("AppOpenManager", "onStart");
        }

        /**
         * Static entry point for callers. It delegates to Companion, which also stores the current
         * time.
         */
        public static void setPickFromIntent(Context context, boolean isPickFromIntent) { Companion.setPickFromIntent(context, isPickFromIntent); }

        public static final class Companion {
            private Companion() {
            }

            public final boolean isPickFromIntent(Context context) {
                // Returns false when the flag was never stored.
                return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_is_pick_from_intent", false);
            }

            public final long getElapsedTime(Context context) {
                // This fallback is used only when no time is stored. At one and a half times the
                // current epoch milliseconds it lies ahead of now, so the returned difference is
                // negative.
                long elapsedTime = System.currentTimeMillis() + System.currentTimeMillis() / 2;
                return System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(context).getLong("pref_current_time", elapsedTime);
            }

            public final void saveCurrentTime(Context context) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                // apply writes to disk in the background, but later reads through the same
                // preferences see the new value at once.
                editor.putLong("pref_current_time", System.currentTimeMillis());
                editor.apply();
            }

            public final void setPickFromIntent(Context context, boolean isPickFromIntent) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                editor.putBoolean("pref_is_pick_from_intent", isPickFromIntent);
                editor.apply();
                // The timestamp is refreshed on every call, whether the flag is set true or false,
                // so onStart's 20-second window counts from the latest call.
                saveCurrentTime(context);
            }
        }
}
