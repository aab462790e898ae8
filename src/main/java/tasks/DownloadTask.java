/*
 * Every download in the app goes through this class. A constructor fixes the activity, URL, target
 * file and progress dialog. run is executed off the main thread, and download streams the HTTP
 * body into the file. run turns any exception into a failure message, then switches to the UI
 * thread to close the dialog and show the outcome.
 */
package tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.ZenteRo.BoySkin.ui.newui.DetailSkinActivityNew;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads one URL into a file on a worker thread, then closes the dialog and toasts the result. */
public class DownloadTask implements Runnable {

    public final Activity activity;
    public final String url;
    public final File target;
    public final ProgressDialog dialog;

    /** fileName has a leading slash, e.g. "/Steve.png"; the file goes into the skin folder. */
    public DownloadTask(DetailSkinActivityNew activity, String url, String fileName, ProgressDialog dialog) {
        // Plain concatenation: skinDirectory + "/Steve.png" puts the file directly inside that
        // folder.
        this(activity, url, new File(activity.skinDirectory + fileName), dialog);
    }

    public DownloadTask(Activity activity, String url, File target, ProgressDialog dialog) {
        this.activity = activity;
        this.url = url;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        boolean saved;
        try {
            download();
            saved = true;
        } catch (Exception e) {
            saved = false;
        }
        // On success the message names the folder: a target ".../skins/Steve.png" reports
        // ".../skins".
        final String message = saved ? "Save Success to Folder " + target.getParent() : "Download failed";
        // The dialog and the Toast must be touched on the main thread, so both are posted there
        // after the transfer.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /** Copies the response body into target; getInputStream throws for an error status. */
    public void download() throws IOException {
        // Default connection settings apply, including following redirects within the same
        // protocol.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream input = connection.getInputStream();
             OutputStream output = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
        } finally {
            // Runs on success and on failure, so the connection is released either way.
            connection.disconnect();
        }
    }
}
