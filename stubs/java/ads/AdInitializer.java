/*
 * Initialization does nothing; both arguments are ignored.
 */
package ads;

import android.app.Activity;

/**
 * Stand-in for the ad network SDKs' ad SDK initializer, which cannot be had here: it takes every call
 * form the screens use and shows no ad.
 */
public final class AdInitializer {

    public static void initialize(Activity activity, String network) {
    }
}
