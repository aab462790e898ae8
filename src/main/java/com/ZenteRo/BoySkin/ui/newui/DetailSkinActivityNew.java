/*
 * Shows one skin, identified by the shared AdConfig.skinName and AdConfig.skinUrl, in a web-based
 * 3D viewer, and offers Download and Install buttons. Both buttons check AdConfig.coinMode. When
 * it is "1", the action runs only if AdConfig.coins is at least 100; otherwise a dialog sends the
 * user to RewardActivityNew. Any other mode skips the check. startDownload and startInstall show a
 * ProgressDialog and hand it to a task that runs on a new thread. A banner ad is chosen from
 * AdConfig.adNetwork, and the two inner clients handle viewer load errors and fullscreen video.
 */
package com.ZenteRo.BoySkin.ui.newui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ZenteRo.BoySkin.R;

import config.AdConfig;

import java.io.File;

import dialog.DialogController;

import tasks.DownloadTask;
import tasks.InstallTask;

import ads.AdLoader2;
import ads.AdLoaderFallback;

public class DetailSkinActivityNew extends AppCompatActivity {

    /**
     * Constants.
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * Holds DEFAULT_POSITION only until onCreate overwrites it from the Intent extras or saved
     * state; onSaveInstanceState writes it back under the same "position" key.
     */
    public int position = DEFAULT_POSITION;
    /**
     * Both directories are created in onCreate if absent, and their paths depend on the API level
     * checked there.
     */
    public File minecraftDirectory, skinDirectory;

    /**
     * Takes a View so that it matches the signature a layout's android:onClick attribute requires;
     * it only finishes the activity.
     */
    public void keluar(View v) {
        finish();
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_skin_new);
        // Extras take priority over saved state, because a recreated activity keeps its original
        // Intent. The saved value is therefore used only when the activity was started without any
        // extras.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // getInt returns 0 when the key is missing, so a launch with other extras but no
            // "position" yields 0.
            this.position = extras.getInt("position");
        } else if (savedInstanceState != null) {
            this.position = savedInstanceState.getInt("position");
        } else {
            // With neither extras nor saved state, position becomes 1 rather than
            // DEFAULT_POSITION.
            position = 1;
        }

        // Reloads the coin balance from the private "Settings" preferences under key "id". If that
        // key was never written, the current in-memory AdConfig.coins is kept as the default, so
        // the balance never resets to zero here.
        AdConfig.coins = getSharedPreferences("Settings", Context.MODE_PRIVATE).getInt("id", AdConfig.coins);

        Toolbar toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        // getSupportActionBar cannot be null at this point, because setSupportActionBar has just
        // installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24_black));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // AdConfig.skinName feeds the title, txt_judul and the download file name, so it must be
        // set before this screen starts.
        setTitle(AdConfig.skinName);
        // From Build.VERSION_CODES.R (API 30) both fields point to the same app-named folder under
        // the public Documents directory. On older releases, minecraftDirectory is a fixed path
        // under the external storage root, and skinDirectory is an app-named folder at that root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            minecraftDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + getString(R.string.app_name));
            skinDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + getString(R.string.app_name));
        } else {
            minecraftDirectory = new File(Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftpe/");
            skinDirectory = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        }
        // mkdirs also creates missing parent folders; its boolean result is ignored, so a failure
        // only surfaces when something later writes there.
        if (!minecraftDirectory.exists()) {
            minecraftDirectory.mkdirs();
        }
        if (!skinDirectory.exists()) {
            skinDirectory.mkdirs();
        }

        WebView br_browser = findViewById(R.id.imgSkin);
        // ErrorWebViewClient keeps navigation inside this WebView and blanks the page on load
        // errors; FullscreenWebChromeClient handles fullscreen video from the page.
        br_browser.setWebViewClient(new DetailSkinActivityNew.ErrorWebViewClient());
        br_browser.setWebChromeClient(new DetailSkinActivityNew.FullscreenWebChromeClient());
        WebSettings webSettings = br_browser.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The layout behind shows through the viewer page.
        br_browser.setBackgroundColor(Color.TRANSPARENT);
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        br_browser.getSettings().setBuiltInZoomControls(true);
        br_browser.getSettings().setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
       // skinUrl is encoded, so its own query and reserved characters stay in the url parameter.
       br_browser.loadUrl("https://skins.example/Skintool/tools/3dskinviewer/index.php?url="+Uri.encode(AdConfig.skinUrl));

        // tb_download
        Button btnDownload = findViewById(R.id.tb_download);
        // In coin mode "1", a balance of 100 or more starts the download at once, and anything
        // lower shows the no-coins dialog. Example: coins 99 shows the dialog, and coins 100
        // downloads. In any other mode the download starts with no check.
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AdConfig.coinMode.equals("1")){
                    // The file name is "/" + skinName + ".png", so skinName "Knight" gives
                    // "/Knight.png".
                    if (AdConfig.coins >= 100) {
                        // enough coins
                        startDownload(DetailSkinActivityNew.this, AdConfig.skinUrl, "/" +AdConfig.skinName + ".png");
                    } else {
                        // alert dialog
                        DialogController alertDialogNotCoins = new DialogController(DetailSkinActivityNew.this);
                        alertDialogNotCoins.setTitleText(getString(R.string.no_coins));
                        alertDialogNotCoins.setDescriptionText(getString(R.string.no_coins_description));
                        alertDialogNotCoins.setButtonText(getString(R.string.watch_ads));
                        // Watching ads dismisses the dialog, opens RewardActivityNew and finishes
                        // this screen, so leaving the reward screen does not return here.
                        alertDialogNotCoins.buttonListener = new DialogController.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(DialogController alertDialog) {
                                alertDialog.dismiss();
                                // reward ads
                                Intent pindah = new Intent(DetailSkinActivityNew.this, RewardActivityNew.class);
                                startActivity(pindah);
                                finish();
                            }
                        };
                        alertDialogNotCoins.show();
                    }
                }
                else{
                    startDownload(DetailSkinActivityNew.this, AdConfig.skinUrl, "/" +AdConfig.skinName + ".png");
                }
            }
        });

        // tb_install
        Button btnInstall = findViewById(R.id.tb_install);
        // Install uses the same coin gate as download plus a version check. From API 30 (R) a
        // failed-install dialog is shown instead, and only older releases call startInstall.
        btnInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(AdConfig.coinMode.equals("1")){
                    if (AdConfig.coins >= 100) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            // Not support
                            DialogController alertDialogNotSupport = new DialogController(DetailSkinActivityNew.this);
                            alertDialogNotSupport.setTitleText(getString(R.string.failed_install));
                            alertDialogNotSupport.setDescriptionText(getString(R.string.failed_install_description));
                            alertDialogNotSupport.setButtonText(getString(R.string.close));
                            // This coin-mode branch uses InstallFailedDismissListener, while the
                            // free branch builds the same dialog with InstallFailedCloseListener.
                            alertDialogNotSupport.buttonListener = new InstallFailedDismissListener();
                            alertDialogNotSupport.show();
                        } else {
                            // Support
                            startInstall(DetailSkinActivityNew.this, AdConfig.skinUrl);
                        }
                    } else {
                        // alert dialog
                        DialogController alertDialogNotCoins = new DialogController(DetailSkinActivityNew.this);
                        alertDialogNotCoins.setTitleText(getString(R.string.no_coins));
                        alertDialogNotCoins.setDescriptionText(getString(R.string.no_coins_description));
                        alertDialogNotCoins.setButtonText(getString(R.string.watch_ads));
                        alertDialogNotCoins.buttonListener = new DialogController.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(DialogController alertDialog) {
                                alertDialog.dismiss();
                                // reward ads
                                Intent pindah = new Intent(DetailSkinActivityNew.this, RewardActivityNew.class);
                                startActivity(pindah);
                                finish();
                            }
                        };
                        alertDialogNotCoins.show();
                    }
                }
                else{
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // Not support
                        DialogController alertDialogNotSupport = new DialogController(DetailSkinActivityNew.this);
                        alertDialogNotSupport.setTitleText(getString(R.string.failed_install));
                        alertDialogNotSupport.setDescriptionText(getString(R.string.failed_install_description));
                        alertDialogNotSupport.setButtonText(getString(R.string.close));
                        alertDialogNotSupport.buttonListener = new InstallFailedCloseListener();
                        alertDialogNotSupport.show();
                    } else {
                        // Support
                        startInstall(DetailSkinActivityNew.this, AdConfig.skinUrl);
                    }
                }
            }
        });

        TextView txtJudul = findViewById(R.id.txt_judul);
        txtJudul.setText(AdConfig.skinName);

        // ads
        RelativeLayout adsLayout = findViewById(R.id.layAds);
        // Maps the network name to a number, which the second switch uses to pick a banner loader.
        // An unknown name leaves -1, matches no case and shows no banner, and a null adNetwork
        // makes the string switch throw.
        String adsMode = AdConfig.adNetwork;
        int adsDetailLevel = -1;
        switch (adsMode) {
            case "GOOGLE-ADS":
                adsDetailLevel = 0;
                break;
            case "ALIEN-M":
                adsDetailLevel = 1;
                break;
            case "ALIEN-V":
                adsDetailLevel = 2;
                break;
            case "IRON":
                adsDetailLevel = 3;
                break;
            case "ADMOB":
                adsDetailLevel = 4;
                break;
            case "APPLOVIN-D":
                adsDetailLevel = 5;
                break;
            case "APPLOVIN-M":
                adsDetailLevel = 6;
                break;
            case "FACEBOOK":
                adsDetailLevel = 7;
                break;
            case "STARTAPP":
                adsDetailLevel = 8;
                break;
        }
        switch (adsDetailLevel) {
            case 0:
                // Google Ads
                AdLoader2.showGoogleAdsBanner(DetailSkinActivityNew.this, adsLayout, AdConfig.primaryAdId, AdConfig.backupAdNetwork, AdConfig.backupAdId);
                break;
            case 1:
                // Alien-M
                if (AdConfig.backupAdsMode.equals("1")) {
                    // This loader takes only the backup id, with no backup network argument.
                    AdLoader2.showAlienMediationBanner(this, adsLayout, AdConfig.primaryAdId, AdConfig.backupAdId);
                } else {
                    AdLoaderFallback.showAlienMediationBanner(this, adsLayout, AdConfig.primaryAdId, AdConfig.fallbackAdNetwork, AdConfig.fallbackAdId);
                }
                break;
            case 2:
                // Alien-V
                AdLoader2.showAlienViewBanner(DetailSkinActivityNew.this, adsLayout, AdConfig.primaryAdId, AdConfig.backupAdNetwork, AdConfig.backupAdId);
                break;
            case 3:
                // iron
                AdLoader2.showIronSourceBanner(DetailSkinActivityNew.this, adsLayout, AdConfig.primaryAdId, AdConfig.backupAdNetwork, AdConfig.backupAdId);
                break;
            case 4:
                // AdMob
                if (AdConfig.backupAdsMode.equals("1")) {
                    // This network's loaders also receive the five admobExtra values, in both
                    // branches.
                    AdLoader2.showAdmobBanner(DetailSkinActivityNew.this, adsLayout, AdConfig.primaryAdId, AdConfig.backupAdNetwork, AdConfig.backupAdId, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                } else {
                    AdLoaderFallback.showAdmobBanner(DetailSkinActivityNew.this, adsLayout, AdConfig.primaryAdId, AdConfig.fallbackAdNetwork, AdConfig.fallbackAdId, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                }
                break;
            case 5:
                // Applovin-D
                AdLoader2.showApplovinDiscoveryBanner(DetailSkinActivityNew.this, adsLayout, AdConfig.primaryAdId, AdConfig.backupAdNetwork, AdConfig.backupAdId);
                break;
            case 6:
                // Applovin-MAX
                if (AdConfig.backupAdsMode.equals("1")) {
                    AdLoader2.showApplovinMaxBanner(DetailSkinActivityNew.this, adsLayout, AdConfig.primaryAdId, AdConfig.backupAdNetwork, AdConfig.backupAdId);
                } else {
                    AdLoaderFallback.showApplovinMaxBanner(DetailSkinActivityNew.this, adsLayout, AdConfig.primaryAdId, AdConfig.fallbackAdNetwork, AdConfig.fallbackAdId);
                }
                break;
            case 7:
                // Facebook
                if (AdConfig.backupAdsMode.equals("1")) {
                    AdLoader2.showFacebookBanner(DetailSkinActivityNew.this, adsLayout, AdConfig.primaryAdId, AdConfig.backupAdNetwork, AdConfig.backupAdId);
                } else {
                    AdLoaderFallback.showFacebookBanner(DetailSkinActivityNew.this, adsLayout, AdConfig.primaryAdId, AdConfig.fallbackAdNetwork, AdConfig.fallbackAdId);
                }
                break;
            case 8:
                // startApp
                if (AdConfig.backupAdsMode.equals("1")) {
                    AdLoader2.showStartAppBanner(DetailSkinActivityNew.this, adsLayout, AdConfig.primaryAdId, AdConfig.backupAdId);
                } else {
                    AdLoaderFallback.showStartAppBanner(DetailSkinActivityNew.this, adsLayout, AdConfig.primaryAdId, AdConfig.fallbackAdId);
                }
                break;
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Uses the same key that onCreate reads back when the activity is recreated without
        // extras.
        savedInstanceState.putInt("position", this.position);
    }

    /**
     * Shows page video fullscreen by laying the page's custom view over the window's decor view,
     * then restores the UI flags and orientation when the view is hidden. The four fields hold
     * that view, its callback and the state to restore; onShowCustomView sets them and
     * onHideCustomView clears them.
     */
    public final class FullscreenWebChromeClient extends WebChromeClient {
        public View customView;
        public WebChromeClient.CustomViewCallback customViewCallback;
        public int originalOrientation;
        public int originalSystemUiVisibility;

        @Override
        public final Bitmap getDefaultVideoPoster() {
            // A poster bitmap is supplied only while a custom view is showing; otherwise null is
            // returned.
            return this.customView == null ? null : BitmapFactory.decodeResource(DetailSkinActivityNew.this.getApplicationContext().getResources(), R.drawable.video_poster);
        }

        @Override
        public final void onHideCustomView() {
            ((FrameLayout) DetailSkinActivityNew.this.getWindow().getDecorView()).removeView(this.customView);
            this.customView = null;
            DetailSkinActivityNew.this.getWindow().getDecorView().setSystemUiVisibility(this.originalSystemUiVisibility);
            DetailSkinActivityNew.this.setRequestedOrientation(this.originalOrientation);
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        @Override
        public final void onShowCustomView(View customView, WebChromeClient.CustomViewCallback customViewCallback) {
            // A show request while a view is already up hides the current view and does not
            // display the new one.
            if (this.customView != null) {
                this.onHideCustomView();
            } else {
                this.customView = customView;
                // The current UI flags and orientation are captured before anything changes, so
                // onHideCustomView can put them back.
                this.originalSystemUiVisibility = DetailSkinActivityNew.this.getWindow().getDecorView().getSystemUiVisibility();
                this.originalOrientation = DetailSkinActivityNew.this.getRequestedOrientation();
                this.customViewCallback = customViewCallback;
                ((FrameLayout) DetailSkinActivityNew.this.getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                // Requests immersive fullscreen: the system bars are hidden and the layout extends
                // under them, while LAYOUT_STABLE keeps insets steady as the bars toggle.
                DetailSkinActivityNew.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
            }
        }
    }

    public final class ErrorWebViewClient extends WebViewClient {

        @Override
        public final void onReceivedError(WebView wv, int errorCode, String description, String failingUrl) {
            // On a load error the user gets a short toast and the page is replaced with
            // about:blank, so the WebView's own error page stays hidden.
            Toast.makeText(DetailSkinActivityNew.this, "please activate internet !! ", Toast.LENGTH_SHORT).show();
            wv.loadUrl("about:blank");
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Loading the URL here and returning true keeps every link inside this WebView instead
            // of handing it to another app.
            webView.loadUrl(url);
            return true;
        }
    }

    /**
     * Shows a progress dialog and passes it, with the activity and URL, to an InstallTask on a new
     * thread, keeping that work off the UI thread. This method never closes the dialog; only the
     * task holds a reference to it.
     */
    public static void startInstall(DetailSkinActivityNew context, String url) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.loading_install));
        dialog.show();
        new Thread(new InstallTask(context, url, dialog)).start();
    }

    /**
     * Follows the same pattern as startInstall, using a DownloadTask that also receives the file
     * name built by the download button.
     */
    public static void startDownload(DetailSkinActivityNew context, String url, String fileName) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(R.string.loading_download));
        dialog.show();
        new Thread(new DownloadTask(context, url, fileName, dialog)).start();
    }
}
