/*
 * Tests Home, which opens behind a purchase screen. open builds it, checks that the main card
 * cannot be found yet, closes the purchase screen with the given button and checks Home's drawer
 * layout is attached. The purchase flag is set through PlayBilling's static setter and reset after
 * each test. The tests then follow the drawer menu, the editor card, back twice to exit, the
 * storage permission dialog and the tool buttons, reading started intents from the application
 * shadow.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;

import com.videomaker.admusic.tstk.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import billing.PlayBilling;

/** Home, with the purchase screen it opens with, its drawer, cards and buttons. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Set by open or directly by a test, and read by nextStarted.
     */
    private HomeActivity home;

    @After
    public void unpaid() {
        // Resets the purchase flag so a test that marks the user paid cannot affect later tests.
        PlayBilling.setPurchasedForTest(false);
    }

    /** Home as it opens: behind the purchase screen, which cancel or dismiss closes. */
    private HomeActivity open(int closeWith) {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The main card is not found while the purchase screen covers Home, so its absence shows
        // that screen is up.
        assertNull(home.findViewById(R.id.main_card));
        home.findViewById(closeWith).performClick();
        assertTrue(home.binding.drawerLayout.isAttachedToWindow());
        return home;
    }

    private String nextStarted() {
        Intent intent = shadowOf(home.getApplication()).getNextStartedActivity();
        // Names the started class, or the action for an intent with no component, such as a
        // chooser.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getAction();
    }

    @Test
    public void buyNowStaysUnpaidAndCancelShowsHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.buynow).performClick();
        // Buying only shows a toast and leaves the user unpaid.
        assertEquals("Purchase is not available", ShadowToast.getTextOfLatestToast());
        assertFalse(PlayBilling.isPurchased());
        home.findViewById(R.id.cancle).performClick();
        assertEquals(View.VISIBLE, home.binding.crownPurchase.getVisibility());
        assertEquals(View.VISIBLE, home.binding.mainCard.getVisibility());
    }

    @Test
    public void paidUserSeesNoCrown() {
        PlayBilling.setPurchasedForTest(true);
        // A paid user gets no crown.
        assertEquals(View.GONE, open(R.id.dismiss).binding.crownPurchase.getVisibility());
    }

    @Test
    public void drawerOpensAndItsItemsStartTheirIntents() {
        open(R.id.dismiss).findViewById(R.id.btn_hamberg).performClick();
        // Lets the drawer's opening run before checking it is open.
        shadowOf(getMainLooper()).idle();
        assertTrue(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START));

        home.binding.navView.getMenu().performIdentifierAction(R.id.nav_like, 0);
        Intent rate = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.videomaker.admusic.tstk", rate.getDataString());
        home.binding.navView.getMenu().performIdentifierAction(R.id.nav_share, 0);
        // Share starts a chooser; the send is its inner intent.
        Intent share = shadowOf(home.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.videomaker.admusic.tstk"));
        home.binding.navView.getMenu().performIdentifierAction(R.id.nav_privacy_policy, 0);
        assertEquals(home.getString(R.string.privacy_policy_url), shadowOf(home.getApplication()).getNextStartedActivity().getDataString());
        home.binding.navView.getMenu().performIdentifierAction(R.id.nav_more_apps, 0);
        // Only the prefix is checked; the developer id follows it.
        assertTrue(shadowOf(home.getApplication()).getNextStartedActivity().getDataString().startsWith("market://developer?id="));
    }

    @Test
    public void videoEditorCardOpensAndBackClosesIt() {
        open(R.id.cancle).findViewById(R.id.main_card).performClick();
        assertEquals(View.VISIBLE, home.binding.mainCard2.getVisibility());
        assertEquals(View.GONE, home.binding.mainCard.getVisibility());
        // Back with the second card open returns to the first card, without exiting or showing a
        // toast.
        home.onBackPressed();
        assertEquals(View.GONE, home.binding.mainCard2.getVisibility());
        assertEquals(View.VISIBLE, home.binding.txtCreate.getVisibility());
        assertFalse(home.isFinishing());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        open(R.id.cancle).onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // 2100 ms passes the 2 s window, so the next back only warns again and the one right after
        // it exits.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void storageRefusedForGoodAsksOnceToOpenTheSettings() {
        open(R.id.cancle);
        String[] storage = {"android.permission.READ_EXTERNAL_STORAGE"};
        int[] denied = {android.content.pm.PackageManager.PERMISSION_DENIED};
        // Request code 1 with storage denied brings up the dialog offering the settings.
        home.onRequestPermissionsResult(1, storage, denied);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        home.onRequestPermissionsResult(1, storage, denied);
        // A second denial while the dialog is up shows no new one.
        assertSame(dialog, ShadowDialog.getLatestDialog());

        // The positive button opens this package's app details settings page.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent settings = shadowOf(home.getApplication()).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.videomaker.admusic.tstk", settings.getDataString());
        home.onRequestPermissionsResult(1, storage, denied);
        // Once the dialog has been used, another denial builds a new dialog.
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void buttonsOpenTheToolsAndTheCrownThePurchaseScreen() {
        open(R.id.cancle).findViewById(R.id.main_card).performClick();
        // Tools are reached by position in the second card's first child: 0 merge video, 1 change
        // music, 2 the hub.
        ViewGroup tools = (ViewGroup) home.binding.mainCard2.getChildAt(0);
        tools.getChildAt(0).performClick();
        assertEquals(MergeVideoActivity.class.getName(), nextStarted());
        tools.getChildAt(1).performClick();
        assertEquals(ChangeMusicActivity.class.getName(), nextStarted());
        tools.getChildAt(2).performClick();
        assertEquals(DrawerActivity.class.getName(), nextStarted());
        // The settings button also opens the hub.
        home.findViewById(R.id.btn_setting).performClick();
        assertEquals(DrawerActivity.class.getName(), nextStarted());
        // The crown brings the purchase screen back over Home, hiding the main card again.
        home.binding.crownPurchase.performClick();
        assertNotNull(home.findViewById(R.id.buynow));
        assertNull(home.findViewById(R.id.main_card));
    }
}
