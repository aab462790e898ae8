/*
 * Hosts the main screen: a frame that swaps among three content fragments, plus an ad area driven
 * entirely by static AdConfig fields. onCreate runs in this order. It first asks for storage write
 * permission, or, if that is already granted and AdConfig.statusCode is "2", passes
 * AdConfig.statusValue to StatusHandler. It then shows the home fragment and initializes the ad
 * SDK for AdConfig.adNetwork. Next it runs that network's launcher and loads the banner or
 * fallback, interstitial and rewarded ads. Finally it wires three cards as tabs, and OPENCOIN
 * opens the reward screen.
 */
package com.ZenteRo.BoySkin.ui.newui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.ZenteRo.BoySkin.R;

import config.AdConfig;

import ads.AdInitializer;
import ads.AdLoader2;
import ads.AdLoaderFallback;
import ads.RewardedAdLoader;
import ads.AdLauncher;
import ads.AdLoadHelper;

import fragments.AddonsFragment;
import fragments.HomeFragment;
import fragments.MapsFragment;

import status.StatusHandler;

/**
 * Switches tabs by replacing the fragment in frameFragment and recolors the three cards so that
 * only the selected one carries the cardview color.
 */
public class MainActivityNew extends AppCompatActivity {

    /**
     * Takes a View so its signature fits a click handler; the view itself is not read, and the
     * reward screen is started on top of this one.
     */
    public void OPENCOIN(View view){
        Intent intent = new Intent(this, RewardActivityNew.class);
        startActivity(intent);
    }

    /**
     * Kept as fields because every card's click listener recolors all three cards, not just its
     * own.
     */
    public CardView skinsCard, addonsCard, mapsCard;
    /**
     * Reassigned on every tab switch: a committed transaction cannot be reused, so each switch
     * begins a fresh one from the fragment manager.
     */
    public FragmentTransaction fragmentTransaction;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_new);

        // This class does not handle the permission result, so the status branch only runs on a
        // launch where the permission is already held; statusCode must be non-null because equals
        // is called on it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 112);}
        else {if (AdConfig.statusCode.equals("2")) {StatusHandler.handle(this, AdConfig.statusValue);}}

        // The home fragment is the default tab; the card colors are not set here, so the initial
        // highlight is whatever the layout defines.
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frameFragment, new HomeFragment());
        fragmentTransaction.commit();

        // Runs before the launcher and loaders below, with the same network string they switch on.
        AdInitializer.initialize(this, AdConfig.adNetwork);

        // Every case passes backupAdNetwork and backupAppKey, and IRON and STARTAPP also pass
        // appKey. The -NB variants reuse the ApplovinM and ApplovinD launchers. A network string
        // with no case skips launching, and a null adNetwork would throw NullPointerException on
        // the switch.
        switch (AdConfig.adNetwork) {
            case "ADMOB":
                AdLauncher.launchAdmob(this, AdConfig.backupAdNetwork, AdConfig.backupAppKey);
                break;
            case "FACEBOOK":
                AdLauncher.launchFacebook(this, AdConfig.backupAdNetwork, AdConfig.backupAppKey);
                break;
            case "GOOGLE-ADS":
                AdLauncher.launchGoogleAds(this, AdConfig.backupAdNetwork, AdConfig.backupAppKey);
                break;
            case "ALIEN-M":
                AdLauncher.launchAlienM(this, AdConfig.backupAdNetwork, AdConfig.backupAppKey);
                break;
            case "ALIEN-V":
                AdLauncher.launchAlienV(this, AdConfig.backupAdNetwork, AdConfig.backupAppKey);
                break;
            case "IRON":
                AdLauncher.launchIron(this, AdConfig.backupAdNetwork, AdConfig.appKey, AdConfig.backupAppKey);
                break;
            case "APPLOVIN-M":
                AdLauncher.launchApplovinM(this, AdConfig.backupAdNetwork, AdConfig.backupAppKey);
                break;
            case "APPLOVIN-D":
                AdLauncher.launchApplovinD(this, AdConfig.backupAdNetwork, AdConfig.backupAppKey);
                break;
            case "STARTAPP":
                AdLauncher.launchStartApp(this, AdConfig.backupAdNetwork,AdConfig.appKey, AdConfig.backupAppKey);
                break;
            case "APPLOVIN-M-NB":
                AdLauncher.launchApplovinM(this, AdConfig.backupAdNetwork, AdConfig.backupAppKey);
                break;
            case "APPLOVIN-D-NB":
                AdLauncher.launchApplovinD(this, AdConfig.backupAdNetwork, AdConfig.backupAppKey);
                break;
        }

        // bannerMode "1" shows a banner, anything else the fallback ad
        RelativeLayout layout = findViewById(R.id.layAds);
        // For each network this loads into layAds, then loads the interstitial through
        // AdLoadHelper and the rewarded ad through RewardedAdLoader. Only ADMOB, FACEBOOK,
        // ALIEN-M, APPLOVIN-M and STARTAPP check bannerMode. GOOGLE-ADS, ALIEN-V, IRON and
        // APPLOVIN-D always load a banner, and the -NB variants load nothing into layAds.
        switch (AdConfig.adNetwork) {
            case "ADMOB":
                // Mode "1" uses bannerId and bannerPlacement; any other mode puts the native id
                // and placement into the same layout. ADMOB also forwards its five extra values to
                // all three loaders.
                if (AdConfig.bannerMode.equals("1")) {
                    AdLoader2.loadAdmob(this, layout, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.bannerPlacement, AdConfig.admobExtraFirst, AdConfig.admobExtraSecond, AdConfig.admobExtraThird, AdConfig.admobExtraFourth,AdConfig.admobExtraFifth);
                }else{
                    AdLoaderFallback.loadAdmob(this, layout, AdConfig.backupAdNetwork, AdConfig.nativeId, AdConfig.nativePlacement, AdConfig.admobExtraFirst, AdConfig.admobExtraSecond, AdConfig.admobExtraThird, AdConfig.admobExtraFourth,AdConfig.admobExtraFifth);
                }
                // Interstitial loaded here, alongside the banner or fallback ad above.
                AdLoadHelper.loadAdmob(this,AdConfig.backupAdNetwork,AdConfig.interstitialId,AdConfig.interstitialPlacement,AdConfig.admobExtraFirst, AdConfig.admobExtraSecond,  AdConfig.admobExtraThird, AdConfig.admobExtraFourth,AdConfig.admobExtraFifth);
                RewardedAdLoader.loadAdmob(this,AdConfig.backupAdNetwork,AdConfig.rewardedId,AdConfig.rewardedPlacement);
                break;
            case "FACEBOOK":
                if (AdConfig.bannerMode.equals("1")) {
                    AdLoader2.loadFacebook(this, layout, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.bannerPlacement);
                }else{
                    AdLoaderFallback.loadFacebook(this, layout, AdConfig.backupAdNetwork, AdConfig.nativeId, AdConfig.nativePlacement);
                }
                AdLoadHelper.loadFacebook(this,AdConfig.backupAdNetwork,AdConfig.interstitialId,AdConfig.interstitialPlacement);
                // FACEBOOK loads its rewarded ad through the ApplovinM loader, which matches
                // RewardActivityNew, where FACEBOOK both loads and shows through the ApplovinM
                // methods.
                RewardedAdLoader.loadApplovinM(this,AdConfig.backupAdNetwork,AdConfig.rewardedId,AdConfig.rewardedPlacement);
                break;
            case "GOOGLE-ADS":
                AdLoader2.loadGoogleAds(this, layout, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.bannerPlacement);
                AdLoadHelper.loadGoogleAds(this,AdConfig.backupAdNetwork,AdConfig.interstitialId,AdConfig.interstitialPlacement);
                RewardedAdLoader.loadGoogleAds(this,AdConfig.backupAdNetwork,AdConfig.rewardedId,AdConfig.rewardedPlacement);
                break;
            case "ALIEN-M":
                if (AdConfig.bannerMode.equals("1")) {
                    // The ALIEN-M banner takes only a placement, while its native fallback also
                    // takes nativeId.
                    AdLoader2.loadAlienM(this, layout, AdConfig.backupAdNetwork, AdConfig.bannerPlacement);
                }else{
                    AdLoaderFallback.loadAlienM(this, layout, AdConfig.backupAdNetwork, AdConfig.nativeId, AdConfig.nativePlacement);
                }
                AdLoadHelper.loadAlienM(this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.interstitialPlacement);
                RewardedAdLoader.loadAlienM(this, AdConfig.backupAdNetwork, AdConfig.rewardedId, AdConfig.rewardedPlacement);
                break;
            case "ALIEN-V":
                AdLoader2.loadAlienV(this, layout, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.bannerPlacement);
                AdLoadHelper.loadAlienV(this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.interstitialPlacement);
                RewardedAdLoader.loadAlienV(this,AdConfig.backupAdNetwork,AdConfig.rewardedId,AdConfig.rewardedPlacement);
                break;
            case "IRON":
                AdLoader2.loadIron(this, layout, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.bannerPlacement);
                AdLoadHelper.loadIron(this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.interstitialPlacement);
                // IRON's rewarded loader takes only the placement, the same call RewardActivityNew
                // repeats after each show.
                RewardedAdLoader.loadIron(this,AdConfig.backupAdNetwork,AdConfig.rewardedPlacement);
                break;
            case "APPLOVIN-M":
                if (AdConfig.bannerMode.equals("1")) {
                    AdLoader2.loadApplovinM(this, layout, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.bannerPlacement);
                }else{
                    AdLoaderFallback.loadApplovinM(this, layout, AdConfig.backupAdNetwork, AdConfig.nativeId, AdConfig.nativePlacement);
                }
                AdLoadHelper.loadApplovinM(this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.interstitialPlacement);
                RewardedAdLoader.loadApplovinM(this, AdConfig.backupAdNetwork,AdConfig.rewardedId, AdConfig.rewardedPlacement);
                break;
            case "APPLOVIN-D":
                AdLoader2.loadApplovinD(this, layout, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.bannerPlacement);
                AdLoadHelper.loadApplovinD(this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.interstitialPlacement);
                RewardedAdLoader.loadApplovinD(this, AdConfig.backupAdNetwork,AdConfig.rewardedId,AdConfig.rewardedPlacement);
                break;
            case "STARTAPP":
                if (AdConfig.bannerMode.equals("1")) {
                    // STARTAPP calls take placements only; no ids are passed for the banner,
                    // native, interstitial or rewarded ad.
                    AdLoader2.loadStartApp(this, layout, AdConfig.backupAdNetwork, AdConfig.bannerPlacement);
                }else{
                    AdLoaderFallback.loadStartApp(this, layout, AdConfig.backupAdNetwork, AdConfig.nativePlacement);
                }
                AdLoadHelper.loadStartApp(this, AdConfig.backupAdNetwork, AdConfig.interstitialPlacement);
                RewardedAdLoader.loadStartApp(this, AdConfig.backupAdNetwork,AdConfig.rewardedPlacement);
                break;
            // No banner or native load for this variant, so layAds stays empty; only the
            // interstitial and rewarded ads are loaded.
            case "APPLOVIN-M-NB":
                AdLoadHelper.loadApplovinM(this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.interstitialPlacement);
                RewardedAdLoader.loadApplovinM(this, AdConfig.backupAdNetwork,AdConfig.rewardedId, AdConfig.rewardedPlacement);
                break;
            case "APPLOVIN-D-NB":
                AdLoadHelper.loadApplovinD(this, AdConfig.backupAdNetwork, AdConfig.interstitialId, AdConfig.interstitialPlacement);
                RewardedAdLoader.loadApplovinD(this, AdConfig.backupAdNetwork,AdConfig.rewardedId,AdConfig.rewardedPlacement);
                break;
        }

        // Cards are looked up after the ad setup; findViewById returns null if an id is absent
        // from activity_main_new, and setOnClickListener would then throw.
        addonsCard = findViewById(R.id.cdAddons);
        mapsCard = findViewById(R.id.cdMaps);
        skinsCard = findViewById(R.id.cdSkins);
        // Each click builds a new fragment instance, so a tab does not keep its previous fragment
        // object. The selected card gets the cardview color and the other two get white.
        skinsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frameFragment, new HomeFragment());
                fragmentTransaction.commit();
                // The single-argument getColor resolves the color without a theme.
                skinsCard.setCardBackgroundColor(getResources().getColor(R.color.cardview));
                addonsCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                mapsCard.setCardBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        // Same sequence as the skins tab, with AddonsFragment and the addons card highlighted.
        addonsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frameFragment, new AddonsFragment());
                fragmentTransaction.commit();
                skinsCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                addonsCard.setCardBackgroundColor(getResources().getColor(R.color.cardview));
                mapsCard.setCardBackgroundColor(getResources().getColor(R.color.white));
            }
        });
        // Same sequence again, with MapsFragment and the maps card highlighted.
        mapsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.frameFragment, new MapsFragment());
                fragmentTransaction.commit();
                skinsCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                addonsCard.setCardBackgroundColor(getResources().getColor(R.color.white));
                mapsCard.setCardBackgroundColor(getResources().getColor(R.color.cardview));
            }
        });
    }
}
