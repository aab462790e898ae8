/*
 * Shows one map, chosen by its index into MapAdapter.maps, with its name as the title, its
 * imageUrl in a WebView, an ad banner and two buttons. Download hands the map's URL and a zip name
 * to startDownload, which shows a dialog and runs a DownloadRunnable on a new thread. Install,
 * below Android 11, runs DownloadTask to save the zip at zipPath. Its onPostExecute calls
 * startUnzip, whose UnzipTask extracts the zip into installPath, runs MapInstaller and charges
 * coins. Both buttons check AdConfig.coinMode and AdConfig.coins first. DownloadTask and UnzipTask
 * share the progressDialog field, and each replaces it before showing its own dialog.
 */
package com.ZenteRo.BoySkin.ui.old;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ZenteRo.BoySkin.R;

import config.AdConfig;
import l1.AdRequestHelper;
import o2.MapAdapter;
import installer.MapInstaller;
import u2.DownloadRunnable;
import u2.OpenMapListener;
import u2.CloseListener;
import ads.AdLoader2;
import ads.AdLoaderFallback;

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

public class DetailMapsActivity extends AppCompatActivity {
    /**
     * Loaded with the selected map's imageUrl in onCreate. Pinch zoom stays on and the on-screen
     * zoom buttons are hidden.
     */
    public WebView webView;
    /**
     * Index into MapAdapter.maps that every lookup in this class uses. onCreate sets it, and
     * onSaveInstanceState stores it under the key "position".
     */
    public int position;
    /**
     * Only the constructor assigns this. onCreate always overwrites it before the first lookup.
     */
    public static final int UNSET_POSITION = 0;
    /**
     * Read once in onCreate and used by the Install path. The Download path reads the URL from
     * MapAdapter.maps again on each tap.
     */
    public String downloadUrl;
    /**
     * Folder that UnzipTask extracts into and that MapInstaller receives. It is built from the
     * worlds folder under external storage and the map's name.
     */
    public String installPath;
    /**
     * One fixed file under external storage, named DownloadedZip. DownloadTask writes it and
     * UnzipTask reads it, so each install overwrites the previous zip.
     */
    public String zipPath;
    public DownloadTask downloadTask;
    /**
     * Shared by DownloadTask and startUnzip. Each onPostExecute dismisses whichever dialog was
     * stored last, so the two tasks must not overlap.
     */
    public ProgressDialog progressDialog;
    /**
     * On Android 11 (API 30) and up this field and appFolder point to the same Documents folder
     * named after the app. Below that, it is the worlds folder under games/com.mojang.
     */
    public File worldsFolder;
    public File appFolder;


    /**
     * Closes this activity. The View parameter matches the signature that a layout's
     * android:onClick attribute requires.
     */
    public void keluar(View view) {
        finish();
    }

    public DetailMapsActivity() {
        position = UNSET_POSITION;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_skin_add_map);

        // Intent extras take priority over saved state. If the extras lack "position", getInt
        // returns 0, and saved state is read only when the intent has no extras at all. With
        // neither source, index 1 is used.
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            position = extras.getInt("position");
        } else if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
        } else {
            position = 1;
        }
        // VERSION_CODES.R is API 30, so Android 11 and later use the shared Documents location for
        // both folders.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            worldsFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + getString(R.string.app_name));
            appFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS) + "/" + getString(R.string.app_name));
        } else {
            worldsFolder = new File(Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftWorlds/");
            appFolder = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
        }
        // The result of mkdirs is ignored here, so a folder that cannot be created goes unreported
        // at this point.
        if (!worldsFolder.exists()) {
            worldsFolder.mkdirs();
        }
        if (!appFolder.exists()) {
            appFolder.mkdirs();
        }

        RelativeLayout layAds = findViewById(R.id.layAds);
        // Chooses the banner loader from the adNetwork string. Where a fallback exists,
        // usePrimaryAds "1" selects AdLoader2 with the primary ids, and any other value selects
        // AdLoaderFallback with the secondary ids. An unknown network shows no banner.
        switch (AdConfig.adNetwork) {
            case "ADMOB":
                if(AdConfig.usePrimaryAds.equals("1"))
                    AdLoader2.showAdmobBanner(this, layAds, AdConfig.mainAdId, AdConfig.primaryAdId, AdConfig.primaryBackupAdId, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                else
                    AdLoaderFallback.showAdmobBanner(this, layAds, AdConfig.mainAdId, AdConfig.secondaryAdId, AdConfig.secondaryBackupAdId, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                break;
            case "GOOGLE-ADS":
                AdLoader2.showGoogleAdsBanner(this, layAds, AdConfig.mainAdId, AdConfig.primaryAdId, AdConfig.primaryBackupAdId);
                break;
            case "IRON":
                AdLoader2.showIronBanner(this, layAds, AdConfig.mainAdId, AdConfig.primaryAdId, AdConfig.primaryBackupAdId);
                break;
            case "STARTAPP":
                if(AdConfig.usePrimaryAds.equals("1"))
                    AdLoader2.showStartAppBanner(this, layAds, AdConfig.mainAdId, AdConfig.primaryBackupAdId);
                else
                    AdLoaderFallback.showStartAppBanner(this, layAds, AdConfig.mainAdId, AdConfig.secondaryBackupAdId);
                break;
            case "APPLOVIN-M":
                if(AdConfig.usePrimaryAds.equals("1"))
                    AdLoader2.showApplovinMBanner(this, layAds, AdConfig.mainAdId, AdConfig.primaryAdId, AdConfig.primaryBackupAdId);
                else
                    AdLoaderFallback.showApplovinMBanner(this, layAds, AdConfig.mainAdId, AdConfig.secondaryAdId, AdConfig.secondaryBackupAdId);
                break;
            case "APPLOVIN-D":
                AdLoader2.showApplovinDBanner(this, layAds, AdConfig.mainAdId, AdConfig.primaryAdId, AdConfig.primaryBackupAdId);
                break;
            case "FACEBOOK":
                if(AdConfig.usePrimaryAds.equals("1"))
                    AdLoader2.showFacebookBanner(this, layAds, AdConfig.mainAdId, AdConfig.primaryAdId, AdConfig.primaryBackupAdId);
                else
                    AdLoaderFallback.showFacebookBanner(this, layAds, AdConfig.mainAdId, AdConfig.secondaryAdId, AdConfig.secondaryBackupAdId);
                break;
            case "ALIEN-M":
                if(AdConfig.usePrimaryAds.equals("1"))
                    AdLoader2.showAlienMBanner(this, layAds, AdConfig.mainAdId, AdConfig.primaryBackupAdId);
                else
                    AdLoaderFallback.showAlienMBanner(this, layAds, AdConfig.mainAdId, AdConfig.secondaryAdId, AdConfig.secondaryBackupAdId);
                break;
            case "ALIEN-V":
                AdLoader2.showAlienVBanner(this, layAds, AdConfig.mainAdId, AdConfig.primaryAdId, AdConfig.primaryBackupAdId);
                break;
            default:
                break;
        }


        Button download = findViewById(R.id.tb_download);
        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With coinMode "1", downloading needs at least 100 coins. With any other
                // value it is always allowed.
                if (AdConfig.coinMode.equals("1")) {
                    if (AdConfig.coins >= 100) {
                        // The name argument is "/" plus the map name plus ".zip", so a map named
                        // Castle gives "/Castle.zip". This path skips DownloadTask, so nothing in
                        // this class unzips the file or charges coins for it.
                        startDownload(DetailMapsActivity.this, MapAdapter.maps.get(position).downloadUrl, "/" + MapAdapter.maps.get(position).name + ".zip");
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(DetailMapsActivity.this);
                        builder.setCancelable(true);
                        builder.setIcon(R.drawable.ic_baseline_local_activity_24);
                        builder.setTitle("No coins");
                        String message = getString(R.string.enough_coins);
                        builder.setMessage(message);
                        builder.setPositiveButton("Get Coins", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // ListMapActivity.instance must be set, or this throws. Finishing
                                // both activities returns the user to the screen below them in the
                                // back stack.
                                ListMapActivity.instance.finish();
                                DetailMapsActivity.this.finish();
                            }
                        });
                        builder.setNegativeButton("No", new DismissNoCoinsListener());
                        builder.create().show();
                    }
                } else
                    startDownload(DetailMapsActivity.this, MapAdapter.maps.get(position).downloadUrl, "/" + MapAdapter.maps.get(position).name + ".zip");
            }
        });

        // The URL is captured at creation time. A later change to MapAdapter.maps does not affect
        // the Install button.
        this.downloadUrl = MapAdapter.maps.get(this.position).downloadUrl;
        this.zipPath = Environment.getExternalStorageDirectory() + "/DownloadedZip";

        this.installPath = AdRequestHelper.joinPath(new StringBuilder().append(Environment
                        .getExternalStorageDirectory()).append("/games/com.mojang/minecraftWorlds/"),
                MapAdapter.maps.get(position).name, "/");

        // Each Install tap replaces this instance before calling execute, because an AsyncTask can
        // run only once.
        this.downloadTask = new DownloadTask();
        Button install = findViewById(R.id.tb_install);
        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same coin gate as Download. With coinMode "1" and fewer than 100 coins, it
                // shows the "No coins" dialog instead of installing.
                if (AdConfig.coinMode.equals("1")) {
                    if (AdConfig.coins >= 100) {
                        // On API 30 and up, the install is not attempted. The dialog's Download
                        // button falls back to startDownload with the same arguments the Download
                        // button uses.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(DetailMapsActivity.this);
                            builder.setCancelable(true);
                            builder.setIcon(R.drawable.ic_baseline_add_alert_24);
                            builder.setTitle("Failed Install");
                            String message = "Cant Install Maps to folder MCPE for Android 11 or higher, please select Download";
                            builder.setMessage(message);
                            builder.setPositiveButton("Download", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    startDownload(DetailMapsActivity.this, MapAdapter.maps.get(position).downloadUrl, "/" + MapAdapter.maps.get(position).name + ".zip");
                                }
                            });
                            builder.setNegativeButton("Close", new DismissFailedInstallListener());
                            builder.create().show();
                        } else {
                            // Below Android 11, install downloads to zipPath. DownloadTask then
                            // unzips the file into installPath. A task runs only once, so each tap
                            // makes its own.
                            downloadTask = new DownloadTask();
                            downloadTask.execute(downloadUrl);
                        }
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(DetailMapsActivity.this);
                        builder.setCancelable(true);
                        builder.setIcon(R.drawable.ic_baseline_local_activity_24);
                        builder.setTitle("No coins");
                        String message = getString(R.string.enough_coins);
                        builder.setMessage(message);
                        builder.setPositiveButton("Get Coins", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                ListMapActivity.instance.finish();
                                DetailMapsActivity.this.finish();
                            }
                        });
                        builder.setNegativeButton("No", new DismissDialogListener());
                        builder.create().show();
                    }
                } else {
                    // Without coin mode there is no balance check, but the Android version split
                    // is the same.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(DetailMapsActivity.this);
                        builder.setCancelable(true);
                        builder.setIcon(R.drawable.ic_baseline_add_alert_24);
                        builder.setTitle("Failed Install");
                        String message = "Cant Install Maps to folder MCPE for Android 11 or higher, please select Download";
                        builder.setMessage(message);
                        builder.setPositiveButton("Download", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                startDownload(DetailMapsActivity.this, MapAdapter.maps.get(position).downloadUrl, "/" + MapAdapter.maps.get(position).name + ".zip");
                            }
                        });
                        builder.setNegativeButton("Close", new DismissFailedInstallAltListener());
                        builder.create().show();
                    } else {
                        downloadTask = new DownloadTask();
                        downloadTask.execute(downloadUrl);
                    }
                }
            }

        });

        TextView judul = findViewById(R.id.txt_judul);
        // Sets the title to the selected map's name, using the same index as the buttons.
        judul.setText(MapAdapter.maps.get(this.position).name);

        webView = findViewById(R.id.webview);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.loadUrl(MapAdapter.maps.get(this.position).imageUrl);
    }

    /**
     * Static, so it needs the activity passed in explicitly. It returns at once, and the dialog
     * and URL go to DownloadRunnable, which runs on the new thread.
     */
    public static void startDownload(DetailMapsActivity detailMapsActivity, String downloadUrl, String name) {
        ProgressDialog progressDialog = new ProgressDialog(detailMapsActivity);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        Thread thread = new Thread(new DownloadRunnable(detailMapsActivity, downloadUrl, name, progressDialog));
        thread.start();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this back only when the relaunching intent carries no extras.
        outState.putInt("position", position);
    }

    /**
     * Extracts zipPath into installPath, then runs MapInstaller on the same two paths. Any
     * exception returns false, including a rejected entry. onPostExecute closes the dialog, then
     * announces success and charges the coins, or tells the user that the install failed.
     */
    public final class UnzipTask extends AsyncTask<String, Void, Boolean> {
        /**
         * A mkdirs failure becomes a RuntimeException. doInBackground catches it and reports the
         * install as failed.
         */
        public static void createDirectory(File dir) {
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    throw new RuntimeException("Can not create dir " + dir);
                }
            }
        }

        @Override
        public final Boolean doInBackground(String... params) {
            // params[0] is the zip file and params[1] is the target folder, in the order
            // startUnzip passes them.
            String zipFile = params[0];
            String location = params[1];
            File archive = new File(zipFile);
            // try-with-resources closes the archive on success and on any exception.
            try (ZipFile zipfile = new ZipFile(archive)) {
                Enumeration<? extends ZipEntry> e = zipfile.entries();
                while (e.hasMoreElements()) {
                    ZipEntry entry = e.nextElement();
                    extractEntry(zipfile, entry, location);
                }
                // MapInstaller gets the fields, not params. Through startUnzip those hold the same
                // two paths.
                new MapInstaller(DetailMapsActivity.this.zipPath, DetailMapsActivity.this.installPath).install();
                return Boolean.TRUE;
            } catch (Exception e2) {
                return Boolean.FALSE;
            }
        }

        @Override
        public final void onPostExecute(Boolean result) {
            // This is the spinner that startUnzip stored just before running this task.
            DetailMapsActivity.this.progressDialog.dismiss();
            if (result) {
                showInstallSuccess(DetailMapsActivity.this);

                // Coin mode charges 100 coins for an install. The balance is stored under key
                // "id" in the "Settings" preferences.
                if (AdConfig.coinMode.equals("1")) {
                    // With 250 coins the balance becomes 150 and is saved. Nothing stops a balance
                    // from going below zero here.
                    AdConfig.coins = AdConfig.coins - 100;
                    SharedPreferences sharedPref = getSharedPreferences("Settings", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putInt("id", AdConfig.coins);
                    editor.apply();
                }

                Toast.makeText(DetailMapsActivity.this, "Save Success to Folder" + getString(R.string.app_name), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(DetailMapsActivity.this, "Failed Install", Toast.LENGTH_LONG).show();
            }
        }

        public static void extractEntry(ZipFile zipfile, ZipEntry entry, String location) throws IOException {
            // Refuse entries whose path would leave the target folder
            String basePath = new File(location).getCanonicalPath();
            String entryPath = new File(location, entry.getName()).getCanonicalPath();
            if (!entryPath.equals(basePath) && !entryPath.startsWith(basePath + File.separator)) {
                throw new IOException("Entry is outside of the target dir: " + entry.getName());
            }
            // Directory entries only create their folder and copy no bytes.
            if (entry.isDirectory()) {
                createDirectory(new File(location, entry.getName()));
                return;
            }
            File outputFile = new File(location, entry.getName());
            // Parents are created on demand, so file entries work even when the zip has no
            // directory entry for their folder, or lists it after the file.
            if (!outputFile.getParentFile().exists()) {
                createDirectory(outputFile.getParentFile());
            }
            try (BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
                 BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile))) {
                // Copies in 1024-byte chunks. Both streams close when the try block ends, even if
                // a read or write throws.
                byte[] buffer = new byte[1024];
                int count;
                while ((count = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, count);
                }
            }
        }
    }

    /**
     * The spinner cannot be cancelled, so it stays until UnzipTask's onPostExecute dismisses it.
     */
    public final void startUnzip() throws IOException {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        new UnzipTask().execute(new String[]{zipPath, installPath});
    }

    /**
     * Reports its outcome through the result field rather than its return value. onPostExecute
     * reads this.result, and the String parameter is always null.
     */
    public final class DownloadTask extends AsyncTask<String, String, String> {
        /**
         * Starts empty. onPostExecute treats anything other than "true" as a failed download.
         */
        public String result = "";

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(DetailMapsActivity.this);
            progressDialog.setMessage("Downloading...");
            // A horizontal bar uses ProgressDialog's default maximum of 100, which matches the
            // percentages that doInBackground publishes.
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public final String doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                // This connection is opened only to read the content length. The body comes from a
                // second connection that url.openStream opens.
                URLConnection conexion = url.openConnection();
                conexion.connect();
                int lenghtOfFile = conexion.getContentLength();
                // Both streams close on every path.
                try (InputStream input = new BufferedInputStream(url.openStream());
                     OutputStream output = new FileOutputStream(zipPath)) {
                    byte data[] = new byte[1024];

                    long total = 0;

                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // Publicamos el progreso
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        output.write(data, 0, count);
                    }
                }
                // Reached only after the whole stream is copied and both streams are closed.
                result = "true";


            } catch (Exception e) {
                result = "false";
            }
            return null;
        }

        @Override
        public final void onProgressUpdate(String... values) {
            Log.d("ANDRO_ASYNC", values[0]);
            // Turns the published text back into the integer position for the bar.
            progressDialog.setProgress(Integer.parseInt(values[0]));
        }

        @Override
        public final void onPostExecute(String result) {
            // Dismisses the download bar. startUnzip then replaces progressDialog with the
            // spinner.
            progressDialog.dismiss();
            // startUnzip only starts the task. UnzipTask's result shows the success dialog,
            // charges the coins and shows the toast.
            if (this.result.equalsIgnoreCase("true")) {
                try {
                    startUnzip();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // A failed download stops here. There is no unzip, no coin charge and no retry.
                Toast.makeText(DetailMapsActivity.this, "Download failed", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Static and given the activity explicitly. Open hands the activity to OpenMapListener, and
     * Close uses a CloseListener.
     */
    public static void showInstallSuccess(DetailMapsActivity detailMapsActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(detailMapsActivity);
        builder.setCancelable(true);
        builder.setIcon(R.drawable.ic_baseline_add_to_home_screen_24);
        builder.setTitle("Install Success!!");
        String message = "Please open or restart your MCPE";
        builder.setMessage(message);
        builder.setPositiveButton("Open", new OpenMapListener(detailMapsActivity));
        builder.setNegativeButton("Close", new CloseListener());
        builder.create().show();
    }

}
