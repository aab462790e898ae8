/*
 * Saves a map archive from the old map detail screen into that screen's appFolder through
 * DownloadTask.
 */
package u2;

import android.app.ProgressDialog;

import com.ZenteRo.BoySkin.ui.old.DetailMapsActivity;

import java.io.File;

import tasks.DownloadTask;

/** Downloads a map archive of the old map screen into its app folder; name has a leading slash. */
public class DownloadRunnable extends DownloadTask {

    public DownloadRunnable(DetailMapsActivity activity, String downloadUrl, String name, ProgressDialog dialog) {
        // The folder and the name are concatenated with no separator added.
        super(activity, downloadUrl, new File(activity.appFolder + name), dialog);
    }
}
