/*
 * Checks how the new reward screen pays coins for a video tap and keeps the balance. After each
 * payment, the count shown in txtCoins, the static AdConfig.coins and the "id" int in the
 * "Settings" preferences must agree. The backup ad network decides whether a tap pays at once or
 * only once the ad's reward flag is set. After a restart, the splash screen must load the saved
 * balance back into AdConfig.coins.
 */
package com.ZenteRo.BoySkin.ui.newui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import ads.RewardedAdLoader;

import com.ZenteRo.BoySkin.R;
import com.ZenteRo.BoySkin.ui.SplashActivity;

import config.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import support.Tests;

@RunWith(RobolectricTestRunner.class)
public class RewardActivityNewTest {

    /**
     * The same preferences file the screens use; they store the balance under the key "id".
     */
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Settings", 0);

    @Before
    public void setUp() {
        Tests.reset();
        Tests.offline();
        // The primary network is set before each test because the second test switches it to
        // ALIEN-V.
        AdConfig.adNetwork = "ADMOB";
    }

    private static String shown(RewardActivityNew screen) {
        return ((TextView) screen.findViewById(R.id.txtCoins)).getText().toString().trim();
    }

    @Test
    public void eachVideoTapPaysAndTheBalanceSurvivesARestart() {
        AdConfig.backupAdNetwork = "ALIEN-V";
        // The saved 40 reaches the screen only through the splash, which is built before the
        // reward screen opens.
        prefs.edit().putInt("id", 40).commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        RewardActivityNew screen = Robolectric.buildActivity(RewardActivityNew.class).setup().get();
        assertEquals("40", shown(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.cdSurvey).getVisibility());

        View video = screen.findViewById(R.id.imgHover4);
        // Each paying tap adds 110, so 40 becomes 150 here and 260 after the card's click below,
        // both on screen and in the preferences.
        video.performClick();
        assertEquals("150", shown(screen));
        assertEquals(150, prefs.getInt("id", -1));
        // The card around it calls GETCOIN through android:onClick in the layout.
        ((View) video.getParent().getParent()).performClick();
        assertEquals("260", shown(screen));
        assertEquals(260, prefs.getInt("id", -1));

        // Restart: the in-memory balance is gone, the splash reads the saved one back.
        AdConfig.coins = 0;
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash has restored 260 from the preferences, and a freshly built reward screen
        // shows it.
        assertEquals(260, AdConfig.coins);
        assertEquals("260", shown(Robolectric.buildActivity(RewardActivityNew.class).setup().get()));
    }

    @Test
    public void otherBackupPaysOnResumeOnceAlienVBackupPaysOnTapOnly() {
        AdConfig.backupAdNetwork = "FACEBOOK";
        ActivityController<RewardActivityNew> controller = Robolectric.buildActivity(RewardActivityNew.class).setup();
        RewardActivityNew screen = controller.get();
        screen.findViewById(R.id.imgHover4).performClick();
        // With FACEBOOK as the backup, the tap pays nothing by itself, and a resume without the
        // reward flag pays nothing either, so no balance is saved.
        controller.pause().resume();
        assertEquals("0", shown(screen));
        assertFalse(prefs.contains("id"));

        RewardedAdLoader.rewardEarned = true; // the ad's reward callback
        // Once the flag is set, the next resume pays 110 from 0 and clears the flag, so the third
        // resume below adds nothing more.
        controller.pause().resume();
        assertEquals("110", shown(screen));
        assertEquals(110, prefs.getInt("id", -1));
        assertFalse(RewardedAdLoader.rewardEarned);
        controller.pause().resume();
        assertEquals("110", shown(screen));
        assertEquals(110, AdConfig.coins);

        // ALIEN-V network and backup: the tap shows the preloaded video and has paid already, so a
        // reward reported afterwards pays nothing.
        AdConfig.adNetwork = "ALIEN-V";
        AdConfig.backupAdNetwork = "ALIEN-V";
        controller = Robolectric.buildActivity(RewardActivityNew.class).setup();
        controller.get().findViewById(R.id.imgHover4).performClick();
        // AdConfig.coins is static and still holds 110 from the first half, so this paying tap
        // brings it to 220.
        assertEquals(220, prefs.getInt("id", -1));
        RewardedAdLoader.rewardEarned = true;
        controller.pause().resume();
        assertEquals("220", shown(controller.get()));
        assertEquals(220, AdConfig.coins);
        assertFalse(RewardedAdLoader.rewardEarned);
    }
}
