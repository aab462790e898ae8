/*
 * Runs the new skin and add-on detail screens against a DataServer started before, and closed
 * after, each test, with AdConfig preset as the new adapters would set it. Each test picks the
 * coin mode and balance through open and presses a button. It then checks either the served files
 * in their target folders, or the DialogController dialog that replaces the action. That dialog is
 * no coins under 100 in coin mode, or failed install when SDK_INT is not lowered to 28. SDK_INT is
 * put back to 35 after each test, because the static change would otherwise carry into the next
 * one.
 */
package com.ZenteRo.BoySkin.ui.newui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Tests.assertServed;
import static support.Tests.runTasks;
import static support.Tests.text;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.ZenteRo.BoySkin.R;

import config.AdConfig;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import support.DataServer;
import support.Tests;

/** The new skin and add-on detail screens: download, install, the coin gate, API 30 and missing files. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensNewTest {

    private DataServer server;

    @Before
    public void setUp() throws Exception {
        Tests.reset();
        server = new DataServer();
        // The chosen items as the new adapters write them.
        AdConfig.skinName = "Steve Boy";
        AdConfig.skinUrl = server.url("skin.png");
        AdConfig.title = "Pet Dogs";
        AdConfig.downloadUrl = server.url("addon.zip");
        AdConfig.packUrl = server.url("behavior.mcpack");
        // The add-on preview reuses the served skin.png.
        AdConfig.detailUrl = server.url("skin.png");
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        server.close();
    }

    private static <T extends Activity> T open(Class<T> screen, String coinMode, int coins) {
        // Set before the activity is built, so its creation already sees the mode and the balance.
        AdConfig.coinMode = coinMode;
        AdConfig.coins = coins;
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Checks the latest DialogController dialog by its title, clicks its button: it closes. */
    private static void clickDialogButton(int title) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(dialog.getContext().getString(title),
                ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        dialog.findViewById(R.id.dialog_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The button must close the dialog; idle first runs the click's posted work.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void skinDownloadAndInstallSaveTheServedSkin() throws Exception {
        // Lowered to 28 so install takes the path that writes files rather than the failed-install
        // dialog.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        DetailSkinActivityNew detail = open(DetailSkinActivityNew.class, "1", 100);
        assertEquals("Steve Boy", text(detail, R.id.txt_judul));
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.imgSkin)).getLastLoadedUrl()
                .endsWith("?url=" + Uri.encode(AdConfig.skinUrl)));

        runTasks(detail, R.id.tb_download, 1);
        // Download saves the served skin in skinDirectory under the skin's name plus .png.
        assertServed("skin.png", detail.skinDirectory, "Steve Boy.png");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Save Success"));

        runTasks(detail, R.id.tb_install, 1);
        assertTrue(detail.minecraftDirectory.getPath().endsWith("games/com.mojang/minecraftpe"));
        // Install writes the same bytes as custom.png into the game folder.
        assertServed("skin.png", detail.minecraftDirectory, "custom.png");
        assertEquals(100, AdConfig.coins); // the screen spends no coins
    }

    @Test
    public void addonDownloadAndInstallSaveTheServedFiles() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        DetailAddonsActivityNew detail = open(DetailAddonsActivityNew.class, "1", 100);
        assertEquals("Pet Dogs", text(detail, R.id.txt_judul));
        assertEquals(AdConfig.detailUrl, shadowOf(detail.webView).getLastLoadedUrl());

        runTasks(detail, R.id.tb_download, 1);
        // The add-on download saves addon.zip in appDir under the title plus .zip.
        assertServed("addon.zip", detail.appDir, "Pet Dogs.zip");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Save Success"));

        // Install runs two tasks, one per pack folder.
        runTasks(detail, R.id.tb_install, 2);
        assertTrue(detail.behaviorPacksDir.getPath().endsWith("games/com.mojang/behavior_packs"));
        assertTrue(detail.resourcePacksDir.getPath().endsWith("games/com.mojang/resource_packs"));
        assertServed("behavior.mcpack", detail.behaviorPacksDir, "Pet Dogs.mcpack");
        // The screen's code fetches the second pack from downloadUrl.
        assertServed("addon.zip", detail.resourcePacksDir, "Pet Dogs..mcpack");
        assertEquals(100, AdConfig.coins);
    }

    @Test
    public void belowHundredCoinsOpenRewardAndCoinModeOffIgnoresCoins() throws Exception {
        // 99 is one below the gate: each button on each screen shows the no-coins dialog, whose
        // button opens the rewards screen and closes this one.
        for (Class<? extends Activity> screen : List.of(DetailSkinActivityNew.class, DetailAddonsActivityNew.class)) {
            for (int button : new int[] {R.id.tb_download, R.id.tb_install}) {
                Activity detail = open(screen, "1", 99);
                detail.findViewById(button).performClick();
                clickDialogButton(R.string.no_coins);
                assertEquals(RewardActivityNew.class.getName(),
                        shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
                assertTrue(detail.isFinishing());
            }
        }
        // With coin mode "0", a zero balance still downloads.
        DetailSkinActivityNew skin = open(DetailSkinActivityNew.class, "0", 0);
        runTasks(skin, R.id.tb_download, 1);
        assertServed("skin.png", skin.skinDirectory, "Steve Boy.png");
        DetailAddonsActivityNew addon = open(DetailAddonsActivityNew.class, "0", 0);
        runTasks(addon, R.id.tb_download, 1);
        assertServed("addon.zip", addon.appDir, "Pet Dogs.zip");
    }

    @Test
    public void fromApi30InstallShowsTheFailedInstallDialog() {
        for (Class<? extends Activity> screen : List.of(DetailSkinActivityNew.class, DetailAddonsActivityNew.class)) {
            // SDK_INT is not lowered here, so install shows the failed-install dialog whether the
            // coin gate is on or off.
            for (String coinMode : new String[] {"1", "0"}) {
                Activity detail = open(screen, coinMode, 100);
                detail.findViewById(R.id.tb_install).performClick();
                clickDialogButton(R.string.failed_install);
            }
        }
    }

    @Test
    public void missingFilesTellTheUserAndTheOtherPackStillLands() throws Exception {
        AdConfig.skinUrl = server.url("missing.png");
        DetailSkinActivityNew skin = open(DetailSkinActivityNew.class, "1", 100);
        runTasks(skin, R.id.tb_download, 1);
        // A missing file ends in the Download failed toast and leaves no file behind.
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(skin.skinDirectory, "Steve Boy.png").exists());

        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        // Cleared so the showedToast check below sees only the add-on run.
        ShadowToast.reset();
        AdConfig.packUrl = server.url("missing.mcpack");
        DetailAddonsActivityNew addon = open(DetailAddonsActivityNew.class, "1", 100);
        runTasks(addon, R.id.tb_install, 2);
        assertTrue(ShadowToast.showedToast("Download failed"));
        assertFalse(new File(addon.behaviorPacksDir, "Pet Dogs.mcpack").exists());
        // Only the behavior pack fails; the resource pack fetched from downloadUrl is still saved.
        assertServed("addon.zip", addon.resourcePacksDir, "Pet Dogs..mcpack");
    }
}
