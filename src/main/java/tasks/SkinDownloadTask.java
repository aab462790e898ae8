/*
 * Places a skin download from the old screen in appSkinDir, leaving the transfer and the reporting
 * to DownloadTask.
 */
package tasks;

import android.app.ProgressDialog;

import com.ZenteRo.BoySkin.ui.old.DetailSkinActivity;

import java.io.File;

/** Downloads a skin of the old detail screen into its app folder; filename has a leading slash. */
public class SkinDownloadTask extends DownloadTask {

    public SkinDownloadTask(DetailSkinActivity activity, String urls, String filename, ProgressDialog dialog) {
        // Joined by concatenation, so a filename like "/a.png" is needed for the file to land
        // inside the folder.
        super(activity, urls, new File(activity.appSkinDir + filename), dialog);
    }
}
