/*
 * Tests AppOpenManager when the app comes to the foreground over a live activity. foreground()
 * calls onStart directly, then idles the looper and checks that no activity started. It returns
 * the messages logged under the "AppOpenManager" tag. Each case compares that log for a regular
 * user, an ad-free user, a recent pick, and a destroyed second activity. The purchase flag is
 * reset after every test.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.adutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.pribelio.camerasideas.videomaker.admusic.tstk.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

import billing.PlayBilling;

/**
 * The app-open ad when the app comes back to the foreground. The host starts no content
 * providers, so ProcessLifecycleOwner's ON_START is given to the manager here.
 */
@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    private final MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();

    @After
    public void unpaid() {
        // The purchase flag is static test state, so it is cleared for the tests that follow.
        PlayBilling.setPurchasedForTest(false);
    }

    /** What the manager logged when the app came to the foreground over an activity. */
    private List<String> foreground() {
        AppOpenManager manager = new AppOpenManager(app);
        // A resumed activity must exist before onStart, since the ad would be shown over it.
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        // Logs are cleared so only output from this onStart is compared.
        ShadowLog.clear();
        manager.onStart();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("no ad is shown", shadowOf(app).getNextStartedActivity());
        return ShadowLog.getLogsForTag("AppOpenManager").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void foregroundAsksForAnAdAndTheStandInFillsNone() {
        // Expected order for a regular user: the ad attempt logs "Can not show ad." before
        // "onStart".
        assertEquals(List.of("Can not show ad.", "onStart"), foreground());
        assertEquals(List.of(), ShadowLog.getLogsForTag("TAGG"));
    }

    @Test
    public void adFreeUserGetsNoAd() {
        // An ad-free user skips the ad attempt, so only "onStart" is logged.
        PlayBilling.setPurchasedForTest(true);
        assertEquals(List.of("onStart"), foreground());
    }

    @Test
    public void noAdWithinTwentySecondsOfAPick() {
        AppOpenManager.setPickFromIntent(app, true);
        // Straight after a pick, onStart logs nothing at all.
        assertEquals(List.of(), foreground());
        // The pick was 21 s ago.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong("pref_current_time", System.currentTimeMillis() - 21000).commit();
        // 21000 ms is past the 20 s window, so the regular-user log returns.
        assertEquals(List.of("Can not show ad.", "onStart"), foreground());
    }

    @Test
    public void anotherActivityDestroyedLeavesTheResumedOneToLoadWith() {
        AppOpenManager manager = new AppOpenManager(app);
        ActivityController<AppCompatActivity> first = Robolectric.buildActivity(AppCompatActivity.class).setup();
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        // Destroying the first activity must leave the second, still resumed, as the one the
        // manager uses.
        first.pause().stop().destroy();
        ShadowLog.clear();
        manager.onStart();
        assertEquals(List.of("Can not show ad.", "onStart"), ShadowLog.getLogsForTag("AppOpenManager").stream().map(log -> log.msg).collect(Collectors.toList()));
    }
}
