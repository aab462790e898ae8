/*
 * Serves an edited copy of data.json from a local DataServer and opens the More list, expecting
 * its two item names in served order. It then waits for the second item's image and taps that
 * item, expecting an ACTION_VIEW intent on the item's own link.
 */
package com.ZenteRo.BoySkin.ui;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import support.DataServer;
import support.Tests;

@RunWith(RobolectricTestRunner.class)
public class ListMoreActivityTest {

    @Before
    public void setUp() {
        Tests.reset();
    }

    @Test
    public void showsTheServedItemsAndATapViewsTheItemsLink() throws Exception {
        try (DataServer server = new DataServer()) {
            // The stub's two items share one link: give the second its own, to tell them apart.
            JSONObject data = new JSONObject(new String(DataServer.bytes("data.json"), UTF_8)
                    .replace("@BASE@", server.base));
            data.getJSONArray("More").getJSONObject(1).put("link", server.url("anime"));
            // Set before ListGrid.open, so the request the screen makes on opening already gets
            // the edited body.
            server.dataBody = data.toString();

            ListMoreActivity screen = ListGrid.open(ListMoreActivity.class);
            assertEquals(asList("Girl Skins", "Anime Skins"), ListGrid.names(screen));
            ListGrid.waitForImage(screen, 1);

            Intent view = ListGrid.tap(screen, 1);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(server.url("anime"), view.getDataString());
        }
    }
}
