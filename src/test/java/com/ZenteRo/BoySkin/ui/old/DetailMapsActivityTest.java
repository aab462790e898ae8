/*
 * Exercises the old map detail screen end to end. The screen shows the map at its position in
 * MapAdapter.maps and downloads the archive into a Skins and Maps folder. On install it charges
 * 100 coins, unzips the world under games/com.mojang/minecraftWorlds and offers to open the game.
 * The second test covers the unzip refusing entries outside the world folder, an archive that is
 * not a zip, and the coin gate below 100. DataServer supplies the files, and Tests.waitFor polls
 * until background work shows its result.
 */
package com.ZenteRo.BoySkin.ui.old;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ZenteRo.BoySkin.R;

import config.AdConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import model.MapItem;

import o2.MapAdapter;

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
public class DetailMapsActivityTest {

    @Before
    public void setUp() {
        Tests.reset();
        // Every test here runs at SDK 28, and the paths asserted below sit directly under the
        // external storage root.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        // Coin mode "1" switches on the 100-coin install gate that the tests check at 99 and 100.
        AdConfig.coinMode = "1";
    }

    @After
    public void tearDown() {
        // Puts SDK_INT back to 35 after each test, so the 28 set above stays within this class.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
    }

    /** Opens the screen on the map at position of MapAdapter.maps, as the old list's tap does. */
    static DetailMapsActivity open(int position) {
        // The extra named "position" is the index into MapAdapter.maps that the screen reads.
        return Robolectric.buildActivity(DetailMapsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DetailMapsActivity.class).putExtra("position", position))
                .setup().get();
    }

    static MapItem map(String name, DataServer server) {
        MapItem map = new MapItem();
        map.name = name;
        // Every map built here points at the same server files, so they all download the same
        // archive and image.
        map.downloadUrl = server.url("map.zip");
        map.imageUrl = server.url("skin.png");
        return map;
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling after the click runs the button's handler and anything it posts before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadThenInstallUnzipsWorldAndOpensGame() throws Exception {
        String game = RuntimeEnvironment.getApplication().getString(R.string.package_name_minecraft);
        // A launcher entry for the game's package is registered so that the success dialog's Open
        // button has an activity to start.
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = game;
        launcher.activityInfo.name = game + ".MainActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(game), launcher);
        // 200 coins pays for exactly two installs at 100 each.
        AdConfig.coins = 200;
        try (DataServer server = new DataServer()) {
            MapAdapter.maps = new ArrayList<>();
            MapAdapter.maps.add(map("Castle Island", server));
            MapAdapter.maps.add(map("Parkour Tower", server));
            // Position 1 shows that the screen does not simply take the first map.
            DetailMapsActivity screen = open(1);
            assertEquals("Parkour Tower", ((TextView) screen.findViewById(R.id.txt_judul)).getText().toString());
            assertEquals(server.url("skin.png"), shadowOf(screen.webView).getLastLoadedUrl());

            screen.findViewById(R.id.tb_download).performClick();
            // The download runs in the background, and its toast is the sign that it finished.
            Tests.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            File saved = new File(Environment.getExternalStorageDirectory(), "Skins and Maps/Parkour Tower.zip");
            assertEquals("Save Success to Folder " + saved.getParent(), ShadowToast.getTextOfLatestToast());
            // The saved file must be byte-identical to the served archive.
            assertArrayEquals(DataServer.bytes("map.zip"), Files.readAllBytes(saved.toPath()));

            // The plain download spends nothing; a second install on the same screen runs again,
            // and exactly 100 coins pass the gate.
            screen.findViewById(R.id.tb_install).performClick();
            // Coins go from 200 to 100 to 0. The progress dialog closing marks the end of each
            // install.
            Tests.waitFor(() -> AdConfig.coins == 100 && !screen.progressDialog.isShowing());
            screen.findViewById(R.id.tb_install).performClick();
            Tests.waitFor(() -> AdConfig.coins == 0 && !screen.progressDialog.isShowing());
            File world = new File(Environment.getExternalStorageDirectory(), "games/com.mojang/minecraftWorlds/Parkour Tower");
            // Each extracted file is compared with its entry in the served archive, including one
            // inside a subfolder.
            try (ZipFile zip = new ZipFile(DataServer.FILES.resolve("map.zip").toFile())) {
                for (String entry : new String[]{"level.dat", "db/CURRENT"}) {
                    assertArrayEquals(entry, zip.getInputStream(zip.getEntry(entry)).readAllBytes(),
                            Files.readAllBytes(new File(world, entry).toPath()));
                }
            }
            // The spent balance is also saved, as 0, under the preferences key the reward screen
            // uses.
            assertEquals(0, RuntimeEnvironment.getApplication().getSharedPreferences("Settings", 0).getInt("id", -1));

            AlertDialog success = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Open", success.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            click(success, DialogInterface.BUTTON_POSITIVE);
            assertEquals(game, shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());

            // Called directly to raise a second success dialog, so the test can check that the
            // negative button only dismisses it and leaves the screen open.
            DetailMapsActivity.showInstallSuccess(screen);
            AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
            click(again, DialogInterface.BUTTON_NEGATIVE);
            assertFalse(again.isShowing());
            assertFalse(screen.isFinishing());
        }
    }

    /**
     * Each entry's content is its own name as bytes, so a test can tell which entry produced a
     * file. The archive is built in memory and written to the file in one go.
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
    public void unzipRefusesEscapingAndBrokenArchivesAndCoinGateHolds() throws Exception {
        // The list, offline, fills MapAdapter.maps from the bundled asset and is what "Get Coins" closes.
        Tests.offline();
        // The list must stay open, so that the Get Coins path below can be seen to finish it.
        ListMapActivity list = Robolectric.buildActivity(ListMapActivity.class).setup().get();
        DetailMapsActivity screen = open(0);
        // installPath and zipPath are fields of the screen; the world folder must be named after
        // the map at position 0.
        File world = new File(screen.installPath);
        assertEquals(new File(Environment.getExternalStorageDirectory(),
                "games/com.mojang/minecraftWorlds/" + MapAdapter.maps.get(0).name), world);
        File zip = new File(screen.zipPath);

        // An entry's bytes are copied into its file.
        writeZip(zip, "level.dat");
        try (ZipFile archive = new ZipFile(zip)) {
            // Called directly on a single entry, outside the background task, to check the byte
            // copy on its own.
            DetailMapsActivity.UnzipTask.extractEntry(archive, archive.getEntry("level.dat"), world.getPath());
        }
        assertArrayEquals("level.dat".getBytes(), Files.readAllBytes(new File(world, "level.dat").toPath()));

        // Leaving the world folder, or reaching a sibling that shares its name's prefix, stops the
        // unzip before MapInstaller (which would write the entry) runs.
        for (String evil : new String[]{"../evil.txt", "../" + world.getName() + "X/evil.txt"}) {
            // The harmless level.dat comes first, so the rejection must come from a later entry.
            writeZip(zip, "level.dat", evil);
            screen.startUnzip();
            Tests.waitFor(() -> !screen.progressDialog.isShowing());
            // The entry is resolved against the world folder and normalized to the place it would
            // have reached, and nothing may exist there.
            assertFalse(evil, world.toPath().resolve(evil).normalize().toFile().exists());
        }
        // Also checks the parent folder directly, where "../evil.txt" would land.
        assertFalse(new File(world.getParentFile(), "evil.txt").exists());

        // Not a zip: nothing lands in the world folder, and the spinner still goes away.
        File[] left = world.listFiles();
        for (int i = 0; left != null && i < left.length; i++) {
            left[i].delete();
        }
        Files.write(zip.toPath(), "not a zip".getBytes());
        screen.startUnzip();
        Tests.waitFor(() -> !screen.progressDialog.isShowing());
        // Passes when the folder is either missing or empty.
        assertFalse(world.exists() && world.list().length > 0);

        // 99 coins: install starts nothing; "Get Coins" closes the list and this screen.
        AdConfig.coins = 99;
        screen.findViewById(R.id.tb_install).performClick();
        AlertDialog noCoins = (AlertDialog) ShadowDialog.getLatestDialog();
        // PENDING means the download task was never executed.
        assertEquals(AsyncTask.Status.PENDING, screen.downloadTask.getStatus());
        click(noCoins, DialogInterface.BUTTON_POSITIVE);
        assertTrue(list.isFinishing());
        assertTrue(screen.isFinishing());

        // A download that is no zip: the user is told, and neither success nor a charge follows.
        AdConfig.coins = 100;
        try (DataServer server = new DataServer()) {
            // The image file is served as the archive, and it is not a zip.
            MapAdapter.maps.get(0).downloadUrl = server.url("skin.png");
            DetailMapsActivity broken = open(0);
            // Cleared so that the toast checked below can only come from this install.
            ShadowToast.reset();
            broken.findViewById(R.id.tb_install).performClick();
            Tests.waitFor(() -> !broken.progressDialog.isShowing());
        }
        assertEquals("Failed Install", ShadowToast.getTextOfLatestToast());
        // A failed install neither charges coins nor saves a balance.
        assertEquals(100, AdConfig.coins);
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("Settings", 0).contains("id"));
    }
}
