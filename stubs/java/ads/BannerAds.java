/*
 * Each method has an empty body, so the layout passed in is never filled.
 */
package ads;

import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * Stand-in for the ad network SDKs' banner loader of the old add-on screen (main ids), which cannot be had here: it takes every call
 * form the screens use and shows no ad.
 */
public final class BannerAds {

    public static void showAdmobBanner(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void showAlienMBanner(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void showAlienVBanner(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void showApplovinDBanner(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void showApplovinMBanner(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void showFacebookBanner(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void showGoogleAdsBanner(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void showIronBanner(Activity activity, RelativeLayout layout, String... settings) {
    }

    public static void showStartappBanner(Activity activity, RelativeLayout layout, String... settings) {
    }
}
