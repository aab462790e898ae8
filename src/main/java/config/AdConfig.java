/*
 * Holds every setting as a static field that load fills from the splash's JSON. Before load runs,
 * every string holds "", coins is 0, and the chosen-item fields are null. Chained assignment
 * writes one optString result into all the names of a setting, so reading any name gives the same
 * value.
 */
package config;

import org.json.JSONObject;

/**
 * The app's one set of settings. The screens name each ad setting in several ways; every name of
 * one setting is filled from the same key of the data JSON by {@link #load(JSONObject)}, so all
 * of them always hold the same value. Coins, coin mode and the chosen item are state that one
 * screen writes and another reads.
 */
public class AdConfig {

    // The ad network, and the backup network handed to every ad call.
    public static String adNetwork = "", SELECT_ADS = "", selectedAds = "", selectedAdNetwork = "";
    /**
     * Every name on this line and the next, including adId and bannerAdId, is filled from
     * "backup_network", not from a banner key.
     */
    public static String backupAdNetwork = "", SELECT_BACKUP_ADS = "", adId = "", adUnitId = "",
            adOption = "", primaryAdId = "", mainAdId = "", bannerAdId = "";

    // Banner ids: main and backup, and the alternative pair used when the switch is not "1".
    public static String MAIN_ADS_BANNER = "", bannerId = "", primaryId = "", loaderOption = "",
            backupAds = "", mainAdUnitId = "";
    /**
     * All eight names on this line and the next two are filled from "backup_banner".
     */
    public static String BACKUP_ADS_BANNER = "", bannerPlacement = "", secondBannerId = "",
            secondaryId = "", loaderUnitId = "", backupAdId = "", primaryBackupAdId = "",
            mainAdExtraId = "";
    /**
     * nativeId and fallbackAdNetwork belong to this setting too: load fills them from
     * "alt_main_banner".
     */
    public static String ALT_MAIN_ADS_BANNER = "", nativeId = "", altBannerId = "", fallbackId = "",
            fallbackOption = "", fallbackAdNetwork = "", secondaryAds = "", altAdUnitId = "";
    /**
     * All nine names are filled from "alt_backup_banner", and nativePlacement is one of them.
     */
    public static String ALT_BACKUP_ADS_BANNER = "", nativePlacement = "", altSecondBannerId = "",
            fallbackSecondaryId = "", fallbackUnitId = "", fallbackAdId = "", secondaryAdId = "",
            secondaryBackupAdId = "", altAdExtraId = "";

    // The "1" switch: main ids through AdLoader2, anything else the alternative ids.
    public static String SWITCH_ADS = "", bannerIdSource = "", loaderSwitch = "", useNewLoader = "",
            usePrimaryAds = "", mediationMode = "", backupAdsMode = "", useMainAdIds = "",
            bannerMode = "";

    // The five AdMob extras.
    public static String ADMOB_EXTRA_1 = "", admobExtraFirst = "", admobExtraOne = "", nativeId1 = "",
            admobExtra1 = "", admobOption1 = "", admobParamOne = "", admobFirstExtra = "";
    /**
     * Each ADMOB_EXTRA_n line follows the first: eight names all filled from the key
     * "admob_extra_n".
     */
    public static String ADMOB_EXTRA_2 = "", admobExtraSecond = "", admobExtraTwo = "", nativeId2 = "",
            admobExtra2 = "", admobOption2 = "", admobParamTwo = "", admobSecondExtra = "";
    public static String ADMOB_EXTRA_3 = "", admobExtraThird = "", admobExtraThree = "", nativeId3 = "",
            admobExtra3 = "", admobOption3 = "", admobParamThree = "", admobThirdExtra = "";
    public static String ADMOB_EXTRA_4 = "", admobExtraFourth = "", admobExtraFour = "", nativeId4 = "",
            admobExtra4 = "", admobOption4 = "", admobParamFour = "", admobFourthExtra = "";
    public static String ADMOB_EXTRA_5 = "", admobExtraFifth = "", admobExtraFive = "", nativeId5 = "",
            admobExtra5 = "", admobOption5 = "", admobParamFive = "", admobFifthExtra = "";

    // Interstitial, rewarded, app keys and the app's status.
    public static String interstitialId = "", mainInterstitialId = "";
    public static String interstitialPlacement = "", backupInterstitialId = "";
    /**
     * Interval and counter are kept as raw strings; nothing here turns them into numbers.
     */
    public static String interstitialInterval = "", interstitialCounter = "";
    public static String rewardedId = "", rewardedPlacement = "";
    public static String appKey = "", backupAppKey = "";
    /**
     * statusCode is filled from "status" and statusValue from "status_link".
     */
    public static String statusCode = "", statusValue = "";

    // Coins, coin mode ("1" gates downloads and installs at 100 coins) and the chosen item.
    public static int coins = 0;
    /**
     * load never writes coins, coinMode or the chosen-item fields, so they keep whatever the
     * screens set.
     */
    public static String coinMode = "";
    /**
     * skinName and skinUrl stay null until a tap in SkinsNewAdapter sets them.
     */
    public static String skinName, skinUrl;
    public static String itemName, itemUrl, itemPreviewUrl;
    public static String title, downloadUrl, packUrl, detailUrl;

    /** Fills every name of each setting from its key; a missing key gives "". */
    public static void load(JSONObject config) {
        // optString gives "" for a missing key and the value's text for a non-string value, so a
        // JSON number 3 becomes "3".
        adNetwork = SELECT_ADS = selectedAds = selectedAdNetwork = config.optString("network");
        backupAdNetwork = SELECT_BACKUP_ADS = adId = adUnitId = adOption = primaryAdId = mainAdId
                = bannerAdId = config.optString("backup_network");
        MAIN_ADS_BANNER = bannerId = primaryId = loaderOption = backupAds = mainAdUnitId
                = config.optString("main_banner");
        BACKUP_ADS_BANNER = bannerPlacement = secondBannerId = secondaryId = loaderUnitId = backupAdId
                = primaryBackupAdId = mainAdExtraId = config.optString("backup_banner");
        ALT_MAIN_ADS_BANNER = nativeId = altBannerId = fallbackId = fallbackOption = fallbackAdNetwork
                = secondaryAds = altAdUnitId = config.optString("alt_main_banner");
        ALT_BACKUP_ADS_BANNER = nativePlacement = altSecondBannerId = fallbackSecondaryId = fallbackUnitId
                = fallbackAdId = secondaryAdId = secondaryBackupAdId = altAdExtraId
                = config.optString("alt_backup_banner");
        // A JSON number 1 under "switch" also ends up as the string "1", because of how optString
        // converts values.
        SWITCH_ADS = bannerIdSource = loaderSwitch = useNewLoader = usePrimaryAds = mediationMode
                = backupAdsMode = useMainAdIds = bannerMode = config.optString("switch");
        ADMOB_EXTRA_1 = admobExtraFirst = admobExtraOne = nativeId1 = admobExtra1 = admobOption1
                = admobParamOne = admobFirstExtra = config.optString("admob_extra_1");
        ADMOB_EXTRA_2 = admobExtraSecond = admobExtraTwo = nativeId2 = admobExtra2 = admobOption2
                = admobParamTwo = admobSecondExtra = config.optString("admob_extra_2");
        ADMOB_EXTRA_3 = admobExtraThird = admobExtraThree = nativeId3 = admobExtra3 = admobOption3
                = admobParamThree = admobThirdExtra = config.optString("admob_extra_3");
        ADMOB_EXTRA_4 = admobExtraFourth = admobExtraFour = nativeId4 = admobExtra4 = admobOption4
                = admobParamFour = admobFourthExtra = config.optString("admob_extra_4");
        ADMOB_EXTRA_5 = admobExtraFifth = admobExtraFive = nativeId5 = admobExtra5 = admobOption5
                = admobParamFive = admobFifthExtra = config.optString("admob_extra_5");
        // Main and backup interstitial ids come from different keys, with two names each.
        interstitialId = mainInterstitialId = config.optString("interstitial");
        interstitialPlacement = backupInterstitialId = config.optString("backup_interstitial");
        interstitialInterval = config.optString("interstitial_interval");
        interstitialCounter = config.optString("interstitial_counter");
        rewardedId = config.optString("rewarded");
        rewardedPlacement = config.optString("backup_rewarded");
        appKey = config.optString("app_key");
        backupAppKey = config.optString("backup_app_key");
        statusCode = config.optString("status");
        // Nothing is cleared first, but every key is read again, so a second load overwrites every
        // one of these fields.
        statusValue = config.optString("status_link");
    }
}
