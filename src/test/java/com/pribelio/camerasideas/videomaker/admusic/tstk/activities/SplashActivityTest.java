/*
 * Checks the app's entry point. The launch intent must resolve to SplashActivity, which asks once
 * for the permissions it lacks, starts Home 3 s after it is showing, and finishes. Time is moved
 * forward on the main looper with idleFor, which checks both that Home has not opened at 2900 ms
 * and that it opens by 3000 ms. Pausing the splash must stop Home from opening.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

/** The launcher's splash asks for its permissions, then opens Home after 3 s. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Order matters: the request is compared with this array element by element.
     */
    private static final String[] PERMISSIONS = {"android.permission.RECORD_AUDIO",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.ACCESS_MEDIA_LOCATION"};
    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<SplashActivity> launch() {
        // Resolving through the package manager makes the test fail if another activity becomes
        // the launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    @Test
    public void launcherOpensHomeAfterThreeSecondsNotBefore() {
        // With all four permissions held, no request is made and only the 3 s timer runs.
        shadowOf(app).grantPermissions(PERMISSIONS);
        SplashActivity splash = launch().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A second queued intent would mean the timer fired twice.
        assertNull("Home opens once", shadowOf(app).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedPermissionsAreAskedForOnceThenHomeOpensAfterThreeSeconds() {
        // Only the first permission of the list is held: the others must still be asked for.
        shadowOf(app).grantPermissions(PERMISSIONS[0]);
        ActivityController<SplashActivity> controller = launch();
        SplashActivity splash = controller.get();
        // The request lists all four permissions, even the first one, which is already held.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertNotNull(request);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);
        // Robolectric records the permission request as a started activity carrying
        // ACTION_REQUEST_PERMISSIONS, the intent answered further down.
        Intent dialog = shadowOf(app).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, dialog.getAction());
        assertNull("asked once", shadowOf(app).getNextStartedActivity());

        // As on a phone: the dialog pauses the splash, the refusal comes back from it, the splash resumes.
        controller.pause();
        // While the splash is paused behind the dialog, 5 s pass and Home does not open.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(app).getNextStartedActivity());
        int denied = PackageManager.PERMISSION_DENIED;
        Intent answer = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, PERMISSIONS)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{0, denied, denied, denied});
        shadowOf(splash).receiveResult(dialog, Activity.RESULT_OK, answer);
        // The 3 s count starts again after resume: nothing at 2900 ms, Home at 3000 ms. The
        // refusals do not bring a second request.
        controller.resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(app).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull("Home opens once, with no second request", shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void leavingTheSplashCancelsTheWayHome() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        // Pausing straight after launch must cancel the pending timer, so no Home appears even 5 s
        // later.
        launch().pause();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
