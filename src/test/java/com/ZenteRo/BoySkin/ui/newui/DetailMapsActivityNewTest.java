/*
 * Drives the new map detail screen from the AdConfig item fields. Downloads and installs each
 * charge 100 coins from a balance that is also saved to preferences. Install extracts the served
 * zip into a world folder named after the item, and the success dialog either launches the game or
 * just closes. A second test feeds startExtraction hand-made zips to check that escaping entries
 * and non-zip files write nothing, that 99 coins lead to the rewards screen, and that a failed
 * install charges nothing. SDK_INT is forced to 28 for each test and put back afterwards, since
 * the static field outlives the test.
 */
package com.ZenteRo.BoySkin.ui.newui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.ZenteRo.BoySkin.R;

import config.AdConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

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

@RunWith(RobolectricTestRunner.class)
public class DetailMapsActivityNewTest {

    /**
     * The item name, the world folder name and the downloaded file name all come from this one
     * value.
     */
    static final String NAME = "Castle Island";

    @Before
    public void setUp() {
        Tests.reset();
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        // Coin mode "1" turns the 100-coin gate on for every test here.
        AdConfig.coinMode = "1";
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    /** Opens the screen on the item as MapsAdapter writes it. */
    static DetailMapsActivityNew open(String url) {
        AdConfig.itemName = NAME;
        AdConfig.itemUrl = url;
        AdConfig.itemPreviewUrl = url;
        // The screen is opened at position 0; the title it shows comes from the AdConfig fields
        // set above.
        return Robolectric.buildActivity(DetailMapsActivityNew.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailMapsActivityNew.class).putExtra("position", 0))
                .setup().get();
    }

    static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString();
    }

    static void click(Dialog dialog, int button) {
        dialog.findViewById(button).performClick();
        // Idling the main looper runs whatever the click posted, such as starting another screen
        // or finishing this one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The world folder that install extracts into, under external storage.
     */
    static File world() {
        return new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds/" + NAME);
    }

    static int savedCoins() {
        // Returns -1 when nothing was ever saved, which the failed-install check relies on.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Settings", 0).getInt("id", -1);
    }

    @Test
    public void downloadThenInstallSpendCoinsAndSuccessDialogOpensGame() throws Exception {
        String game = RuntimeEnvironment.getApplication().getString(R.string.package_name_minecraft);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = game;
        launcher.activityInfo.name = game + ".MainActivity";
        // Registers a launcher activity for the game package, so the success dialog's open button
        // can resolve a launch intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(game), launcher);
        // 400 coins pay for four actions at 100 each: two downloads take the balance to 200, and
        // two installs take it to 0.
        AdConfig.coins = 400;
        try (DataServer server = new DataServer()) {
            DetailMapsActivityNew screen = open(server.url("map.zip"));
            assertEquals(NAME, ((TextView) screen.findViewById(R.id.txt_judul)).getText().toString());
            assertEquals(server.url("map.zip"), shadowOf(screen.webView).getLastLoadedUrl());

            // Each button works again on the same screen.
            screen.findViewById(R.id.tb_download).performClick();
            Tests.waitFor(() -> AdConfig.coins == 300);
            screen.findViewById(R.id.tb_download).performClick();
            Tests.waitFor(() -> AdConfig.coins == 200);
            // The download lands in Skins and Maps under the item name, holding the served bytes.
            assertArrayEquals(DataServer.bytes("map.zip"), Files.readAllBytes(
                    new File(Environment.getExternalStorageDirectory(), "Skins and Maps/" + NAME + ".zip").toPath()));
            assertEquals("Download Success", title(ShadowDialog.getLatestDialog()));
            assertEquals(200, savedCoins());

            screen.findViewById(R.id.tb_install).performClick();
            // Install also waits for the progress dialog to close, so the extraction has finished
            // before the files are read.
            Tests.waitFor(() -> AdConfig.coins == 100 && !screen.progressDialog.isShowing());
            // Exactly 100 coins left still pass the gate.
            screen.findViewById(R.id.tb_install).performClick();
            Tests.waitFor(() -> AdConfig.coins == 0 && !screen.progressDialog.isShowing());
            // Install keeps its downloaded copy at DownloadedZip; then each checked entry of the
            // served zip must match the extracted file under world().
            assertArrayEquals(DataServer.bytes("map.zip"), Files.readAllBytes(
                    new File(Environment.getExternalStorageDirectory(), "DownloadedZip").toPath()));
            try (ZipFile zip = new ZipFile(DataServer.FILES.resolve("map.zip").toFile())) {
                for (String entry : new String[]{"level.dat", "db/CURRENT"}) {
                    assertArrayEquals(entry, zip.getInputStream(zip.getEntry(entry)).readAllBytes(),
                            Files.readAllBytes(new File(world(), entry).toPath()));
                }
            }
            assertEquals(0, savedCoins());
            Dialog success = ShadowDialog.getLatestDialog();
            assertEquals("Install Success!!", title(success));

            // The success dialog's negative button launches the game's launcher activity and
            // finishes this screen.
            click(success, R.id.dialog_negative_button);
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals(game, started.getComponent().getPackageName());
            assertTrue(screen.isFinishing());

            DetailMapsActivityNew again = open(server.url("map.zip"));
            // On a fresh screen, the same dialog's other button only closes the screen and starts
            // nothing.
            DetailMapsActivityNew.showInstallSuccessDialog(again);
            click(ShadowDialog.getLatestDialog(), R.id.dialog_button);
            assertTrue(again.isFinishing());
            assertNull(shadowOf(again).getNextStartedActivity());
        }
    }

    /**
     * Builds the zip in memory, with each entry holding its own name as content, then writes it
     * out in one call.
     */
    static void writeZip(File file, String... entries) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String entry : entries) {
                zip.putNextEntry(new ZipEntry(entry));
                zip.write(entry.getBytes());
                zip.closeEntry();
            }
        }
        Files.write(file.toPath(), bytes.toByteArray());
    }

    @Test
    public void extractionRefusesEscapingAndBrokenArchivesAndCoinGateSendsToRewards() throws Exception {
        // No server runs here; the test writes zips straight to zipPath and calls startExtraction
        // itself.
        DetailMapsActivityNew screen = open("http://127.0.0.1:9/none.zip");
        File zip = new File(screen.zipPath);
        File worlds = world().getParentFile();

        // An entry leaving the world folder, or reaching a sibling folder sharing its name's
        // prefix, stops the extraction before MapInstaller (which would write it) runs.
        for (String evil : new String[]{"../evil.txt", "../" + NAME + "X/evil.txt"}) {
            writeZip(zip, "level.dat", evil);
            screen.startExtraction();
            Tests.waitFor(() -> !screen.progressDialog.isShowing());
            // Resolving the entry against the world folder and normalizing gives where it would
            // land, e.g. ../evil.txt becomes minecraftWorlds/evil.txt.
            assertFalse(evil, world().toPath().resolve(evil).normalize().toFile().exists());
        }
        assertFalse(new File(worlds, "evil.txt").exists());
        assertFalse(new File(worlds, NAME + "X").exists());

        // Not a zip: no world files, and the spinner still goes away.
        deleteTree(world());
        Files.write(zip.toPath(), "not a zip".getBytes());
        screen.startExtraction();
        Tests.waitFor(() -> !screen.progressDialog.isShowing());
        // Passes when the world folder is missing or empty.
        assertFalse(world().exists() && world().list().length > 0);

        // 99 coins: the no-coins dialog sends to the rewards screen and closes this one.
        AdConfig.coins = 99;
        screen.findViewById(R.id.tb_download).performClick();
        Dialog noCoins = ShadowDialog.getLatestDialog();
        assertEquals("No coins", title(noCoins));
        click(noCoins, R.id.dialog_button);
        assertEquals(RewardActivityNew.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        // A task still PENDING was never executed, so the download did not start.
        assertEquals(AsyncTask.Status.PENDING, screen.downloadTask.getStatus());

        // A download that is no zip: the user is told, and neither success nor a charge follows.
        AdConfig.coins = 100;
        try (DataServer server = new DataServer()) {
            // skin.png is served in place of a zip, so the extraction fails.
            DetailMapsActivityNew broken = open(server.url("skin.png"));
            ShadowToast.reset();
            broken.findViewById(R.id.tb_install).performClick();
            Tests.waitFor(() -> !broken.progressDialog.isShowing());
        }
        assertEquals("Failed Install", ShadowToast.getTextOfLatestToast());
        assertEquals(100, AdConfig.coins);
        // Coins are unchanged in memory and were never written to preferences, so no charge took
        // place.
        assertEquals(-1, savedCoins());
    }

    static void deleteTree(File file) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion; the
        // delete results are not checked.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
