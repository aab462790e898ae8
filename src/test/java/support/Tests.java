/*
 * Helpers shared by the tests. They restore the app's static state, switch the emulated network
 * off, and drive the main looper, because in Robolectric results posted from background work reach
 * the screens only when the test idles that looper. The waiting helpers poll against a 15 s
 * wall-clock limit and fail the test when it runs out.
 */
package support;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import ads.RewardedAdLoader;

import config.AdConfig;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import network.TaskRunner;

import com.squareup.picasso.PicassoProvider;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What every test shares: a clean app state, the network switch and waiting for results. */
public final class Tests {

    /** Static state lives on between tests in one sandbox: start each test from defaults. */
    public static void reset() {
        AdConfig.load(new JSONObject());
        AdConfig.coins = 0;
        AdConfig.coinMode = "";
        AdConfig.skinName = AdConfig.skinUrl = null;
        AdConfig.itemName = AdConfig.itemUrl = AdConfig.itemPreviewUrl = null;
        AdConfig.title = AdConfig.downloadUrl = AdConfig.packUrl = AdConfig.detailUrl = null;
        RewardedAdLoader.rewardEarned = false;
        TaskRunner.instance = null;
        // Android creates the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network, getActiveNetworkInfo returns null for the rest of this test.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /**
     * Runs the main looper until the condition holds: network answers, downloads and filter
     * results reach the screens only through it.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is wall time, so background threads get real time to finish between idles.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached in time");
    }

    /** Runs a click and waits until each progress dialog it opened (one per task) is dismissed. */
    public static void runTasks(Runnable click, int tasks) {
        // Counting beforehand isolates the dialogs this click opened. For example, with 2 shown
        // earlier and 3 after, only the last one is checked.
        int before = ShadowDialog.getShownDialogs().size();
        click.run();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        List<Dialog> progress = shown.subList(before, shown.size()).stream()
                .filter(d -> d instanceof ProgressDialog).collect(Collectors.toList());
        // The count fails a click that started more or fewer tasks than expected. The wait then
        // ends only when every one of those dialogs has closed.
        assertEquals(tasks, progress.size());
        waitFor(() -> progress.stream().noneMatch(Dialog::isShowing));
    }

    public static void runTasks(Activity screen, int button, int tasks) {
        runTasks(() -> screen.findViewById(button).performClick(), tasks);
    }

    public static String text(Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }

    /** The file folder/name holds exactly the served stub file. */
    public static void assertServed(String file, File folder, String name) throws Exception {
        // Whole byte contents are compared, so a partial download fails. data.json would never
        // match, because the server rewrites it.
        assertArrayEquals(DataServer.bytes(file), Files.readAllBytes(new File(folder, name).toPath()));
    }
}
