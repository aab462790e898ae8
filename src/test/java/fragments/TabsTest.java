/*
 * Drives the new home screen through Robolectric as a user would. Each test builds
 * MainActivityNew, clicks one of its cards to put a tab fragment into frameFragment, and waits for
 * the grid's adapter. It then checks the row count that DataServer served, taps row 1, and checks
 * the detail screen started and the AdConfig fields the tap set. Last it taps See All. The home
 * activity is kept in a field so the helpers can read the intents it started. Static state
 * outlives a single test, so Tests.reset runs first every time.
 */
package fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZenteRo.BoySkin.R;
import com.ZenteRo.BoySkin.ui.newui.DetailAddonsActivityNew;
import com.ZenteRo.BoySkin.ui.newui.DetailMapsActivityNew;
import com.ZenteRo.BoySkin.ui.newui.DetailSkinActivityNew;
import com.ZenteRo.BoySkin.ui.newui.ListAddonsActivityNew;
import com.ZenteRo.BoySkin.ui.newui.ListMapActivityNew;
import com.ZenteRo.BoySkin.ui.newui.ListSkinsctivityNew;
import com.ZenteRo.BoySkin.ui.newui.MainActivityNew;

import config.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import support.DataServer;
import support.Tests;

/** The new home's tabs, reached as the app reaches them: the home's cards. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    private MainActivityNew home;

    @Before
    public void setUp() {
        // This must run before any activity is built, so that each screen starts from default
        // AdConfig values instead of ones left by an earlier test.
        Tests.reset();
    }

    /** Opens the new home, clicks the tab's card and waits until the tab's grid has its items. */
    private ItemsFragment open(int card) {
        home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        home.findViewById(card).performClick();
        // The fragment is looked up only after the main looper has been idled, so any transaction
        // or callback this click posted has run.
        shadowOf(Looper.getMainLooper()).idle();
        ItemsFragment tab = (ItemsFragment) home.getSupportFragmentManager().findFragmentById(R.id.frameFragment);
        // The adapter stays null until the list data has loaded, as the failure test below
        // asserts. Loading goes through the main looper, so waitFor keeps idling it for up to 15
        // s.
        Tests.waitFor(() -> tab.recyclerView.getAdapter() != null);
        return tab;
    }

    /** Binds row 1 by hand, checks its name, taps it and returns the screen it opened. */
    private Intent tapRow(ItemsFragment tab, String name) {
        RecyclerView.Adapter adapter = tab.recyclerView.getAdapter();
        // Creating and binding a holder directly avoids depending on RecyclerView laying out its
        // children. View type 0 is passed for the row.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(tab.recyclerView, 0);
        // Position 1 is the second item. In the skins test the served list has 3 items, the second
        // is Ninja Kid, and the detail intent carries position 1.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(name, ((TextView) holder.itemView.findViewById(R.id.username)).getText().toString());
        holder.itemView.findViewById(R.id.linearLayout).performClick();
        // getNextStartedActivity removes the intent it returns, so a later seeAllOpens call sees
        // only the See All launch.
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * Expects the detail intent from tapRow to be consumed already; otherwise this would read that
     * intent instead of the list screen's.
     */
    private void seeAllOpens(ItemsFragment tab, Class<?> list) {
        tab.requireView().findViewById(R.id.btnSeeAll).performClick();
        assertEquals(list.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skinsTabShowsServerSkinsOpensDetailAndFullList() throws Exception {
        try (DataServer server = new DataServer()) {
            ItemsFragment tab = open(R.id.cdSkins);
            assertEquals(HomeFragment.class, tab.getClass());
            // The served data gives 3 skins, while addons and maps each give 2.
            assertEquals(3, tab.recyclerView.getAdapter().getItemCount());
            Intent detail = tapRow(tab, "Ninja Kid");
            assertEquals(DetailSkinActivityNew.class.getName(), detail.getComponent().getClassName());
            assertEquals(1, detail.getIntExtra("position", -1));
            assertEquals("Ninja Kid", AdConfig.skinName);
            // server.url gives base + "/" + file, so this equality shows that @BASE@ in data.json
            // was replaced by this test's own port.
            assertEquals(server.url("skin.png"), AdConfig.skinUrl);
            seeAllOpens(tab, ListSkinsctivityNew.class);
        }
    }

    @Test
    public void addonsTabShowsServerAddonsOpensDetailAndFullList() throws Exception {
        try (DataServer server = new DataServer()) {
            ItemsFragment tab = open(R.id.cdAddons);
            assertEquals(AddonsFragment.class, tab.getClass());
            assertEquals(2, tab.recyclerView.getAdapter().getItemCount());
            Intent detail = tapRow(tab, "More Swords");
            assertEquals(DetailAddonsActivityNew.class.getName(), detail.getComponent().getClassName());
            assertEquals("More Swords", AdConfig.title);
            assertEquals(server.url("addon.zip"), AdConfig.downloadUrl);
            assertEquals(server.url("behavior.mcpack"), AdConfig.packUrl);
            assertEquals(server.url("skin.png"), AdConfig.detailUrl);
            seeAllOpens(tab, ListAddonsActivityNew.class);
        }
    }

    @Test
    public void mapsTabShowsServerMapsOpensDetailAndFullList() throws Exception {
        try (DataServer server = new DataServer()) {
            ItemsFragment tab = open(R.id.cdMaps);
            assertEquals(MapsFragment.class, tab.getClass());
            assertEquals(2, tab.recyclerView.getAdapter().getItemCount());
            Intent detail = tapRow(tab, "Parkour Tower");
            assertEquals(DetailMapsActivityNew.class.getName(), detail.getComponent().getClassName());
            assertEquals("Parkour Tower", AdConfig.itemName);
            assertEquals(server.url("map.zip"), AdConfig.itemUrl);
            assertEquals(server.url("skin.png"), AdConfig.itemPreviewUrl);
            seeAllOpens(tab, ListMapActivityNew.class);
        }
    }

    @Test
    public void offlineTabsShowTheAssetAndAServerErrorIsToldNotShown() throws Exception {
        try (DataServer server = new DataServer()) {
            // Status 500 makes every answer fail, data.json included, so the tab the home shows on
            // start gets no list.
            server.status = 500;
            home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
            // The fragment shown at start is read without clicking any card.
            ItemsFragment failed = (ItemsFragment) home.getSupportFragmentManager().findFragmentById(R.id.frameFragment);
            Tests.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("Could not load the list, please check your connection", ShadowToast.getTextOfLatestToast());
            // A failed load leaves the adapter null rather than setting an empty one.
            assertNull(failed.recyclerView.getAdapter());
        }
        // By here the server is stopped and the network is reported absent, so the maps tab can
        // fill only from data the app holds itself. That data has 3 maps, one more than the
        // server's 2, which shows which source was used.
        Tests.offline();
        ItemsFragment tab = open(R.id.cdMaps);
        assertEquals(3, tab.recyclerView.getAdapter().getItemCount());
        assertEquals(DetailMapsActivityNew.class.getName(), tapRow(tab, "Parkour Tower").getComponent().getClassName());
    }
}
