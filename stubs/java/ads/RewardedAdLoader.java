/*
 * Every load and show method ignores its arguments and returns at once. No reward callback ever
 * runs, so rewardEarned keeps whatever value it was last given.
 */
package ads;

import android.app.Activity;

/**
 * Stand-in for the ad network SDKs' rewarded-video loader, which cannot be had here: it takes every call
 * form the screens use and shows no ad.
 */
public final class RewardedAdLoader {

    /** Set true by a rewarded video's reward callback; this stand-in shows no video and never sets it. */
    public static boolean rewardEarned = false;

    public static void loadAdmob(Activity activity, String... settings) {
    }

    public static void loadAlienM(Activity activity, String... settings) {
    }

    public static void loadAlienV(Activity activity, String... settings) {
    }

    public static void loadApplovinD(Activity activity, String... settings) {
    }

    public static void loadApplovinM(Activity activity, String... settings) {
    }

    public static void loadGoogleAds(Activity activity, String... settings) {
    }

    public static void loadIron(Activity activity, String... settings) {
    }

    public static void loadStartApp(Activity activity, String... settings) {
    }

    public static void showAdmob(Activity activity, String... settings) {
    }

    public static void showAlienM(Activity activity, String... settings) {
    }

    public static void showAlienV(Activity activity, String... settings) {
    }

    public static void showApplovinD(Activity activity, String... settings) {
    }

    public static void showApplovinM(Activity activity, String... settings) {
    }

    public static void showGoogleAds(Activity activity, String... settings) {
    }

    public static void showStartApp(Activity activity, String... settings) {
    }
}
