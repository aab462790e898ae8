/*
 * Tests the old skin and add-on detail screens against files from a DataServer. Each screen takes
 * the tapped item at position 1 from the static SkinAdapter.skinList or AddonList.items. Downloads
 * land in the app's folder, and installs write into the game's folders under games/com.mojang.
 * Every test opens a screen through open, which sets the coin mode and balance first, then drives
 * buttons with runTasks and checks files with assertServed. SDK_INT is lowered to 28 where an
 * install must write files, and it is restored after each test.
 */
package com.ZenteRo.BoySkin.ui.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static support.Tests.assertServed;
import static support.Tests.runTasks;
import static support.Tests.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ZenteRo.BoySkin.R;

import adapters.SkinAdapter;

import config.AdConfig;

import data.AddonList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.AddonItem;
import model.SkinItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import support.DataServer;
import support.Tests;

/** The old skin and add-on detail screens: download, install, the coin gate, API 30 and missing files. */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensOldTest {

    /**
     * A fresh server starts for each test and is closed in tearDown; every URL in the lists points
     * at it.
     */
    private DataServer server;

    @Before
    public void setUp() throws Exception {
        Tests.reset();
        server = new DataServer();
        // Both lists are filled before any screen opens, because the screens read their item at
        // position 1 from them.
        fillLists("skin.png", "behavior.mcpack");
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        server.close();
    }

    /** The old lists as their adapters leave them; the tapped item is at position 1. */
    private void fillLists(String skinFile, String behaviorPack) {
        SkinAdapter.skinList = new ArrayList<>();
        AddonList.items = new ArrayList<>();
        for (String name : new String[] {"Ninja Kid", "Steve Boy"}) {
            SkinItem skin = new SkinItem();
            skin.name = name;
            // The skin's download and its preview use the same file.
            skin.url = skin.imageUrl = server.url(skinFile);
            SkinAdapter.skinList.add(skin);
        }
        for (String title : new String[] {"More Swords", "Pet Dogs"}) {
            AddonItem addon = new AddonItem();
            addon.title = title;
            addon.zipUrl = server.url("addon.zip");
            // skinFile and behaviorPack are the only file names that vary, so a test can point
            // those downloads at missing files and leave the rest served.
            addon.mcpackUrl = server.url(behaviorPack);
            addon.secondMcpackUrl = server.url("resource.mcpack");
            addon.imageUrl = server.url("skin.png");
            AddonList.items.add(addon);
        }
    }

    private static <T extends Activity> T open(Class<T> screen, String coinMode, int coins) {
        // Set before the activity is built, so both values are in place when the screen starts.
        AdConfig.coinMode = coinMode;
        AdConfig.coins = coins;
        // Position 1 is the second item: Steve Boy or Pet Dogs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("position", 1);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Checks the latest AlertDialog by its title and clicks one of its buttons: it closes. */
    private static void clickAlert(String title, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Matching the title makes sure the click goes to the expected dialog and not to an older
        // one.
        assertEquals(title, ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void skinDownloadAndInstallSaveTheTappedSkin() throws Exception {
        // Installs write into the game folders only at this level; without it, the Failed Install
        // dialog from the API 30 test appears instead.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        DetailSkinActivity detail = open(DetailSkinActivity.class, "1", 100);
        assertEquals("Steve Boy", text(detail, R.id.txt_judul));
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.imgSkin)).getLastLoadedUrl()
                .endsWith("?url=" + Uri.encode(server.url("skin.png"))));

        // One task, because a skin download fetches a single file.
        runTasks(detail, R.id.tb_download, 1);
        assertServed("skin.png", detail.appSkinDir, "Steve Boy.png");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Save Success"));

        // The install writes the skin into the game folder as custom.png, whatever the skin's
        // name.
        runTasks(detail, R.id.tb_install, 1);
        assertTrue(detail.mcpeSkinDir.getPath().endsWith("games/com.mojang/minecraftpe"));
        assertServed("skin.png", detail.mcpeSkinDir, "custom.png");
        assertEquals(100, AdConfig.coins); // the screen spends no coins
    }

    @Test
    public void addonDownloadAndInstallSaveTheTappedAddon() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        DetailBehaviorActivity detail = open(DetailBehaviorActivity.class, "1", 100);
        assertEquals("Pet Dogs", text(detail, R.id.txt_judul));
        assertEquals(server.url("skin.png"), shadowOf(detail.webView).getLastLoadedUrl());

        runTasks(detail, R.id.tb_download, 1);
        assertServed("addon.zip", detail.appFolder, "Pet Dogs.zip");
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Save Success"));

        // Two tasks, because the add-on install fetches a behavior pack and a resource pack.
        runTasks(detail, R.id.tb_install, 2);
        assertTrue(detail.behaviorPacksFolder.getPath().endsWith("games/com.mojang/behavior_packs"));
        assertTrue(detail.resourcePacksFolder.getPath().endsWith("games/com.mojang/resource_packs"));
        assertServed("behavior.mcpack", detail.behaviorPacksFolder, "Pet Dogs.mcpack");
        assertServed("resource.mcpack", detail.resourcePacksFolder, "Pet Dogs..mcpack");
        assertEquals(100, AdConfig.coins);
    }

    @Test
    public void getCoinsBelowHundredClosesListAndDetailAndCoinModeOffIgnoresCoins() throws Exception {
        Tests.offline(); // the old lists then fill themselves from the asset at once
        for (Class<? extends Activity> list : List.of(ListSkinsActivity.class, ListAddonsActivity.class)) {
            Class<? extends Activity> screen =
                    list == ListSkinsActivity.class ? DetailSkinActivity.class : DetailBehaviorActivity.class;
            for (int button : new int[] {R.id.tb_download, R.id.tb_install}) {
                // A fresh list is built each round, since the Get Coins button finishes it.
                Activity listScreen = Robolectric.buildActivity(list).setup().get();
                // Building the list just filled the static lists from the asset, so they are
                // filled again with server items before the detail screen opens.
                fillLists("skin.png", "behavior.mcpack");
                // 99 coins is one short of the gate, for both download and install.
                Activity detail = open(screen, "1", 99);
                detail.findViewById(button).performClick();
                clickAlert("No coins", DialogInterface.BUTTON_POSITIVE);
                assertTrue(listScreen.isFinishing());
                assertTrue(detail.isFinishing());
            }
        }
        // With an empty coin mode, a zero balance can still download.
        DetailSkinActivity skin = open(DetailSkinActivity.class, "", 0);
        runTasks(skin, R.id.tb_download, 1);
        assertServed("skin.png", skin.appSkinDir, "Steve Boy.png");
        DetailBehaviorActivity addon = open(DetailBehaviorActivity.class, "", 0);
        runTasks(addon, R.id.tb_download, 1);
        assertServed("addon.zip", addon.appFolder, "Pet Dogs.zip");
    }

    @Test
    public void fromApi30InstallOffersDownloadOrClose() throws Exception {
        // SDK_INT is not lowered here, so the install answers with the Failed Install dialog
        // instead of writing into the game folder.
        DetailSkinActivity skin = open(DetailSkinActivity.class, "1", 100);
        skin.findViewById(R.id.tb_install).performClick();
        // The positive button runs one download task, and the file lands where a plain download
        // puts it.
        runTasks(() -> clickAlert("Failed Install", DialogInterface.BUTTON_POSITIVE), 1);
        assertServed("skin.png", skin.appSkinDir, "Steve Boy.png");
        DetailBehaviorActivity addon = open(DetailBehaviorActivity.class, "1", 100);
        addon.findViewById(R.id.tb_install).performClick();
        runTasks(() -> clickAlert("Failed Install", DialogInterface.BUTTON_POSITIVE), 1);
        assertServed("addon.zip", addon.appFolder, "Pet Dogs.zip");

        // With coin mode off and no coins, no coin prompt comes first, and the negative button
        // only closes the dialog.
        for (Class<? extends Activity> screen : List.of(DetailSkinActivity.class, DetailBehaviorActivity.class)) {
            open(screen, "", 0).findViewById(R.id.tb_install).performClick();
            clickAlert("Failed Install", DialogInterface.BUTTON_NEGATIVE);
        }
    }

    @Test
    public void missingFilesTellTheUserAndTheOtherPackStillLands() throws Exception {
        // The skin and the behavior pack now point at files the server does not have, while the
        // resource pack still exists.
        fillLists("missing.png", "missing.mcpack");
        DetailSkinActivity skin = open(DetailSkinActivity.class, "1", 100);
        runTasks(skin, R.id.tb_download, 1);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        // A failed download leaves no file behind.
        assertFalse(new File(skin.appSkinDir, "Steve Boy.png").exists());

        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        // Cleared so the check below only sees toasts from the add-on install.
        ShadowToast.reset();
        DetailBehaviorActivity addon = open(DetailBehaviorActivity.class, "1", 100);
        runTasks(addon, R.id.tb_install, 2);
        // showedToast checks every toast since the reset, not only the latest one.
        assertTrue(ShadowToast.showedToast("Download failed"));
        assertFalse(new File(addon.behaviorPacksFolder, "Pet Dogs.mcpack").exists());
        assertServed("resource.mcpack", addon.resourcePacksFolder, "Pet Dogs..mcpack");
    }
}
