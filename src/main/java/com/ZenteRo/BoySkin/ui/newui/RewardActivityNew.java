/*
 * Reward screen that shows the coin balance and offers one rewarded video worth 110 coins.
 * onCreate preloads the rewarded ad for AdConfig.adNetwork, shows AdConfig.coins, hides the survey
 * card and loads the banner or fallback ad; the imgHover4 click runs GETCOIN. Crediting goes
 * through two paths that share the static RewardedAdLoader.rewardEarned flag and AdConfig.coins.
 * grantCoins credits immediately after a show when the backup network is ALIEN-V, and onResume
 * credits a set flag for any other backup network. Both save the balance in the private "Settings"
 * preferences under key "id".
 */
package com.ZenteRo.BoySkin.ui.newui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.ZenteRo.BoySkin.R;
import com.ironsource.mediationsdk.IronSource;

import config.AdConfig;

import ads.AdLoader2;
import ads.AdLoaderFallback;
import ads.RewardedAdLoader;

/**
 * Holds no balance of its own; the balance lives in the static AdConfig.coins, which both
 * crediting paths update.
 */
public class RewardActivityNew extends AppCompatActivity {
/**
 * Assigned in onCreate, so grantCoins and onResume may only run after onCreate has reached that
 * assignment.
 */
public TextView coinsText;
    /**
     * Calls grantCoins right after each show call without waiting for the ad to finish; grantCoins
     * then decides whether to credit by looking only at backupAdNetwork.
     */
    public void GETCOIN(View view) {
        // Values with no case show no ad and grant nothing.
        switch (AdConfig.adNetwork) {
            // UNITY shows no ad and goes straight to grantCoins; onCreate has no UNITY case, so
            // nothing is preloaded for it.
            case "UNITY":
                grantCoins();
                break;
            case "ADMOB":
                RewardedAdLoader.showAdmob(this, AdConfig.backupAdNetwork, AdConfig.rewardedId,AdConfig.rewardedPlacement);
                grantCoins();
                break;
            case "FACEBOOK":
                // FACEBOOK shows through the ApplovinM method, matching the loader used in
                // onCreate and in MainActivityNew.
                RewardedAdLoader.showApplovinM(this, AdConfig.backupAdNetwork, AdConfig.rewardedId,AdConfig.rewardedPlacement);
                grantCoins();
                break;
            case "GOOGLE-ADS":
                RewardedAdLoader.showGoogleAds(this, AdConfig.backupAdNetwork, AdConfig.rewardedId, AdConfig.rewardedPlacement);
                grantCoins();
                break;
            case "ALIEN-M":
                RewardedAdLoader.showAlienM(this, AdConfig.backupAdNetwork, AdConfig.rewardedId,AdConfig.rewardedPlacement);
                grantCoins();
                break;
            case "ALIEN-V":
                RewardedAdLoader.showAlienV(this, AdConfig.backupAdNetwork, AdConfig.rewardedId, AdConfig.rewardedPlacement);
                grantCoins();
                break;
            case "IRON":
                // IRON shows directly through IronSource and then loads the next video for the
                // following tap. Any exception is printed and grantCoins still runs.
                try {
                    IronSource.showRewardedVideo(AdConfig.rewardedPlacement);
                    RewardedAdLoader.loadIron(this, AdConfig.backupAdNetwork, AdConfig.rewardedPlacement);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                grantCoins();
                break;
            // The -NB variant differs only in banner handling, so it shares the rewarded show
            // call.
            case "APPLOVIN-M":
            case "APPLOVIN-M-NB":
                RewardedAdLoader.showApplovinM(this, AdConfig.backupAdNetwork, AdConfig.rewardedId,AdConfig.rewardedPlacement);
                grantCoins();
                break;
            case "APPLOVIN-D":
            case "APPLOVIN-D-NB":
                RewardedAdLoader.showApplovinD(this, AdConfig.backupAdNetwork, AdConfig.rewardedId,AdConfig.rewardedPlacement);
                grantCoins();
                break;
            case "STARTAPP":
                RewardedAdLoader.showStartApp(this, AdConfig.backupAdNetwork,AdConfig.rewardedPlacement);
                grantCoins();
                break;
        }
    }

    // Coins are credited right away only when the backup network is ALIEN-V
    public final void grantCoins() {
        // For a backup network other than ALIEN-V nothing happens here, and crediting is left to
        // onResume.
        if (AdConfig.backupAdNetwork.equals("ALIEN-V")){
            // Clears the flag so a reward reported for this same view cannot be counted again in
            // onResume.
            RewardedAdLoader.rewardEarned = false;
            // Example: a balance of 40 becomes 150, which is then saved and shown as "150".
            AdConfig.coins += 110;
            // apply writes in the background; this is the same file and key that onResume writes
            // to.
            SharedPreferences.Editor editor = getSharedPreferences("Settings", MODE_PRIVATE).edit();
            editor.putInt("id", AdConfig.coins);
            editor.apply();
            // Shown without the leading space that onCreate puts before the number.
            coinsText.setText("" + AdConfig.coins);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_new);
        Toolbar toolbar = findViewById(R.id.toolbar3);
        setSupportActionBar(toolbar);
        // setSupportActionBar was just called, so getSupportActionBar returns the toolbar's bar
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24_black));
        // The back arrow only finishes this activity, returning to the screen that opened it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        setTitle(getString(R.string.reward));

        TextView video = findViewById(R.id.txtVideo);
        TextView survey = findViewById(R.id.txtSurvey);
        // The 110 in this label is fixed text; it must stay in step with the += 110 in grantCoins
        // and onResume.
        video.setText("Video (110) " + getString(R.string.coins_text));

        // The image is the tap target for the video reward.
        findViewById(R.id.imgHover4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GETCOIN(view);
            }
        });
        // Preloads the rewarded ad with the same network-to-method mapping that GETCOIN uses for
        // its show calls, so the ad can be ready before the first tap.
        switch (AdConfig.adNetwork) {
            case "GOOGLE-ADS":
                RewardedAdLoader.loadGoogleAds(this, AdConfig.backupAdNetwork, AdConfig.rewardedId, AdConfig.rewardedPlacement);
                break;
            case "ADMOB":
                RewardedAdLoader.loadAdmob(this, AdConfig.backupAdNetwork, AdConfig.rewardedId,AdConfig.rewardedPlacement);
                break;
            case "FACEBOOK":
                RewardedAdLoader.loadApplovinM(this, AdConfig.backupAdNetwork, AdConfig.rewardedId, AdConfig.rewardedPlacement);
                break;
            case "ALIEN-M":
                RewardedAdLoader.loadAlienM(this, AdConfig.backupAdNetwork, AdConfig.rewardedId,AdConfig.rewardedPlacement);
                break;
            case "ALIEN-V":
                RewardedAdLoader.loadAlienV(this, AdConfig.backupAdNetwork, AdConfig.rewardedId, AdConfig.rewardedPlacement);
                break;
            case "IRON":
                RewardedAdLoader.loadIron(this, AdConfig.backupAdNetwork, AdConfig.rewardedPlacement);
                break;
            case "APPLOVIN-M":
            case "APPLOVIN-M-NB":
                RewardedAdLoader.loadApplovinM(this, AdConfig.backupAdNetwork, AdConfig.rewardedId,AdConfig.rewardedPlacement);
                break;
            case "APPLOVIN-D":
            case "APPLOVIN-D-NB":
                RewardedAdLoader.loadApplovinD(this, AdConfig.backupAdNetwork, AdConfig.rewardedId,AdConfig.rewardedPlacement);
                break;
            case "STARTAPP":
                RewardedAdLoader.loadStartApp(this, AdConfig.backupAdNetwork,AdConfig.rewardedPlacement);
                break;
        }
        coinsText = findViewById(R.id.txtCoins);
        // The balance is read from AdConfig.coins, not from preferences, and is shown with a
        // leading space.
        coinsText.setText(" " + AdConfig.coins);

        CardView cdSurvey = findViewById(R.id.cdSurvey);
        // The survey card is always hidden, so video is the only reward offered on this screen.
        cdSurvey.setVisibility(View.GONE);

        // bannerMode "1" shows a banner, anything else the fallback ad
        RelativeLayout layout = findViewById(R.id.layAds);
        // Same banner or fallback choice as MainActivityNew, without interstitial or rewarded
        // loads; the -NB variants and UNITY load nothing into layAds.
        switch (AdConfig.adNetwork) {
            case "ADMOB":
                if (AdConfig.bannerMode.equals("1")) {
                    AdLoader2.loadAdmob(this, layout, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.bannerPlacement, AdConfig.admobExtraFirst, AdConfig.admobExtraSecond, AdConfig.admobExtraThird, AdConfig.admobExtraFourth,AdConfig.admobExtraFifth);
                }else{
                    AdLoaderFallback.loadAdmob(this, layout, AdConfig.backupAdNetwork, AdConfig.nativeId, AdConfig.nativePlacement, AdConfig.admobExtraFirst, AdConfig.admobExtraSecond, AdConfig.admobExtraThird, AdConfig.admobExtraFourth,AdConfig.admobExtraFifth);
                }
                break;
            case "FACEBOOK":
                if (AdConfig.bannerMode.equals("1")) {
                    AdLoader2.loadFacebook(this, layout, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.bannerPlacement);
                }else{
                    AdLoaderFallback.loadFacebook(this, layout, AdConfig.backupAdNetwork, AdConfig.nativeId, AdConfig.nativePlacement);
                }
                break;
            case "GOOGLE-ADS":
                AdLoader2.loadGoogleAds(this, layout, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.bannerPlacement);
                break;
            case "ALIEN-M":
                if (AdConfig.bannerMode.equals("1")) {
                    AdLoader2.loadAlienM(this, layout, AdConfig.backupAdNetwork, AdConfig.bannerPlacement);
                }else{
                    AdLoaderFallback.loadAlienM(this, layout, AdConfig.backupAdNetwork, AdConfig.nativeId, AdConfig.nativePlacement);
                }
                break;
            case "ALIEN-V":
                AdLoader2.loadAlienV(this, layout, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.bannerPlacement);
                break;
            case "IRON":
                AdLoader2.loadIron(this, layout, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.bannerPlacement);
                break;
            case "APPLOVIN-M":
                if (AdConfig.bannerMode.equals("1")) {
                    AdLoader2.loadApplovinM(this, layout, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.bannerPlacement);
                }else{
                    AdLoaderFallback.loadApplovinM(this, layout, AdConfig.backupAdNetwork, AdConfig.nativeId, AdConfig.nativePlacement);
                }
                break;
            case "APPLOVIN-D":
                AdLoader2.loadApplovinD(this, layout, AdConfig.backupAdNetwork, AdConfig.bannerId, AdConfig.bannerPlacement);
                break;
            case "STARTAPP":
                if (AdConfig.bannerMode.equals("1")) {
                    AdLoader2.loadStartApp(this, layout, AdConfig.backupAdNetwork, AdConfig.bannerPlacement);
                }else{
                    AdLoaderFallback.loadStartApp(this, layout, AdConfig.backupAdNetwork, AdConfig.nativePlacement);
                }
                break;
        }
    }

    @Override
    public final void onResume() {
        // With an ALIEN-V backup, grantCoins has already credited, so a set flag is only
        // discarded. Otherwise a set flag credits 110 once and is cleared, so a later resume
        // without a new reward adds nothing: 150 becomes 260 once.
        if (AdConfig.backupAdNetwork.equals("ALIEN-V")){
            RewardedAdLoader.rewardEarned = false;
        }else {
            if (RewardedAdLoader.rewardEarned) {
                RewardedAdLoader.rewardEarned = false;
                AdConfig.coins += 110;
                SharedPreferences.Editor editor = getSharedPreferences("Settings", MODE_PRIVATE).edit();
                editor.putInt("id", AdConfig.coins);
                editor.apply();
                coinsText.setText("" + AdConfig.coins);
            }
        }
        // The superclass resume is called after any crediting, so coinsText already shows the
        // updated balance.
        super.onResume();
    }
}
