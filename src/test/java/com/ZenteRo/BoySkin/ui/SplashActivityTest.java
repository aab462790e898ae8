/*
 * Checks the splash screen's three paths. Online, it reads the saved coins, loads the ad settings
 * and opens the old home after its timer. Offline, it shows a dialog whose buttons either close
 * the app or show the dialog again. On a server error or unreadable data, it still reaches the
 * home with its defaults. The landing helper drives the main looper's clock past the timer and
 * reads the started activity.
 */
package com.ZenteRo.BoySkin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ZenteRo.BoySkin.R;
import com.ZenteRo.BoySkin.ui.old.MainActivityOld;

import config.AdConfig;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.DataServer;
import support.Tests;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        Tests.reset();
    }

    /** Runs the splash until its 2 s timer has opened the next screen, and returns that intent. */
    private static Intent landing(SplashActivity splash) {
        // Waits until the timer is scheduled on the main looper, or the next screen has already
        // been started, so idleFor below has a task to run.
        Tests.waitFor(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0
                || shadowOf(splash).peekNextStartedActivity() != null);
        // 2100 ms is just past the 2 s delay, so the scheduled open has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void onlineLoadsConfigThenOpensOldHome() throws Exception {
        // Coins are kept in the Settings preferences under id; the 250 stored before launch must
        // be read into AdConfig.coins during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("Settings", 0).edit().putInt("id", 250).commit();
        try (DataServer server = new DataServer()) {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(250, AdConfig.coins);
            // The ad settings arrive from the server in the background, so the test waits for them
            // before reading the other fields.
            Tests.waitFor(() -> AdConfig.adNetwork.equals("ADMOB"));
            // Every name of one setting holds the one value of its key.
            assertEquals("ALIEN-V", AdConfig.backupAdNetwork);
            assertEquals("ALIEN-V", AdConfig.SELECT_BACKUP_ADS);
            assertEquals("ALIEN-V", AdConfig.mainAdId);
            assertEquals("main-banner-id", AdConfig.loaderOption);
            assertEquals("1", AdConfig.useMainAdIds);
            Intent next = landing(splash);
            assertEquals(MainActivityOld.class.getName(), next.getComponent().getClassName());
            assertEquals("1", AdConfig.coinMode);
        }
    }

    @Test
    public void offlineShowsBadConnectionWhoseButtonsCloseAndReload() {
        Tests.offline();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("No internet access, please activate the internet to use the app!",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button finishes the splash; idle first lets the click's posted work run.
        assertTrue(controller.get().isFinishing());

        Robolectric.buildActivity(SplashActivity.class).setup();
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        // On a second splash the negative button reloads: a different dialog instance showing
        // afterwards proves a new check ran, not that the old dialog was left open.
        second.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog reloaded = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(second, reloaded);
        assertTrue(reloaded.isShowing());
    }

    @Test
    public void serverErrorAndUnreadableDataStillReachTheHome() throws Exception {
        try (DataServer server = new DataServer()) {
            server.status = 500;
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(MainActivityOld.class.getName(), landing(splash).getComponent().getClassName());
            // With a 500 reply the ad network stays at its empty default.
            assertEquals("", AdConfig.adNetwork);

            server.status = 200;
            server.dataBody = "not json";
            // State and toasts are cleared between the two runs, so showedToast below sees only
            // the unreadable-data run.
            Tests.reset();
            ShadowToast.reset();
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            assertEquals(MainActivityOld.class.getName(), landing(splash).getComponent().getClassName());
            assertTrue(ShadowToast.showedToast("Could not load the data, the app goes on with its defaults"));
        }
    }
}
