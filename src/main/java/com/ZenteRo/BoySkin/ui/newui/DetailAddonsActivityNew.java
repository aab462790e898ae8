/*
 * Detail screen for one add-on. It shows the title and a zoomable web page from
 * AdConfig.detailUrl, loads a banner, and offers Download and Install buttons. The content comes
 * from static AdConfig fields; the intent supplies only position, which survives recreation.
 * Download fetches a .zip. Below API 30, Install starts two .mcpack downloads on separate threads;
 * from API 30 on, it shows an install-failed dialog instead. In coin mode, either action needs at
 * least 100 coins, or a dialog sends the user to RewardActivityNew.
 */
package com.ZenteRo.BoySkin.ui.newui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ZenteRo.BoySkin.R;

import ads.AdLoader2;
import ads.AdLoaderFallback;

import config.AdConfig;

import dialog.DialogController;

import download.McpackDownloadTask;
import download.McpackRetryDownloadTask;
import download.ZipDownloadTask;

import java.io.File;

public class DetailAddonsActivityNew extends AppCompatActivity {
    /**
     * The position held until onCreate resolves it.
     */
    public final static int DEFAULT_CODE = 0;
    /**
     * Resolved by API level in onCreate and created there if absent.
     */
    public File behaviorPacksDir;
    public File resourcePacksDir ;
    public File appDir;

    public WebView webView;
    public int position = DEFAULT_CODE;

    /**
     * Closes the screen. The public void method taking a View has the shape that an
     * android:onClick layout attribute requires.
     */
    public void keluar(View view) {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_skin_add_map_new);

        Toolbar toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24_black);
        toolbar.setNavigationIcon(upArrow);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The title reflects whichever add-on AdConfig currently describes.
        setTitle(AdConfig.title);

        // Intent extras take priority over saved state. After recreation, getIntent() still
        // returns the launch intent, so the saved value is used only when that intent had no
        // extras. Extras that lack "position" yield 0, not 1.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position");
        } else if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
        } else {
            // The value 1 applies only when there are neither extras nor saved state.
            position = 1;
        }

        // From API 30 on, every target folder is the public Downloads folder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            behaviorPacksDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/");
        else
            behaviorPacksDir = new File(Environment.getExternalStorageDirectory() + "/games/com.mojang/behavior_packs/");
        if (!behaviorPacksDir.exists()) {
            behaviorPacksDir.mkdirs();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            resourcePacksDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/");
        else
            resourcePacksDir = new File(Environment.getExternalStorageDirectory() + "/games/com.mojang/resource_packs/");
        if (!resourcePacksDir.exists()) {
            resourcePacksDir.mkdirs();
        }
        // Below API 30, appDir is a top-level folder named by the app_name string, separate from
        // the two game pack folders.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/");
        else
            appDir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        RelativeLayout layAds = findViewById(R.id.layAds);
        // Same banner choice as the list screen: bannerIdSource "1" selects AdLoader2 with the
        // primary IDs, and anything else selects AdLoaderFallback with the alt IDs. APPLOVIN-D,
        // GOOGLE-ADS, IRON and ALIEN-V have only AdLoader2. Any unmatched network shows no banner.
        switch (AdConfig.adNetwork) {
            case "ADMOB": {
                if (AdConfig.bannerIdSource.equals("1"))
                    AdLoader2.loadAdmob(this, layAds, AdConfig.adOption, AdConfig.bannerId, AdConfig.secondBannerId, AdConfig.admobExtraOne, AdConfig.admobExtraTwo, AdConfig.admobExtraThree, AdConfig.admobExtraFour, AdConfig.admobExtraFive);
                else
                    AdLoaderFallback.loadAdmob(this, layAds, AdConfig.adOption, AdConfig.altBannerId, AdConfig.altSecondBannerId, AdConfig.admobExtraOne, AdConfig.admobExtraTwo, AdConfig.admobExtraThree, AdConfig.admobExtraFour, AdConfig.admobExtraFive);
                break;
            }
            case "STARTAPP": {
                if (AdConfig.bannerIdSource.equals("1"))
                    AdLoader2.loadStartApp(this, layAds, AdConfig.adOption, AdConfig.secondBannerId);
                else
                    AdLoaderFallback.loadStartApp(this, layAds, AdConfig.adOption, AdConfig.altSecondBannerId);
                break;
            }
            case "FACEBOOK": {
                if (AdConfig.bannerIdSource.equals("1"))
                    AdLoader2.loadFacebook(this, layAds, AdConfig.adOption, AdConfig.bannerId, AdConfig.secondBannerId);
                else
                    AdLoaderFallback.loadFacebook(this, layAds, AdConfig.adOption, AdConfig.altBannerId, AdConfig.altSecondBannerId);
                break;
            }
            case "APPLOVIN-M": {
                if (AdConfig.bannerIdSource.equals("1"))
                    AdLoader2.loadApplovinM(this, layAds, AdConfig.adOption, AdConfig.bannerId, AdConfig.secondBannerId);
                else
                    AdLoaderFallback.loadApplovinM(this, layAds, AdConfig.adOption, AdConfig.altBannerId, AdConfig.altSecondBannerId);
                break;
            }
            case "APPLOVIN-D": {
                AdLoader2.loadApplovinD(this, layAds, AdConfig.adOption, AdConfig.bannerId, AdConfig.secondBannerId);
                break;
            }
            case "GOOGLE-ADS": {
                AdLoader2.loadGoogleAds(this, layAds, AdConfig.adOption, AdConfig.bannerId, AdConfig.secondBannerId);
                break;
            }
            case "IRON": {
                AdLoader2.loadIronSource(this, layAds, AdConfig.adOption, AdConfig.bannerId, AdConfig.secondBannerId);
                break;
            }
            case "ALIEN-M": {
                if (AdConfig.bannerIdSource.equals("1"))
                    AdLoader2.loadAlienM(this, layAds, AdConfig.adOption, AdConfig.secondBannerId);
                else
                    AdLoaderFallback.loadAlienM(this, layAds, AdConfig.adOption, AdConfig.altBannerId, AdConfig.altSecondBannerId);
                break;
            }
            case "ALIEN-V": {
                AdLoader2.loadAlienV(this, layAds, AdConfig.adOption, AdConfig.bannerId, AdConfig.secondBannerId);
                break;
            }
        }

        findViewById(R.id.tb_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In coin mode at least 100 coins are needed
                if (AdConfig.coinMode.equals("1")) {
                    // With 99 coins the no-coins dialog appears; with 100 coins the download
                    // starts. The count is only compared here.
                    if (AdConfig.coins >= 100) {
                        DetailAddonsActivityNew.downloadZip(
                                DetailAddonsActivityNew.this, AdConfig.downloadUrl, "/" + AdConfig.title + ".zip");
                    } else {
                        DialogController ad = new DialogController(DetailAddonsActivityNew.this);
                        ad.setTitleText(getString(R.string.no_coins));
                        ad.setDescriptionText(getString(R.string.no_coins_description));
                        ad.setButtonText(getString(R.string.watch_ads));
                        // A click dismisses the dialog first and then leaves for the reward
                        // screen.
                        ad.buttonListener = new DialogController.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(DialogController dialogController) {
                                dialogController.dismiss();

                                Intent intent = new Intent(DetailAddonsActivityNew.this, RewardActivityNew.class);
                                startActivity(intent);
                                // Finishing here means that leaving the reward screen does not
                                // return to this detail screen.
                                finish();
                            }
                        };
                        ad.show();
                    }
                } else {
                    DetailAddonsActivityNew.downloadZip(
                            DetailAddonsActivityNew.this, AdConfig.downloadUrl, "/" + AdConfig.title + ".zip");
                }
            }
        });
        findViewById(R.id.tb_install).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same coin gate as Download, followed by a branch on API level.
                if (AdConfig.coinMode.equals("1")) {
                    if (AdConfig.coins >= 100) {
                        // From API 30 on, no download starts; the user sees only the
                        // install-failed dialog, which InstallFailedDismissCoins closes.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                            DialogController ad = new DialogController(DetailAddonsActivityNew.this);
                            ad.setTitleText(getString(R.string.failed_install));
                            ad.setDescriptionText(getString(R.string.failed_install_description));
                            ad.setButtonText(getString(R.string.close));
                            ad.buttonListener = new InstallFailedDismissCoins();
                            ad.show();
                        }
                        else {
                            // Two downloads run at once, each on its own thread with its own
                            // progress dialog: the pack from packUrl, and the retry task from
                            // downloadUrl under a different file name.
                            DetailAddonsActivityNew.downloadMcpack(
                                    DetailAddonsActivityNew.this, AdConfig.packUrl, "/" + AdConfig.title + ".mcpack");
                            DetailAddonsActivityNew.downloadMcpackRetry(
                                    DetailAddonsActivityNew.this, AdConfig.downloadUrl, "/" + AdConfig.title + "..mcpack");
                        }
                    } else {
                        DialogController ad = new DialogController(DetailAddonsActivityNew.this);
                        ad.setTitleText(getString(R.string.no_coins));
                        ad.setDescriptionText(getString(R.string.no_coins_description));
                        ad.setButtonText(getString(R.string.watch_ads));
                        ad.buttonListener = new DialogController.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(DialogController dialogController) {
                                dialogController.dismiss();

                                Intent intent = new Intent(DetailAddonsActivityNew.this, RewardActivityNew.class);
                                startActivity(intent);
                                finish();
                            }
                        };
                        ad.show();
                    }
                } else {
                    // Same API split without the coin check; here InstallFailedDismissDirect
                    // closes the dialog.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                        DialogController ad = new DialogController(DetailAddonsActivityNew.this);
                        ad.setTitleText(getString(R.string.failed_install));
                        ad.setDescriptionText(getString(R.string.failed_install_description));
                        ad.setButtonText(getString(R.string.close));
                        ad.buttonListener = new InstallFailedDismissDirect();
                        ad.show();
                    }
                    else {
                        DetailAddonsActivityNew.downloadMcpack(
                                DetailAddonsActivityNew.this, AdConfig.packUrl, "/" + AdConfig.title + ".mcpack");
                        DetailAddonsActivityNew.downloadMcpackRetry(
                                DetailAddonsActivityNew.this, AdConfig.downloadUrl, "/" + AdConfig.title + "..mcpack");
                    }
                }
            }
        });

        TextView txt_judul = findViewById(R.id.txt_judul);
        txt_judul.setText(AdConfig.title);

        webView = findViewById(R.id.webview);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.loadUrl(AdConfig.detailUrl);
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Uses the same key that onCreate reads back when the intent carries no extras.
        savedInstanceState.putInt("position", position);
    }

    /**
     * Shows a non-cancelable progress dialog, then hands it to a ZipDownloadTask running on a new
     * thread, so the UI thread is not blocked. This method never dismisses the dialog itself.
     */
    public static void downloadZip(final DetailAddonsActivityNew activity, final String linkDownload, final String fileName) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loading_download));
        progressDialog.show();
        // Setting this after show() still applies to the visible dialog, so the back key cannot
        // close it during the download.
        progressDialog.setCancelable(false);

        new Thread(new ZipDownloadTask(activity, linkDownload, fileName, progressDialog)).start();
    }

    /**
     * Same pattern as downloadZip, using McpackDownloadTask.
     */
    public static void downloadMcpack(final DetailAddonsActivityNew activity, final String linkDownload, final String fileName) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loading_download));
        progressDialog.show();
        progressDialog.setCancelable(false);

        new Thread(new McpackDownloadTask(activity, linkDownload, fileName, progressDialog)).start();
    }

    /**
     * Same pattern again, using McpackRetryDownloadTask. Each call creates its own dialog, so the
     * Install path stacks two progress dialogs.
     */
    public static void downloadMcpackRetry(final DetailAddonsActivityNew activity, final String linkDownload, final String fileName) {
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.loading_download));
        progressDialog.show();
        progressDialog.setCancelable(false);

        new Thread(new McpackRetryDownloadTask(activity, linkDownload, fileName, progressDialog)).start();
    }
}
