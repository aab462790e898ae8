/*
 * Checks that each button on the old home starts its own screen, including the new reward and home
 * screens.
 */
package com.ZenteRo.BoySkin.ui.old;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.ZenteRo.BoySkin.R;
import com.ZenteRo.BoySkin.ui.ListMoreActivity;
import com.ZenteRo.BoySkin.ui.newui.MainActivityNew;
import com.ZenteRo.BoySkin.ui.newui.RewardActivityNew;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityOldTest {

    @Test
    public void eachControlOpensItsScreen() {
        MainActivityOld home = Robolectric.buildActivity(MainActivityOld.class).setup().get();
        // controls and screens are parallel arrays: the control at index i must start the screen
        // at the same index.
        int[] controls = {R.id.btnSkins, R.id.btnAddons, R.id.btnMaps, R.id.btnMore, R.id.btnCoins, R.id.btnNewHome};
        Class<?>[] screens = {ListSkinsActivity.class, ListAddonsActivity.class, ListMapActivity.class,
                ListMoreActivity.class, RewardActivityNew.class, MainActivityNew.class};
        for (int i = 0; i < controls.length; i++) {
            home.findViewById(controls[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each round sees only the
            // activity started by its own click.
            assertEquals(screens[i].getName(),
                    shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
