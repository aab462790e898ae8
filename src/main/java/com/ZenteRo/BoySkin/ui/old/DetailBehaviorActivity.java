/*
 * Shows one add-on's detail screen, chosen by an index into data.AddonList.items, with a banner
 * ad, a title, a WebView of its image URL and two action buttons. onCreate resolves the index,
 * prepares three storage folders, picks the ad network from AppConfig, and wires the buttons. When
 * AppConfig.coinMode is "1", both buttons need a coin balance of at least 100. If the balance is
 * short, a dialog can close this screen together with ListAddonsActivity.instance. Downloads go
 * through three static helpers, each of which shows its own progress dialog and hands it to a task
 * on a new thread.
 */
package com.ZenteRo.BoySkin.ui.old;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ZenteRo.BoySkin.R;

import config.AppConfig;

import java.io.File;

import ads.BannerAds;
import ads.SecondaryBannerAds;

public class DetailBehaviorActivity extends AppCompatActivity {
    /**
     * Initial value of position; onCreate overwrites it in every branch before any read.
     */
    public static final int ZERO = 0;

    /**
     * From API 30 (Build.VERSION_CODES.R, Android 11) on, appFolder, behaviorPacksFolder and
     * resourcePacksFolder all resolve to the same Documents/<app name> directory; below that the
     * two pack folders point into games/com.mojang.
     */
    public File appFolder;
    public File behaviorPacksFolder;
    public File resourcePacksFolder;
    public WebView webView;
    /**
     * Index into data.AddonList.items for the add-on shown; the title, the WebView and every
     * button handler read it, so it must be a valid index for that list.
     */
    public int position = ZERO ;

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so a recreated activity can restore the index, but onCreate reads this only when
        // the launching intent carries no extras.
        outState.putInt("position", position);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_detail_skin_add_map);
        RelativeLayout AdsRel = findViewById(R.id.layAds);

        // Precedence is intent extras, then saved state, then 1. An extras bundle without the key
        // still wins and yields 0, since Bundle.getInt defaults to 0: extras {position=3} gives 3,
        // empty extras give 0, and no extras with no saved state gives 1.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position");
        } else if (bundle != null) {
            position = bundle.getInt("position");
        }else{
            position = 1;
        }
        // On API 30 and above every folder uses Documents/<app name>, which matches the install
        // dialog's message that the game folder cannot be used on Android 11 or higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            behaviorPacksFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + getString(R.string.app_name));
        } else {
            behaviorPacksFolder = new File(Environment.getExternalStorageDirectory() + "/games/com.mojang/behavior_packs/");
        }
        // mkdirs also creates any missing parent directories, and an existing folder is left as it
        // is.
        if (!behaviorPacksFolder.exists()) {
            behaviorPacksFolder.mkdirs();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            resourcePacksFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + getString(R.string.app_name));
        } else {
            resourcePacksFolder = new File(Environment.getExternalStorageDirectory() + "/games/com.mojang/resource_packs/");
        }
        if (!resourcePacksFolder.exists()) {
            resourcePacksFolder.mkdirs();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            appFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + getString(R.string.app_name));
        } else {
            appFolder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        }
        if (!appFolder.exists()) {
            appFolder.mkdirs();
        }

        // Dispatches on the configured ad network name; a value that matches no case shows no
        // banner and leaves layAds as inflated. Where a case checks mediationMode, "1" calls
        // BannerAds with the backup network and ID, and any other value calls SecondaryBannerAds
        // with the secondary network and ID.
        switch (AppConfig.selectedAds) {
            case "GOOGLE-ADS":
                BannerAds.showGoogleAdsBanner(DetailBehaviorActivity.this, AdsRel, AppConfig.mainAdId, AppConfig.backupAds, AppConfig.backupAdId);
                break;
            case "ADMOB":
                if (AppConfig.mediationMode.equals("1")) {
                    BannerAds.showAdmobBanner(DetailBehaviorActivity.this, AdsRel, AppConfig.mainAdId, AppConfig.backupAds, AppConfig.backupAdId, AppConfig.admobFirstExtra, AppConfig.admobSecondExtra, AppConfig.admobThirdExtra, AppConfig.admobFourthExtra, AppConfig.admobFifthExtra);
                } else {
                    SecondaryBannerAds.showAdmobBanner(DetailBehaviorActivity.this, AdsRel, AppConfig.mainAdId, AppConfig.secondaryAds, AppConfig.secondaryAdId, AppConfig.admobFirstExtra, AppConfig.admobSecondExtra, AppConfig.admobThirdExtra, AppConfig.admobFourthExtra, AppConfig.admobFifthExtra);
                }
                break;
            case "ALIEN-V":
                BannerAds.showAlienVBanner(DetailBehaviorActivity.this, AdsRel, AppConfig.mainAdId, AppConfig.backupAds, AppConfig.backupAdId);
                break;
            case "IRON":
                BannerAds.showIronBanner(DetailBehaviorActivity.this, AdsRel, AppConfig.mainAdId, AppConfig.backupAds, AppConfig.backupAdId);
                break;
            case "APPLOVIN-D":
                BannerAds.showApplovinDBanner(DetailBehaviorActivity.this, AdsRel, AppConfig.mainAdId, AppConfig.backupAds, AppConfig.backupAdId);
                break;

            // Unlike the other mode-1 calls, this BannerAds call passes only backupAdId, without
            // backupAds.
            case "ALIEN-M":
                if (AppConfig.mediationMode.equals("1")) {
                    BannerAds.showAlienMBanner(DetailBehaviorActivity.this, AdsRel, AppConfig.mainAdId, AppConfig.backupAdId);
                } else {
                    SecondaryBannerAds.showAlienMBanner(DetailBehaviorActivity.this, AdsRel, AppConfig.mainAdId, AppConfig.secondaryAds, AppConfig.secondaryAdId);
                }

                break;
            case "APPLOVIN-M":
                if (AppConfig.mediationMode.equals("1")) {
                    BannerAds.showApplovinMBanner(DetailBehaviorActivity.this, AdsRel, AppConfig.mainAdId, AppConfig.backupAds, AppConfig.backupAdId);
                } else {
                    SecondaryBannerAds.showApplovinMBanner(DetailBehaviorActivity.this, AdsRel, AppConfig.mainAdId, AppConfig.secondaryAds, AppConfig.secondaryAdId);
                }
                break;
            case "FACEBOOK":
                if (AppConfig.mediationMode.equals("1")) {
                    BannerAds.showFacebookBanner(DetailBehaviorActivity.this, AdsRel, AppConfig.mainAdId, AppConfig.backupAds, AppConfig.backupAdId);
                } else {
                    SecondaryBannerAds.showFacebookBanner(DetailBehaviorActivity.this, AdsRel, AppConfig.mainAdId, AppConfig.secondaryAds, AppConfig.secondaryAdId);
                }
                break;
            // Both branches here pass only a fallback ID and no network name, unlike the other
            // SecondaryBannerAds calls.
            case "STARTAPP":
                if (AppConfig.mediationMode.equals("1")) {
                    BannerAds.showStartappBanner(DetailBehaviorActivity.this, AdsRel, AppConfig.mainAdId, AppConfig.backupAdId);
                } else {
                    SecondaryBannerAds.showStartappBanner(DetailBehaviorActivity.this, AdsRel, AppConfig.mainAdId, AppConfig.secondaryAdId);
                }
                break;

        }

        // Download saves zipUrl under "/<title>.zip" and checks coins only when coinMode is "1".
        // For example, a balance of 100 starts the download, while 99 opens the No coins dialog.
        final Button btndownload = findViewById(R.id.tb_download);
        btndownload.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (AppConfig.coinMode.equals("1")){
                    // The shown code only compares the balance with 100 and never changes
                    // AppConfig.coins.
                    if (AppConfig.coins >= 100 ){
                        downloadZip(DetailBehaviorActivity.this, data.AddonList.items.get(position).zipUrl, "/" + data.AddonList.items.get(position).title + ".zip");
                    }else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(DetailBehaviorActivity.this);
                        builder.setCancelable(true);
                        builder.setIcon(R.drawable.ic_baseline_local_activity_24);
                        builder.setTitle("No coins");
                        builder.setMessage(getString(R.string.enough_coins));
                        // Get Coins finishes both the add-on list and this detail screen,
                        // returning to whatever activity lies beneath them in the back stack; it
                        // needs ListAddonsActivity.instance to be set.
                        builder.setPositiveButton("Get Coins", new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(final DialogInterface dialogInterface, final int i) {
                                ListAddonsActivity.instance.finish();
                                finish();
                            }
                        });
                        builder.setNegativeButton("No", new CoinsDismissListener());
                        final AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                }else {
                    downloadZip(DetailBehaviorActivity.this, data.AddonList.items.get(position).zipUrl, "/" + data.AddonList.items.get(position).title + ".zip");
                }
            }
        });
        
        // Install checks coins the same way as Download, then branches on API level. On API 30 and
        // above it cannot install, so it offers the zip download instead. Below that it starts
        // both mcpack downloads.
        final Button btnInstall = findViewById(R.id.tb_install);
        btnInstall.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (AppConfig.coinMode.equals("1")){
                    if (AppConfig.coins >= 100 ){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(DetailBehaviorActivity.this);
                            builder.setCancelable(true);
                            builder.setIcon(R.drawable.ic_baseline_add_alert_24);
                            builder.setTitle("Failed Install");
                            builder.setMessage("Cant Install Addons to folder MCPE for Android 11 or higher, please select Download");
                            builder.setPositiveButton("Download", new DialogInterface.OnClickListener() {
                                @Override
                                public final void onClick(final DialogInterface dialogInterface, final int i) {
                                    downloadZip(DetailBehaviorActivity.this, data.AddonList.items.get(position).zipUrl, "/" + data.AddonList.items.get(position).title + ".zip");
                                }
                            });
                            builder.setNegativeButton("Close", new InstallCloseDismissListener());
                            final AlertDialog alertDialog = builder.create();
                            alertDialog.show();
                        } else {
                            // The two downloads run at the same time on separate threads, each
                            // with its own progress dialog. The second name adds an extra dot so
                            // the files differ: a title "Castle" gives "/Castle.mcpack" and
                            // "/Castle..mcpack".
                            downloadMcpack(DetailBehaviorActivity.this, data.AddonList.items.get(position).mcpackUrl, "/" + data.AddonList.items.get(position).title + ".mcpack");
                            downloadSecondMcpack(DetailBehaviorActivity.this, data.AddonList.items.get(position).secondMcpackUrl, "/" + data.AddonList.items.get(position).title + "..mcpack");
                        }
                    }else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(DetailBehaviorActivity.this);
                        builder.setCancelable(true);
                        builder.setIcon(R.drawable.ic_baseline_local_activity_24);
                        builder.setTitle("No coins");
                        builder.setMessage(getString(R.string.enough_coins));
                        builder.setPositiveButton("Get Coins", new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(final DialogInterface dialogInterface, final int i) {
                                ListAddonsActivity.instance.finish();
                                finish();
                            }
                        });
                        // Behaves like the No button of the download dialog (dismiss only),
                        // through a separate listener class.
                        builder.setNegativeButton("No", new CoinsNoDismissListener());
                        final AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    }
                }else {
                    // With coinMode off, the same API-level install logic runs without any balance
                    // check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(DetailBehaviorActivity.this);
                        builder.setCancelable(true);
                        builder.setIcon(R.drawable.ic_baseline_add_alert_24);
                        builder.setTitle("Failed Install");
                        builder.setMessage("Cant Install Addons to folder MCPE for Android 11 or higher, please select Download");
                        builder.setPositiveButton("Download", new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(final DialogInterface dialogInterface, final int i) {
                                downloadZip(DetailBehaviorActivity.this, data.AddonList.items.get(position).zipUrl, "/" + data.AddonList.items.get(position).title + ".zip");
                            }
                        });
                        builder.setNegativeButton("Close", new InstallFailDismissListener());
                        final AlertDialog alertDialog = builder.create();
                        alertDialog.show();
                    } else {
                        downloadMcpack(DetailBehaviorActivity.this, data.AddonList.items.get(position).mcpackUrl, "/" + data.AddonList.items.get(position).title + ".mcpack");
                        downloadSecondMcpack(DetailBehaviorActivity.this, data.AddonList.items.get(position).secondMcpackUrl, "/" + data.AddonList.items.get(position).title + "..mcpack");
                    }
                }
            }
        });

        TextView txtdownload = findViewById(R.id.txt_judul);
        // The first read of the list during onCreate, so an out-of-range position throws
        // IndexOutOfBoundsException here rather than later on a click.
        txtdownload.setText(data.AddonList.items.get(position).title);

        webView = findViewById(R.id.webview);
        // Pinch zoom stays on through the built-in controls, while the on-screen zoom buttons are
        // hidden.
        WebSettings webSettings = webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        // The image URL is loaded as a page, so the WebView shows the image itself with the zoom
        // settings above.
        webView.loadUrl(data.AddonList.items.get(position).imageUrl);

    }

    /**
     * Public with a single View parameter, the signature Android accepts for an XML
     * android:onClick handler; it only closes this screen.
     */
    public void keluar(View view) {
        finish();
    }

    /**
     * Shows the progress dialog on the calling thread before the task starts, then runs the
     * download on a new thread. The task receives the dialog, and nothing in this method dismisses
     * it.
     */
    public static void downloadZip(final DetailBehaviorActivity activity, String downloadUrl, String filename) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        new Thread(new download.ZipDownloadTask(activity, downloadUrl, filename, progressDialog)).start();

    }

    /**
     * Same sequence as downloadZip but with McpackDownloadTask. Calling it right before
     * downloadSecondMcpack, as the install button does, stacks two progress dialogs.
     */
    public static void downloadMcpack(final DetailBehaviorActivity activity, String downloadUrl, String filename) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        new Thread(new download.McpackDownloadTask(activity, downloadUrl, filename, progressDialog)).start();

    }

    /**
     * Same pattern as downloadZip, but with McpackRetryDownloadTask for the second pack URL.
     */
    public static void downloadSecondMcpack(final DetailBehaviorActivity activity, String downloadUrl, String filename) {
        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        new Thread(new download.McpackRetryDownloadTask(activity, downloadUrl, filename, progressDialog)).start();

    }

}
