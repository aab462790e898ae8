/*
 * Holds all seven list screens to the same rules. Search ignores case, and a blank query brings
 * every item back. Offline, each screen fills its grid from the bundled asset without starting a
 * request or showing a dialog. A served list with a bad entry, or a 500 reply, leaves the grid
 * without an adapter and shows a toast. Screens that need data get it from a DataServer opened in
 * try-with-resources, so it closes even when an assertion fails.
 */
package com.ZenteRo.BoySkin.ui;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.ZenteRo.BoySkin.R;
import com.ZenteRo.BoySkin.ui.newui.ListAddonsActivityNew;
import com.ZenteRo.BoySkin.ui.newui.ListMapActivityNew;
import com.ZenteRo.BoySkin.ui.newui.ListSkinsctivityNew;
import com.ZenteRo.BoySkin.ui.old.ListAddonsActivity;
import com.ZenteRo.BoySkin.ui.old.ListMapActivity;
import com.ZenteRo.BoySkin.ui.old.ListSkinsActivity;

import java.util.List;

import network.TaskRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import support.DataServer;
import support.Tests;

/** What the seven list screens rest on: the filter rules, the online/offline split, bad data. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensRulesTest {

    /**
     * Old and new variants of the skins, add-ons and maps lists, plus the More list; the offline
     * and error tests loop over all of them.
     */
    private static final List<Class<? extends Activity>> SCREENS = asList(
            ListSkinsActivity.class, ListAddonsActivity.class, ListMapActivity.class,
            ListSkinsctivityNew.class, ListAddonsActivityNew.class, ListMapActivityNew.class,
            ListMoreActivity.class);

    @Before
    public void setUp() {
        Tests.reset();
    }

    @Test
    public void searchIgnoresCaseAndABlankQueryShowsEveryItem() throws Exception {
        try (DataServer server = new DataServer()) {
            ListAddonsActivity old = ListGrid.open(ListAddonsActivity.class);
            // Mixed case still finds the one add-on, so matching ignores case; the whitespace-only
            // query below counts as blank and returns both add-ons.
            assertEquals(asList("More Swords"), ListGrid.search(old, "sWoRdS", 1));
            assertEquals(2, ListGrid.search(old, "   ", 2).size());
            assertEquals(0, ListGrid.search(old, "zzz", 0).size());

            ListSkinsctivityNew skins = ListGrid.open(ListSkinsctivityNew.class);
            assertEquals(asList("Steve Boy"), ListGrid.search(skins, "STEVE", 1));
            assertEquals(3, ListGrid.search(skins, " ", 3).size());

            ListAddonsActivityNew addons = ListGrid.open(ListAddonsActivityNew.class);
            // The new add-ons screen is also driven through its toolbar SearchView, so typing a
            // query without submitting it must filter as well.
            SearchView searchView = (SearchView) ((Toolbar) addons.findViewById(R.id.toolbar))
                    .getMenu().findItem(R.id.search).getActionView();
            searchView.setQuery("DOGS", false);
            assertEquals(asList("Pet Dogs"), ListGrid.await(addons, 1));
            searchView.setQuery("  ", false);
            assertEquals(2, ListGrid.await(addons, 2).size());
        }
    }

    @Test
    public void offlineEveryScreenShowsTheBundledItemsWithoutARequest() {
        Tests.offline();
        for (Class<? extends Activity> screen : SCREENS) {
            // create() only: the asset's image addresses are not to be fetched.
            Activity activity = Robolectric.buildActivity(screen).create().get();
            // The asset holds three of each kind; the server two maps, add-ons and More items.
            assertEquals(screen.getSimpleName(), 3, ListGrid.grid(activity).getAdapter().getItemCount());
        }
        // No TaskRunner was ever made and no dialog was shown, so nothing was loaded in the
        // background.
        assertNull(TaskRunner.instance);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void anEntryWithoutIdOrAServerErrorLeavesTheGridEmptyAndTellsTheUser() throws Exception {
        try (DataServer server = new DataServer()) {
            server.dataBody = new String(DataServer.bytes("data.json"), UTF_8)
                    .replace("@BASE@", server.base).replace("{\"id\": 2, ", "{");
            for (int status : new int[] {200, 500}) {
                server.status = status;
                String told = status == 200 ? "No value for id" : "Could not load the list";
                for (Class<? extends Activity> screen : SCREENS) {
                    // Counted before each screen, so the wait ends only on a toast this screen
                    // shows.
                    int toasts = ShadowToast.shownToastCount();
                    Activity activity = Robolectric.buildActivity(screen).setup().get();
                    Dialog loading = ShadowDialog.getLatestDialog();
                    Tests.waitFor(() -> ShadowToast.shownToastCount() > toasts);
                    String name = screen.getSimpleName() + " " + status;
                    assertTrue(name, ShadowToast.getTextOfLatestToast().contains(told));
                    assertNull(name, ListGrid.grid(activity).getAdapter());
                    // The loading dialog is checked as dismissed only for the 200 reply.
                    if (status == 200) {
                        assertFalse(name, loading.isShowing());
                    }
                }
            }
        }
    }
}
