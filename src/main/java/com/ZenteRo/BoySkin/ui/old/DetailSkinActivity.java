/*
 * Shows one skin from SkinAdapter.skinList in a 3D web viewer and offers download and install
 * buttons for it. The list index comes from the intent or from saved state. It selects the url and
 * name used by the viewer, by the title text and by both buttons. Each button passes an optional
 * coin gate and then either starts a background task through downloadSkin or installSkin or, on
 * Android 11 and above, turns install into an offer to download. The bottom layout gets ads from
 * the network named in AdConfig, and FullscreenChromeClient lays the page's fullscreen view over
 * the whole window.
 */
package com.ZenteRo.BoySkin.ui.old;

import android.app.ProgressDialog;
import android.content.DialogInterface;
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ZenteRo.BoySkin.R;

import config.AdConfig;

import java.io.File;

import adapters.SkinAdapter;

import tasks.SkinDownloadTask;
import tasks.SkinInstallTask;

import ads.AdLoader2;
import ads.AdLoaderFallback;

public class DetailSkinActivity extends AppCompatActivity {
    public final static int DEFAULT_POSITION = 0;
    /**
     * Index into SkinAdapter.skinList; the viewer url, the title and both buttons all look the
     * skin up by it, so it must be a valid index before onCreate builds the url.
     */
    public int selectedPosition = DEFAULT_POSITION;
    /**
     * Target folders, chosen in onCreate by Android version and created there when missing.
     */
    public File mcpeSkinDir, appSkinDir;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_skin);

        // Intent extras take priority over saved state, so on recreation the position in the
        // launching intent wins; saved state is read only when the intent carries no extras at
        // all. If extras exist but lack "position", getInt yields 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            selectedPosition = extras.getInt("position");
        } else if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("position");
        } else {
            selectedPosition = 1;
        }

        // On Android 11 (API 30) and above both fields name the same app-named folder under public
        // Documents; below that, one is the Minecraft data folder and the other an app-named
        // folder at the storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            mcpeSkinDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)+ "/" + getString(R.string.app_name));
            appSkinDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)+ "/" + getString(R.string.app_name));
        } else {
            mcpeSkinDir = new File(Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftpe/");
            appSkinDir = new File(Environment.getExternalStorageDirectory()+"/"+getString(R.string.app_name));
        }
        if (!mcpeSkinDir.exists())mcpeSkinDir.mkdirs();
        if (!appSkinDir.exists())appSkinDir.mkdirs();

        // The viewer page needs JavaScript, and its link clicks and fullscreen requests go to the
        // two client classes at the end of this class.
        final WebView webView = findViewById(R.id.imgSkin);
        webView.setWebViewClient(new ErrorWebViewClient());
        webView.setWebChromeClient(new FullscreenChromeClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Pinch zoom works, but no on-screen zoom buttons are drawn.
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);

        // The skin URL is encoded, so its own query and reserved characters stay in the viewer's
        // url parameter.
        String newurl = "https://viewer.example/Skintool/tools/3dskinviewer/index.php?url=" + Uri.encode(SkinAdapter.skinList.get(selectedPosition).url);
        webView.loadUrl(newurl);

        Button tbdownload=findViewById(R.id.tb_download);
        tbdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coin gate applies only when coinMode is exactly "1". Any other value,
                // including an empty one, lets the download through. The check reads coins but
                // nothing here changes it.
                if (AdConfig.coinMode.equals("1")) {
                    // With coins at 99 the no-coins dialog appears; at 100 or more the download
                    // starts. The file name is a slash, the skin name and ".png", so a skin named
                    // "Steve" gives "/Steve.png".
                    if (AdConfig.coins >= 100) {
                        downloadSkin(DetailSkinActivity.this,SkinAdapter.skinList.get(selectedPosition).url, "/"+SkinAdapter.skinList.get(selectedPosition).name+".png" );
                    } else {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DetailSkinActivity.this);
                        alertDialogBuilder.setIcon(R.drawable.ic_baseline_local_activity_24);
                        alertDialogBuilder.setTitle("No coins");
                        alertDialogBuilder.setMessage(getString(R.string.enough_coins));
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setPositiveButton("Get Coins", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Get Coins closes both the skin list held in
                                // ListSkinsActivity.instance and this screen.
                                ListSkinsActivity.instance.finish();
                                DetailSkinActivity.this.finish();
                            }

                        });
                        alertDialogBuilder.setNegativeButton("No", new NoCoinsDismissListener());
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                } else {
                    downloadSkin(DetailSkinActivity.this,SkinAdapter.skinList.get(selectedPosition).url, "/"+SkinAdapter.skinList.get(selectedPosition).name+".png" );
                }
            }
        });

        Button tbinstall=findViewById(R.id.tb_install);
        tbinstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Install uses the same coin gate as download. Past the gate, API 30 and above
                // never installs directly: a dialog offers Download, whose button makes the same
                // downloadSkin call as the download button. Below API 30, installSkin gets only
                // the skin url and no file name.
                if (AdConfig.coinMode.equals("1")) {
                    if (AdConfig.coins >= 100) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DetailSkinActivity.this);
                            alertDialogBuilder.setIcon(R.drawable.ic_baseline_add_alert_24);
                            alertDialogBuilder.setTitle("Failed Install");
                            alertDialogBuilder.setMessage("Cant Install Skin to folder MCPE for Android 11 or higher, please select Download");
                            alertDialogBuilder.setCancelable(true);
                            alertDialogBuilder.setPositiveButton("Download", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    downloadSkin(DetailSkinActivity.this,SkinAdapter.skinList.get(selectedPosition).url, "/"+SkinAdapter.skinList.get(selectedPosition).name+".png" );
                                }

                            });
                            alertDialogBuilder.setNegativeButton("Close", new InstallCloseListener());
                            AlertDialog alertDialog = alertDialogBuilder.create();
                            alertDialog.show();
                        } else {
                            installSkin(DetailSkinActivity.this,SkinAdapter.skinList.get(selectedPosition).url);
                        }
                    } else {
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DetailSkinActivity.this);
                        alertDialogBuilder.setIcon(R.drawable.ic_baseline_local_activity_24);
                        alertDialogBuilder.setTitle("No coins");
                        alertDialogBuilder.setMessage(getString(R.string.enough_coins));
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setPositiveButton("Get Coins", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ListSkinsActivity.instance.finish();
                                DetailSkinActivity.this.finish();
                            }

                        });
                        alertDialogBuilder.setNegativeButton("No", new NoCoinsInstallListener());
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    }
                } else {
                    // Coin mode off: the same version split as above, without the coin check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(DetailSkinActivity.this);
                        alertDialogBuilder.setIcon(R.drawable.ic_baseline_add_alert_24);
                        alertDialogBuilder.setTitle("Failed Install");
                        alertDialogBuilder.setMessage("Cant Install Skin to folder MCPE for Android 11 or higher, please select Download");
                        alertDialogBuilder.setCancelable(true);
                        alertDialogBuilder.setPositiveButton("Download", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                downloadSkin(DetailSkinActivity.this,SkinAdapter.skinList.get(selectedPosition).url, "/"+SkinAdapter.skinList.get(selectedPosition).name+".png" );
                            }

                        });
                        alertDialogBuilder.setNegativeButton("Close", new InstallFailedCloseListener());
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        alertDialog.show();
                    } else {
                        installSkin(DetailSkinActivity.this,SkinAdapter.skinList.get(selectedPosition).url);
                    }
                }
            }
        });

        TextView txtfooter = findViewById(R.id.txt_judul);
        txtfooter.setText(SkinAdapter.skinList.get(selectedPosition).name);

        // show the ads of the configured network in the bottom layout
        RelativeLayout layAds = findViewById(R.id.layAds);
        // For ADMOB, STARTAPP, FACEBOOK, APPLOVIN-M and ALIEN-M, loaderSwitch "1" picks AdLoader2
        // and any other value picks AdLoaderFallback with the fallback option and unit id. The
        // other four networks always use AdLoader2, and a network name that matches no case shows
        // no ad.
        switch (AdConfig.adNetwork) {
            case "ADMOB":
                if (AdConfig.loaderSwitch.equals("1")) AdLoader2.showAdmobAds(DetailSkinActivity.this,layAds, AdConfig.adUnitId,AdConfig.loaderOption, AdConfig.loaderUnitId,AdConfig.admobExtraFirst,AdConfig.admobExtraSecond,AdConfig.admobExtraThird,AdConfig.admobExtraFourth,AdConfig.admobExtraFifth); else AdLoaderFallback.showAdmobAds(DetailSkinActivity.this,layAds, AdConfig.adUnitId, AdConfig.fallbackOption, AdConfig.fallbackUnitId,AdConfig.admobExtraFirst,AdConfig.admobExtraSecond,AdConfig.admobExtraThird,AdConfig.admobExtraFourth,AdConfig.admobExtraFifth);
                break;
            case "STARTAPP":
                if (AdConfig.loaderSwitch.equals("1")) AdLoader2.showStartAppAds(DetailSkinActivity.this,layAds, AdConfig.adUnitId, AdConfig.loaderUnitId); else AdLoaderFallback.showStartAppAds(DetailSkinActivity.this,layAds, AdConfig.adUnitId, AdConfig.fallbackUnitId);
                break;
            case "GOOGLE-ADS":
                AdLoader2.showGoogleAds(DetailSkinActivity.this,layAds, AdConfig.adUnitId,AdConfig.loaderOption, AdConfig.loaderUnitId);
                break;
            case "IRON":
                AdLoader2.showIronAds(DetailSkinActivity.this,layAds, AdConfig.adUnitId,AdConfig.loaderOption, AdConfig.loaderUnitId);
                break;
            case "FACEBOOK":
                if (AdConfig.loaderSwitch.equals("1")) AdLoader2.showFacebookAds(DetailSkinActivity.this,layAds, AdConfig.adUnitId,AdConfig.loaderOption, AdConfig.loaderUnitId); else AdLoaderFallback.showFacebookAds(DetailSkinActivity.this,layAds, AdConfig.adUnitId, AdConfig.fallbackOption, AdConfig.fallbackUnitId);
                break;
            case "APPLOVIN-D":
                AdLoader2.showApplovinDAds(DetailSkinActivity.this,layAds, AdConfig.adUnitId,AdConfig.loaderOption, AdConfig.loaderUnitId);
                break;
            case "APPLOVIN-M":
                if (AdConfig.loaderSwitch.equals("1")) AdLoader2.showApplovinMAds(DetailSkinActivity.this,layAds, AdConfig.adUnitId,AdConfig.loaderOption, AdConfig.loaderUnitId); else AdLoaderFallback.showApplovinMAds(DetailSkinActivity.this,layAds, AdConfig.adUnitId, AdConfig.fallbackOption, AdConfig.fallbackUnitId);
                break;
            case "ALIEN-M":
                if (AdConfig.loaderSwitch.equals("1")) AdLoader2.showAlienMAds(DetailSkinActivity.this,layAds, AdConfig.adUnitId, AdConfig.loaderUnitId); else AdLoaderFallback.showAlienMAds(DetailSkinActivity.this,layAds, AdConfig.adUnitId, AdConfig.fallbackOption, AdConfig.fallbackUnitId);
                break;
            case "ALIEN-V":
                AdLoader2.showAlienVAds(DetailSkinActivity.this,layAds, AdConfig.adUnitId,AdConfig.loaderOption, AdConfig.loaderUnitId);
                break;
        }
    }

    /**
     * Shows a progress dialog, then runs SkinDownloadTask on a new thread with the activity, url,
     * file name and dialog; nothing here dismisses the dialog, so the task gets it. Since it shows
     * a dialog, callers must be on the UI thread, as the button handlers above are.
     */
    public static void downloadSkin(DetailSkinActivity skinActivity, String urls, String filename) {
        ProgressDialog progress = new ProgressDialog(skinActivity);
        progress.setMessage("Loading...");
        progress.show();
        Runnable runnable = new SkinDownloadTask(skinActivity, urls, filename, progress);
        new Thread(runnable).start();
    }

    /**
     * Same pattern as downloadSkin, but SkinInstallTask gets no file name.
     */
    public static void installSkin(DetailSkinActivity skinActivity, String urls) {
        ProgressDialog progress = new ProgressDialog(skinActivity);
        progress.setMessage("Loading...");
        progress.show();
        Runnable runnable = new SkinInstallTask(skinActivity, urls, progress);
        new Thread(runnable).start();
    }

    /**
     * The single View parameter matches the signature a layout onClick handler needs; it just
     * closes this screen.
     */
    public void keluar(View v) {
        finish();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("position", selectedPosition);
    }

    /**
     * Replaces failed pages and keeps every link inside this WebView.
     */
    public final class ErrorWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            Toast.makeText(DetailSkinActivity.this,"please activate internet !! ",Toast.LENGTH_SHORT).show();
            view.loadUrl("about:blank");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }

    // Puts the page's fullscreen view over the window's decor view.
    public final class FullscreenChromeClient extends WebChromeClient {
        /**
         * customView is non-null exactly while a fullscreen view is attached; the orientation and
         * UI flags are saved on show and restored on hide.
         */
        public View customView;
        public WebChromeClient.CustomViewCallback customViewCallback;
        public int originalOrientation;
        public int originalUiVisibility;
        @Override
        public Bitmap getDefaultVideoPoster() {
            if (customView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(DetailSkinActivity.this.getApplicationContext().getResources(), R.drawable.video_poster);
        }

        @Override
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(this.customView);
            this.customView = null;
            getWindow().getDecorView().setSystemUiVisibility(this.originalUiVisibility);
            setRequestedOrientation(this.originalOrientation);
            this.customViewCallback.onCustomViewHidden();
            this.customViewCallback = null;
        }

        @Override
        public void onShowCustomView(View paramView, WebChromeClient.CustomViewCallback paramCustomViewCallback) {
            if (this.customView != null) {
                onHideCustomView();
                return;
            }
            this.customView = paramView;
            // The UI flags and orientation are saved before anything changes, so that
            // onHideCustomView can put them back.
            this.originalUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            this.originalOrientation = getRequestedOrientation();
            this.customViewCallback = paramCustomViewCallback;
            ((FrameLayout) getWindow().getDecorView()).addView(this.customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            // Immersive fullscreen: the status and navigation bars are hidden, and the layout
            // extends under them.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }
}
