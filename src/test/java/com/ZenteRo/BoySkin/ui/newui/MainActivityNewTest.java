/*
 * Drives the new home screen under Robolectric. Tapping each tab card swaps the fragment in the
 * frame and recolours the cards, and the coins control starts the reward screen. The status code
 * in AdConfig, together with the storage permission, decides whether the home opens the status
 * link and closes. Every fragment check idles the main looper first, because tab switches are
 * committed through it.
 */
package com.ZenteRo.BoySkin.ui.newui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ZenteRo.BoySkin.R;

import config.AdConfig;

import fragments.AddonsFragment;
import fragments.HomeFragment;
import fragments.MapsFragment;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import support.Tests;

@RunWith(RobolectricTestRunner.class)
public class MainActivityNewTest {

    @Before
    public void setUp() {
        // Runs before any activity is built, since these tests set static AdConfig fields that the
        // home reads.
        Tests.reset();
        Tests.offline();
    }

    private static Fragment shown(MainActivityNew home) {
        // Fragment transactions run on the main looper, so without idling, the lookup could still
        // see the previous tab.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.frameFragment);
    }

    /** The header's coins control, bound by android:onClick="OPENCOIN" in the layout. */
    private static View coinsControl(MainActivityNew home) {
        // The coins text can sit in more than one view; only a view with a click listener counts
        // as the control, and the first such view found is returned.
        ArrayList<View> found = new ArrayList<>();
        home.getWindow().getDecorView().findViewsWithText(found, home.getString(R.string.coins),
                View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            if (v.hasOnClickListeners()) return v;
        }
        throw new AssertionError("no clickable coins control");
    }

    @Test
    public void cardsSwitchTabsAndColoursAndCoinsOpensRewardScreen() {
        MainActivityNew home = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        assertTrue(shown(home) instanceof HomeFragment);

        // Expected colours: the selected card takes R.color.cardview and every other card is
        // white.
        int chosen = ContextCompat.getColor(home, R.color.cardview);
        int white = ContextCompat.getColor(home, R.color.white);
        CardView[] cards = {home.findViewById(R.id.cdSkins), home.findViewById(R.id.cdAddons), home.findViewById(R.id.cdMaps)};
        Class<?>[] tabs = {HomeFragment.class, AddonsFragment.class, MapsFragment.class};
        // The order 2, 1, 0 makes every click a real switch: the home tab is already shown at
        // start, so clicking card 0 first would prove nothing. The loop also ends back on the home
        // tab.
        for (int i : new int[] {2, 1, 0}) {
            cards[i].performClick();
            assertEquals(tabs[i], shown(home).getClass());
            // All three cards are checked after each click, so a card still coloured from the
            // previous choice fails; for example, after card 1 is chosen, card 2 must be white
            // again.
            for (int j = 0; j < cards.length; j++) {
                assertEquals("card " + j + " after card " + i, j == i ? chosen : white,
                        cards[j].getCardBackgroundColor().getDefaultColor());
            }
        }

        coinsControl(home).performClick();
        assertEquals(RewardActivityNew.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Opening the reward screen leaves the home running underneath it.
        assertFalse(home.isFinishing());
    }

    @Test
    public void statusTwoRunsStatusHandlerOnlyWithStoragePermission() {
        // Status code "2" is the case that leads to the status link, and the view intent must
        // carry this value as its data.
        AdConfig.statusCode = "2";
        AdConfig.statusValue = "https://example.org/new-app";

        // Without the permission: it is asked for, and the status handler does not run.
        MainActivityNew asking = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        // The request code 112 and the single requested permission are both pinned exactly.
        ShadowActivity.PermissionsRequest request = shadowOf(asking).getLastRequestedPermission();
        assertEquals(112, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Drains every started intent, so an ACTION_VIEW cannot hide behind some other activity
        // the screen starts.
        for (Intent started; (started = shadowOf(asking).getNextStartedActivity()) != null; ) {
            assertFalse(Intent.ACTION_VIEW.equals(started.getAction()));
        }
        assertFalse(asking.isFinishing());

        // With it: the moved-to link opens and the home closes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivityNew moved = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        assertNull(shadowOf(moved).getLastRequestedPermission());
        Intent link = shadowOf(moved).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(AdConfig.statusValue, link.getDataString());
        assertTrue(moved.isFinishing());

        // Any other status code leaves the home open.
        AdConfig.statusCode = "1";
        MainActivityNew stays = Robolectric.buildActivity(MainActivityNew.class).setup().get();
        assertNull(shadowOf(stays).getNextStartedActivity());
        assertFalse(stays.isFinishing());
    }
}
