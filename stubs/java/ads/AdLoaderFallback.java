/*
 * All methods have empty bodies and ignore their arguments, so the layout they receive stays
 * empty.
 */
package ads;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ad network SDKs' banner loader (alternative ids), which cannot be had here: it takes every call
 * form the screens use and shows no ad.
 */
public final class AdLoaderFallback {

    public static void loadAdmob(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void loadAdmobBanner(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void loadAlienM(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void loadAlienMBanner(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void loadAlienMedia(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void loadAppLovinMax(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void loadApplovinM(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void loadApplovinMBanner(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void loadFacebook(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void loadFacebookBanner(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void loadStartApp(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void loadStartappBanner(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void showAdmobAds(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void showAdmobBanner(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void showAlienMAds(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void showAlienMBanner(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void showAlienMediationBanner(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void showApplovinMAds(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void showApplovinMBanner(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void showApplovinMaxBanner(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void showFacebookAds(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void showFacebookBanner(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void showStartAppAds(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void showStartAppBanner(Activity activity, RelativeLayout layout, String... settings) {
    }
}
