/*
 * Opens each new list screen with a DataServer running and checks the names in served order. It
 * checks the search, which filters both through ListGrid.search and through the toolbar
 * SearchView, and comes back in full on an empty query. A tap on the filtered list must start the
 * matching detail screen after copying that item's fields into AdConfig.
 */
package com.ZenteRo.BoySkin.ui.newui;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import com.ZenteRo.BoySkin.R;
import com.ZenteRo.BoySkin.ui.ListGrid;

import config.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.DataServer;
import support.Tests;

/**
 * The new skins, add-ons and maps lists, each loaded from the data server. The tapped item is one
 * the search left at position 0, which the full list holds elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public class ListScreensNewTest {

    @Before
    public void setUp() {
        Tests.reset();
    }

    @Test
    public void skinsShowSearchBothWaysAndChooseTheTappedSkin() throws Exception {
        try (DataServer server = new DataServer()) {
            ListSkinsctivityNew screen = ListGrid.open(ListSkinsctivityNew.class);
            assertEquals(asList("Steve Boy", "Ninja Kid", "Blue Hoodie"), ListGrid.names(screen));
            ListGrid.waitForImage(screen, 2);
            // Part of one name is enough to match.
            assertEquals(asList("Ninja Kid"), ListGrid.search(screen, "Ninj", 1));
            assertEquals(3, ListGrid.search(screen, "", 3).size());

            SearchView searchView = (SearchView) ((Toolbar) screen.findViewById(R.id.toolbar))
                    .getMenu().findItem(R.id.search).getActionView();
            searchView.setQuery("Hood", false);
            assertEquals(asList("Blue Hoodie"), ListGrid.await(screen, 1));

            // Position 0 of the filtered list is Blue Hoodie, third in the full list, so AdConfig
            // must hold the filtered item, not the full list's first.
            Intent detail = ListGrid.tap(screen, 0);
            assertEquals(DetailSkinActivityNew.class.getName(), detail.getComponent().getClassName());
            assertEquals("Blue Hoodie", AdConfig.skinName);
            assertEquals(server.url("skin.png"), AdConfig.skinUrl);
            // Clearing the SearchView query restores the full list of three.
            searchView.setQuery("", false);
            assertEquals(3, ListGrid.await(screen, 3).size());
        }
    }

    @Test
    public void addonsShowSearchAndChooseTheTappedAddon() throws Exception {
        try (DataServer server = new DataServer()) {
            ListAddonsActivityNew screen = ListGrid.open(ListAddonsActivityNew.class);
            assertEquals(asList("Pet Dogs", "More Swords"), ListGrid.names(screen));
            ListGrid.waitForImage(screen, 1);
            assertEquals(asList("More Swords"), ListGrid.search(screen, "Swords", 1));

            // More Swords sits at 1 in the full list but at 0 after the filter, so this checks
            // that the tap uses the filtered list.
            Intent detail = ListGrid.tap(screen, 0);
            assertEquals(DetailAddonsActivityNew.class.getName(), detail.getComponent().getClassName());
            assertEquals("More Swords", AdConfig.title);
            assertEquals(server.url("addon.zip"), AdConfig.downloadUrl);
            assertEquals(server.url("behavior.mcpack"), AdConfig.packUrl);
            // The add-on's preview address is the served skin.png.
            assertEquals(server.url("skin.png"), AdConfig.detailUrl);
            assertEquals(2, ListGrid.search(screen, "", 2).size());
        }
    }

    @Test
    public void mapsShowSearchAndChooseTheTappedMap() throws Exception {
        try (DataServer server = new DataServer()) {
            ListMapActivityNew screen = ListGrid.open(ListMapActivityNew.class);
            assertEquals(asList("Castle Island", "Parkour Tower"), ListGrid.names(screen));
            ListGrid.waitForImage(screen, 0);
            assertEquals(asList("Parkour Tower"), ListGrid.search(screen, "Tower", 1));

            // Parkour Tower is second in the full list and first after the filter.
            Intent detail = ListGrid.tap(screen, 0);
            assertEquals(DetailMapsActivityNew.class.getName(), detail.getComponent().getClassName());
            assertEquals("Parkour Tower", AdConfig.itemName);
            assertEquals(server.url("map.zip"), AdConfig.itemUrl);
            // The map's preview, like the add-on's, is the served skin.png.
            assertEquals(server.url("skin.png"), AdConfig.itemPreviewUrl);
            assertEquals(2, ListGrid.search(screen, "", 2).size());
        }
    }
}
