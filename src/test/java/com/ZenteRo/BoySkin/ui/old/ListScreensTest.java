/*
 * Loads the old skin, add-on and map lists from a DataServer. For each list it checks the names
 * shown, that an image loads, that a search filters the grid, and that tapping the first filtered
 * cell starts the right detail screen. That screen must receive a position into the full static
 * list. ListGrid does the driving, and the server stays open for the whole test because the lists
 * and their images are fetched from it.
 */
package com.ZenteRo.BoySkin.ui.old;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ZenteRo.BoySkin.ui.ListGrid;

import adapters.SkinAdapter;

import data.AddonList;

import model.AddonItem;

import o2.MapAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.DataServer;
import support.Tests;

/**
 * The old skins, add-ons and maps lists, each loaded from the data server. The tapped item is one
 * the search left at position 0, which the full list holds elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    @Before
    public void setUp() {
        // Tests.offline is not called here, so each list fetches its items from the server instead
        // of the bundled asset.
        Tests.reset();
    }

    @Test
    public void skinsShowSearchAndOpenTheTappedSkin() throws Exception {
        try (DataServer server = new DataServer()) {
            ListSkinsActivity screen = ListGrid.open(ListSkinsActivity.class);
            assertEquals(asList("Steve Boy", "Ninja Kid", "Blue Hoodie"), ListGrid.names(screen));
            ListGrid.waitForImage(screen, 0);
            // Searching a fragment of one name leaves only that skin in the grid.
            assertEquals(asList("Blue Hoodie"), ListGrid.search(screen, "Hood", 1));

            Intent detail = ListGrid.tap(screen, 0);
            assertEquals(DetailSkinActivity.class.getName(), detail.getComponent().getClassName());
            // Looking up the extra in the full list shows that the tap turned filtered position 0
            // into the skin's index in the full list.
            assertEquals("Blue Hoodie", SkinAdapter.skinList.get(detail.getIntExtra("position", -1)).name);
            // Clearing the search brings all three skins back.
            assertEquals(3, ListGrid.search(screen, "", 3).size());
        }
    }

    @Test
    public void addonsShowSearchAndOpenTheTappedAddon() throws Exception {
        try (DataServer server = new DataServer()) {
            ListAddonsActivity screen = ListGrid.open(ListAddonsActivity.class);
            assertEquals(asList("Pet Dogs", "More Swords"), ListGrid.names(screen));
            ListGrid.waitForImage(screen, 1);
            assertEquals(asList("More Swords"), ListGrid.search(screen, "Swords", 1));

            Intent detail = ListGrid.tap(screen, 0);
            assertEquals(DetailBehaviorActivity.class.getName(), detail.getComponent().getClassName());
            AddonItem addon = AddonList.items.get(detail.getIntExtra("position", -1));
            assertEquals("More Swords", addon.title);
            // The tapped item keeps the pack URL from the server data, which the detail screen
            // uses for its install.
            assertEquals(server.url("behavior.mcpack"), addon.mcpackUrl);
            assertEquals(2, ListGrid.search(screen, "", 2).size());
        }
    }

    @Test
    public void mapsShowSearchAndOpenTheTappedMap() throws Exception {
        try (DataServer server = new DataServer()) {
            ListMapActivity screen = ListGrid.open(ListMapActivity.class);
            assertEquals(asList("Castle Island", "Parkour Tower"), ListGrid.names(screen));
            ListGrid.waitForImage(screen, 1);
            // Searching for "Tower" keeps only the second map, so the tap below must again resolve
            // to a full-list index other than 0.
            assertEquals(asList("Parkour Tower"), ListGrid.search(screen, "Tower", 1));

            Intent detail = ListGrid.tap(screen, 0);
            assertEquals(DetailMapsActivity.class.getName(), detail.getComponent().getClassName());
            // Position 1 in the full list holds Parkour Tower, and the extra must point there.
            assertEquals("Parkour Tower", MapAdapter.maps.get(detail.getIntExtra("position", -1)).name);
            assertEquals(2, ListGrid.search(screen, "", 2).size());
        }
    }
}
