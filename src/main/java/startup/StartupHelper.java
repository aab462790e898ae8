/*
 * Copies the saved coin count into the shared AdConfig.coins field at start-up.
 */
package startup;

import android.content.Context;

import config.AdConfig;

/** Start-up work of the splash screen: reads the saved coin balance into AdConfig.coins. */
public final class StartupHelper {

    public static void init(Context context) {
        // Reads key "id" of the "Settings" file; when it is absent, the current AdConfig.coins
        // value stays.
        AdConfig.coins = context.getSharedPreferences("Settings", Context.MODE_PRIVATE).getInt("id", AdConfig.coins);
    }
}
