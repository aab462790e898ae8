/*
 * Every launch method has an empty body and ignores its arguments.
 */
package ads;

import android.app.Activity;

/**
 * Stand-in for the ad network SDKs' ad SDK launcher, which cannot be had here: it takes every call
 * form the screens use and shows no ad.
 */
public final class AdLauncher {

    public static void launchAdmob(Activity activity, String... settings) {
    }

    public static void launchAlienM(Activity activity, String... settings) {
    }

    public static void launchAlienV(Activity activity, String... settings) {
    }

    public static void launchApplovinD(Activity activity, String... settings) {
    }

    public static void launchApplovinM(Activity activity, String... settings) {
    }

    public static void launchFacebook(Activity activity, String... settings) {
    }

    public static void launchGoogleAds(Activity activity, String... settings) {
    }

    public static void launchIron(Activity activity, String... settings) {
    }

    public static void launchStartApp(Activity activity, String... settings) {
    }
}
