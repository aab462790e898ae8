/*
 * Shows one downloadable map item, named and linked by AdConfig, with a web preview, a banner ad
 * and two actions: download the archive into a folder, or install it into the game worlds folder.
 * Download runs DownloadMapTask. Install runs ZipDownloadTask, which writes the archive to zipPath
 * and then calls startExtraction, which starts UnzipTask to unpack it into extractPath and run
 * MapInstaller. All three tasks share the single progressDialog field, and each one shows it or
 * dismisses it in turn. In coin mode, either action needs at least 100 coins at tap time, and 100
 * are taken and saved only after the task succeeds.
 */
package com.ZenteRo.BoySkin.ui.newui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ZenteRo.BoySkin.R;

import config.AdConfig;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import dialog.DialogController;

import installer.MapInstaller;

import ads.AdLoader2;
import ads.AdLoaderFallback;

public class DetailMapsActivityNew extends AppCompatActivity {

    /**
     * Base value for position; when neither the intent nor saved state supplies one, onCreate uses
     * this plus one.
     */
    public static final int initialPosition = 0;
    /**
     * Read from the intent extra or saved state, and written back in onSaveInstanceState so it
     * survives recreation.
     */
    public int position = initialPosition;

    public WebView webView;
    /**
     * Replaced by a new instance on every install tap, because an AsyncTask can execute only once.
     */
    public ZipDownloadTask installTask;
    public DownloadMapTask downloadTask;

    /**
     * On API 30 and above this and worldsDir both point at the public Downloads folder; below
     * that, they are separate folders under external storage.
     */
    public File appDir;
    public File worldsDir;

    /**
     * Shared by every task and by startExtraction; whichever started last owns it, and its
     * onPostExecute dismisses it.
     */
    public ProgressDialog progressDialog;
    /**
     * Set from AdConfig.itemUrl after the click listeners are attached, which works because the
     * listeners read it only when tapped.
     */
    public String downloadUrl;
    public String extractPath;
    public String zipPath;

    /**
     * Takes a View so it fits the click-handler signature, and closes the screen the same way the
     * toolbar arrow does.
     */
    public void keluar(View view) {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.activity_detail_skin_add_map_new);
        Toolbar toolbar = findViewById(R.id.toolbar2);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the layout's toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24_black));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });
        
        setTitle(AdConfig.itemName);
        Bundle extras = getIntent().getExtras();
        // Intent extras win over saved state; when both are absent, position becomes 0 + 1 = 1.
        if (extras != null) {
            this.position = extras.getInt("position");
        } else if (savedInstanceState != null) {
            this.position = savedInstanceState.getInt("position");
        } else {
            this.position = initialPosition + 1;
        }

        // API 30 (R) and later use the public Downloads folder for both targets; older versions
        // use the worlds folder and an app-named folder on external storage.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            worldsDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/");
            appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/");
        }else{
            worldsDir = new File(Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftWorlds/");
            appDir = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        }

        // mkdirs creates any missing parents, and its result is ignored, so a failure shows up
        // only later when a file is written.
        if(!worldsDir.exists()){
            worldsDir.mkdirs();
        }
        
        if(!appDir.exists()){
            appDir.mkdirs();
        }

        // Chooses the banner provider from AdConfig.selectedAds; an unknown value falls to default
        // and leaves the layout empty.
        RelativeLayout relativeLayout = findViewById(R.id.layAds);
        switch (AdConfig.selectedAds) {
            case "GOOGLE-ADS":
                AdLoader2.loadGoogleAdsBanner(this, relativeLayout, AdConfig.bannerAdId, AdConfig.mainAdUnitId, AdConfig.mainAdExtraId);
                break;
            case "ALIEN-M":
                // For providers with a fallback, "1" loads through AdLoader2 with the main ids,
                // and any other value loads through AdLoaderFallback with the alternate ids.
                if (AdConfig.useMainAdIds.equals("1")) {
                    AdLoader2.loadAlienMBanner(this, relativeLayout, AdConfig.bannerAdId, AdConfig.mainAdExtraId);
                    break;
                } else {
                    AdLoaderFallback.loadAlienMBanner(this, relativeLayout, AdConfig.bannerAdId, AdConfig.altAdUnitId, AdConfig.altAdExtraId);
                    break;
                }
            case "ALIEN-V":
                AdLoader2.loadAlienVBanner(this, relativeLayout, AdConfig.bannerAdId, AdConfig.mainAdUnitId, AdConfig.mainAdExtraId);
                break;
            case "IRON":
                AdLoader2.loadIronBanner(this, relativeLayout, AdConfig.bannerAdId, AdConfig.mainAdUnitId, AdConfig.mainAdExtraId);
                break;
            case "ADMOB":
                if (AdConfig.useMainAdIds.equals("1")) {
                    AdLoader2.loadAdmobBanner(this, relativeLayout, AdConfig.bannerAdId, AdConfig.mainAdUnitId, AdConfig.mainAdExtraId, AdConfig.admobParamOne, AdConfig.admobParamTwo, AdConfig.admobParamThree, AdConfig.admobParamFour, AdConfig.admobParamFive);
                    break;
                } else {
                    AdLoaderFallback.loadAdmobBanner(this, relativeLayout, AdConfig.bannerAdId, AdConfig.altAdUnitId, AdConfig.altAdExtraId, AdConfig.admobParamOne, AdConfig.admobParamTwo, AdConfig.admobParamThree, AdConfig.admobParamFour, AdConfig.admobParamFive);
                    break;
                }
            case "APPLOVIN-D":
                AdLoader2.loadApplovinDBanner(this, relativeLayout, AdConfig.bannerAdId, AdConfig.mainAdUnitId, AdConfig.mainAdExtraId);
                break;
            case "APPLOVIN-M":
                if (AdConfig.useMainAdIds.equals("1")) {
                    AdLoader2.loadApplovinMBanner(this, relativeLayout, AdConfig.bannerAdId, AdConfig.mainAdUnitId, AdConfig.mainAdExtraId);
                    break;
                } else {
                    AdLoaderFallback.loadApplovinMBanner(this, relativeLayout, AdConfig.bannerAdId, AdConfig.altAdUnitId, AdConfig.altAdExtraId);
                    break;
                }
            case "FACEBOOK":
                if (AdConfig.useMainAdIds.equals("1")) {
                    AdLoader2.loadFacebookBanner(this, relativeLayout, AdConfig.bannerAdId, AdConfig.mainAdUnitId, AdConfig.mainAdExtraId);
                    break;
                } else {
                    AdLoaderFallback.loadFacebookBanner(this, relativeLayout, AdConfig.bannerAdId, AdConfig.altAdUnitId, AdConfig.altAdExtraId);
                    break;
                }
            case "STARTAPP":
                if (AdConfig.useMainAdIds.equals("1")) {
                    AdLoader2.loadStartappBanner(this, relativeLayout, AdConfig.bannerAdId, AdConfig.mainAdExtraId);
                    break;
                } else {
                    AdLoaderFallback.loadStartappBanner(this, relativeLayout, AdConfig.bannerAdId, AdConfig.altAdExtraId);
                    break;
                }
            default:
                break;
        }

        (findViewById(R.id.tb_download)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Coin mode applies only when coinMode is exactly "1"; otherwise the download
                // starts with no coin check.
                if (AdConfig.coinMode.equals("1")) {
                    // 100 is only checked here; the charge happens in
                    // DownloadMapTask.onPostExecute after a successful download.
                    if (AdConfig.coins >= 100) {
                        // An AsyncTask instance can be executed only once, so each tap makes its own.
                        downloadTask = new DownloadMapTask();
                        downloadTask.execute(new String[]{downloadUrl});
                        return;
                    }
                    DialogController dialogController = new DialogController(DetailMapsActivityNew.this);
                    dialogController.setTitleText(getString(R.string.no_coins));
                    dialogController.setDescriptionText(getString(R.string.no_coins_description));
                    dialogController.setButtonText(getString(R.string.watch_ads));
                    dialogController.buttonListener = dialog -> {
                        dialog.dismiss();
                        Intent intent = new Intent(DetailMapsActivityNew.this, RewardActivityNew.class);
                        startActivity(intent);
                        // The screen closes once the reward screen is started, so the user returns
                        // to a fresh detail screen.
                        finish();
                    };
                    dialogController.show();
                    return;
                }
                // Outside coin mode, each tap still builds a fresh task, because an executed
                // AsyncTask cannot be run again.
                downloadTask = new DownloadMapTask();
                downloadTask.execute(new String[]{downloadUrl});
            }
        });        

        downloadUrl = AdConfig.itemUrl;
        // A single fixed file path, so each install overwrites the previous archive before it is
        // unpacked.
        zipPath = Environment.getExternalStorageDirectory() + "/DownloadedZip";
        // Each item unpacks into its own folder named after AdConfig.itemName, under the worlds
        // folder on external storage.
        extractPath = Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftWorlds/" + AdConfig.itemName + "/";
        // Placeholders only, since both click handlers replace these with new instances before
        // executing.
        installTask = new ZipDownloadTask();
        downloadTask = new DownloadMapTask();

        (findViewById(R.id.tb_install)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (AdConfig.coinMode.equals("1")) {
                    if (AdConfig.coins >= 100) {
                        // On API 30 and above the install is never attempted; the user gets the
                        // failure dialog instead, and no coins are taken.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            DialogController dialogController = new DialogController(DetailMapsActivityNew.this);
                            dialogController.setTitleText(getString(R.string.failed_install));
                            dialogController.setDescriptionText(getString(R.string.failed_install_description));
                            dialogController.setButtonText(getString(R.string.close));
                            dialogController.buttonListener = new InstallFailedDismissListener();
                            dialogController.show();
                        }else {
                            installTask = new ZipDownloadTask();
                            installTask.execute(new String[]{downloadUrl});
                        }
                    } else {
                        DialogController dialogController = new DialogController(DetailMapsActivityNew.this);
                        dialogController.setTitleText(getString(R.string.no_coins));
                        dialogController.setDescriptionText(getString(R.string.no_coins_description));
                        dialogController.setButtonText(getString(R.string.watch_ads));
                        dialogController.buttonListener = dialog -> {
                            dialog.dismiss();
                            Intent intent = new Intent(DetailMapsActivityNew.this, RewardActivityNew.class);
                            startActivity(intent);
                            finish();
                        };
                        dialogController.show();
                    }
                } else {
                    // Same API split as in coin mode, but the dialog uses
                    // InstallFailedCloseListener; both listeners only dismiss the dialog.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        DialogController dialogController = new DialogController(DetailMapsActivityNew.this);
                        dialogController.setTitleText(getString(R.string.failed_install));
                        dialogController.setDescriptionText(getString(R.string.failed_install_description));
                        dialogController.setButtonText(getString(R.string.close));
                        dialogController.buttonListener = new InstallFailedCloseListener();
                        dialogController.show();
                    }else {
                        installTask = new ZipDownloadTask();
                        installTask.execute(new String[]{downloadUrl});
                    }
                }
            }
        });

        ((TextView) findViewById(R.id.txt_judul)).setText(AdConfig.itemName);
        this.webView = findViewById(R.id.webview);
        // Pinch zoom is kept while the on-screen zoom buttons are hidden.
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.loadUrl(AdConfig.itemPreviewUrl);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same "position" key that onCreate reads back when no intent extras are
        // present.
        outState.putInt("position", this.position);
    }
    /*
     *  Downloads the map archive into the app folder
     */
    public final class DownloadMapTask extends AsyncTask<String, String, String> {

        /**
         * Holds "true" or "false" for onPostExecute, because doInBackground always returns null.
         */
        public String result = "";

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Assigned to the activity field so onProgressUpdate and onPostExecute reach the same
            // dialog.
            progressDialog = new ProgressDialog(DetailMapsActivityNew.this);
            progressDialog.setMessage(getString(R.string.loading_download));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Not cancelable, so the user waits for the task to finish and cannot dismiss the
            // dialog early.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public final void onProgressUpdate(String... values) {
            Log.d("ANDRO_ASYNC", values[0]);
            // Progress comes in as a decimal string built in doInBackground and is parsed back to
            // an int for the bar.
            progressDialog.setProgress(Integer.parseInt(values[0]));
        }
    
        @Override
        public final String doInBackground(final String... args) {
            try {
                URL url = new URL(args[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a typical 0-100%
                // progress bar
                int fileLength = connection.getContentLength();

                // download the file
                // Saved as <itemName>.zip in appDir: Downloads on API 30+, otherwise the app-named
                // folder.
                try (InputStream input = new BufferedInputStream(url.openStream());
                     OutputStream output = new FileOutputStream(appDir + "/" + AdConfig.itemName + ".zip")) {
                    // The file is copied in 1024-byte chunks, and each chunk is written right
                    // after its progress is published.
                    byte data[] = new byte[1024];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        // Kept as a long, so total * 100 cannot overflow; with fileLength 4096,
                        // the first 1024 bytes give 1024 * 100 / 4096 = 25.
                        total += count;
                        // publishing the progress....
                        publishProgress("" + (int) (total * 100 / fileLength));
                        output.write(data, 0, count);
                    }
                }
                // Reached only when every byte has been copied and both streams have closed
                // without an exception.
                result = "true";
            } catch (Exception e) {
                // Any exception (bad URL, network error, write failure) ends up here, and no
                // detail is kept.
                result = "false";
            }
            return null;
        }
    
        @Override
        public final void onPostExecute(String unused) {
            // Dismissed before the outcome is shown, so the success dialog or toast is not covered
            // by it.
            progressDialog.dismiss();
            if (result.equalsIgnoreCase("true")) {
                DialogController dialogController = new DialogController(DetailMapsActivityNew.this);
                dialogController.setTitleText(getString(R.string.download_succes));
                dialogController.setDescriptionText(getString(R.string.download_succes_description) + getString(R.string.app_name));
                dialogController.setButtonText(getString(R.string.close));
                dialogController.buttonListener = (dialog) -> {
                            dialog.dismiss();
                        };
                dialogController.show();
                // Coins are charged only here, after success, and only in coin mode. The balance
                // is persisted under key "id" in "Settings" so it survives restarts.
                if (AdConfig.coinMode.equals("1")) {
                    // Example: a balance of 250 becomes 150 and is stored with apply, which writes
                    // asynchronously.
                    AdConfig.coins -= 100;
                    SharedPreferences.Editor edit = getSharedPreferences("Settings", MODE_PRIVATE).edit();
                    edit.putInt("id", AdConfig.coins);
                    edit.apply();
                }
            } else {
                Toast.makeText(DetailMapsActivityNew.this, "Download failed", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Static and given the activity, so UnzipTask's onPostExecute can call it with the outer
     * instance.
     */
    public static void showInstallSuccessDialog(DetailMapsActivityNew activity) {
        DialogController dialogController = new DialogController(activity);
        dialogController.setTitleText(activity.getString(R.string.install_succes));
        dialogController.setDescriptionText(activity.getString(R.string.install_succes_description));
        dialogController.setButtonText(activity.getString(R.string.close));
        // The negative button opens the app whose package name is in the package_name_minecraft
        // string resource.
        dialogController.setNegativeText(activity.getString(R.string.openapp));
        dialogController.buttonListener = (dialog) -> {
                    dialog.dismiss();
                    activity.finish();
                };
        dialogController.negativeListener = (dialog) -> {
                    dialog.dismiss();
                    Intent launchIntentForPackage = activity.getPackageManager().getLaunchIntentForPackage(activity.getString(R.string.package_name_minecraft));
                    // getLaunchIntentForPackage returns null when that package is not installed;
                    // the dialog then just closes the screen.
                    if (launchIntentForPackage != null) {
                        // NEW_TASK starts the other app in its own task rather than on top of this
                        // one.
                        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(launchIntentForPackage);
                    }
                    activity.finish();
                };
        // However the dialog goes away, the screen closes with it.
        dialogController.dismissListener = new CloseListener(new DetailMapsHost(activity));
        dialogController.show();
    }

    /** Hands the screen to the listeners that close it. */
    public static final class DetailMapsHost {
        /**
         * Final, so each listener built from this host always closes the same activity it was
         * given.
         */
        public final DetailMapsActivityNew activity;

        public DetailMapsHost(DetailMapsActivityNew activity) {
            this.activity = activity;
        }
    }

    /**
     * Runs on the main thread after ZipDownloadTask succeeds; it reuses progressDialog with a
     * spinner because unzipping reports no progress.
     */
    public final void startExtraction() throws IOException {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // With the raw AsyncTask, the String[] itself becomes the Object... array, which is why
        // doInBackground can cast it back to String[].
        new UnzipTask().execute(new String[]{zipPath, extractPath});
    }

    /**
     * Raw type, so its parameters and result are plain Objects; the result is Boolean.TRUE or
     * Boolean.FALSE.
     */
    public final class UnzipTask extends AsyncTask {

        @Override
        public final Object doInBackground(Object... paths) {
            // Index 0 is the archive path and index 1 the target folder, matching the order
            // startExtraction passes.
            String archivePath = ((String[]) paths)[0];
            String targetDir = ((String[]) paths)[1];
            File file = new File(archivePath);
            // The ZipFile is closed when the block exits, whether every entry was extracted or one
            // threw.
            try (ZipFile zipFile = new ZipFile(file)) {
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                while (entries.hasMoreElements()) {
                    // Entries are handled in archive order, and the first failure aborts the rest,
                    // so a partial extraction can remain on disk.
                    extractEntry(zipFile, entries.nextElement(), targetDir);
                }
                // Runs only after all entries are extracted, and is given the activity's zipPath
                // and extractPath fields rather than the task arguments.
                new MapInstaller(zipPath, extractPath).install();
                return Boolean.TRUE;
            } catch (Exception e) {
                // Any failure in extraction or in MapInstaller is reported as FALSE, with no
                // detail kept.
                return Boolean.FALSE;
            }
        }

        @Override
        public final void onPostExecute(Object result) {
            progressDialog.dismiss();
            // Boolean.TRUE.equals also returns false for null, so only an explicit success shows
            // the dialog and takes the coins.
            if (Boolean.TRUE.equals(result)) {
                showInstallSuccessDialog(DetailMapsActivityNew.this);

                // Coin mode charges 100 coins. The balance is saved under "id" in "Settings".
                if (AdConfig.coinMode.equals("1")) {
                    AdConfig.coins -= 100;
                    SharedPreferences.Editor edit = getSharedPreferences("Settings", MODE_PRIVATE).edit();
                    edit.putInt("id", AdConfig.coins);
                    edit.apply();
                }
            } else {
                // Uses the same failed_install string that titles the API-30 failure dialog.
                Toast.makeText(DetailMapsActivityNew.this, getString(R.string.failed_install), Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Writes one entry under targetDir, creating folders as needed; any failure is thrown to
         * doInBackground.
         */
        public void extractEntry(ZipFile zipFile, ZipEntry zipEntry, String targetDir) throws IOException {
            // Reject entries that would land outside the target folder
            File target = new File(targetDir, zipEntry.getName());
            // Both paths are canonical, so "../a" resolves outside targetDir and fails the check.
            // The added separator stops a sibling such as "worlds2" from matching the prefix
            // "worlds".
            if (!target.getCanonicalPath().startsWith(new File(targetDir).getCanonicalPath() + File.separator)) {
                throw new IOException("Entry is outside of the target dir: " + zipEntry.getName());
            }
            // Directory entries create the folder and nothing else, since they carry no data.
            if (zipEntry.isDirectory()) {
                ensureDirectory(new File(targetDir, zipEntry.getName()));
                return;
            }
            File file = new File(targetDir, zipEntry.getName());
            // Parents are created here because entries can come before their directory entry, or
            // with no directory entry at all.
            if (!file.getParentFile().exists()) {
                ensureDirectory(file.getParentFile());
            }
            try (BufferedInputStream bufferedInputStream = new BufferedInputStream(zipFile.getInputStream(zipEntry));
                 BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file))) {
                // Copies the entry in 1024-byte chunks, and both streams are closed by
                // try-with-resources even if a write fails.
                byte[] buffer = new byte[1024];
                int count;
                while ((count = bufferedInputStream.read(buffer)) != -1) {
                    bufferedOutputStream.write(buffer, 0, count);
                }
            }
        }

        public void ensureDirectory(File file) {
            // Fails only when the folder is still missing after mkdirs; one that already exists is
            // accepted.
            if (!file.exists() && !file.mkdirs()) {
                throw new RuntimeException("Can not create dir " + file);
            }
        }
    }
    
    /*
     *  Downloads the map archive and installs it into the Minecraft worlds folder
     */
    public final class ZipDownloadTask extends AsyncTask<String, String, String> {

        /**
         * Read by onPostExecute to decide between extraction and the failure toast.
         */
        public String result = "";

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            // Replaces any dialog reference left in the shared field by an earlier task.
            progressDialog = new ProgressDialog(DetailMapsActivityNew.this);
            progressDialog.setMessage(getString(R.string.loading_download));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public final void onProgressUpdate(String... values) {
            Log.d("ANDRO_ASYNC", values[0]);
            progressDialog.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        public final String doInBackground(final String... args) {
                
            try {
                URL url = new URL(args[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // this will be useful so that you can show a typical 0-100%
                // progress bar
                int fileLength = connection.getContentLength();

                // download the file
                // Written to the fixed zipPath that UnzipTask then opens.
                try (InputStream input = new BufferedInputStream(url.openStream());
                     OutputStream output = new FileOutputStream(zipPath)) {
                    // Same chunked copy and percentage as DownloadMapTask; only the destination,
                    // the fixed zipPath, differs.
                    byte data[] = new byte[1024];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        publishProgress("" + (int) (total * 100 / fileLength));
                        output.write(data, 0, count);
                    }
                }
                // Set only after the archive is fully written, so extraction never starts on a
                // download that threw.
                result = "true";
            } catch (Exception e) {
                result = "false";
            }
            // The return value is ignored, and onPostExecute reads result instead.
            return null;
        }

        @Override
        public final void onPostExecute(String unused) {
            progressDialog.dismiss();
            // The download dialog is already gone here, and startExtraction shows a new spinner
            // dialog.
            if (result.equalsIgnoreCase("true")) {
                try {
                    // startExtraction only starts UnzipTask, whose result shows the success dialog
                    // and charges the coins.
                    startExtraction();
                } catch (IOException e) {
                    // The exception is only printed, so the user sees no message and no coins are
                    // taken.
                    e.printStackTrace();
                }
            } else {
                // Download failures get a hard-coded message, while extraction failures use the
                // failed_install string.
                Toast.makeText(DetailMapsActivityNew.this, "Download failed", Toast.LENGTH_LONG).show();
            }
        }
    }
}
