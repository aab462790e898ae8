/*
 * Builds the target file for an add-on's zip from the detail screen's app folder and hands it to
 * DownloadTask, which does the transfer and reports the result.
 */
package download;

import android.app.ProgressDialog;

import com.ZenteRo.BoySkin.ui.newui.DetailAddonsActivityNew;
import com.ZenteRo.BoySkin.ui.old.DetailBehaviorActivity;

import java.io.File;

import tasks.DownloadTask;

/** Downloads an add-on's zip into the screen's app folder; filename has a leading slash. */
public class ZipDownloadTask extends DownloadTask {

    public ZipDownloadTask(DetailBehaviorActivity activity, String url, String filename, ProgressDialog dialog) {
        // Plain concatenation, so appFolder + "/x.zip" places the file directly inside appFolder.
        super(activity, url, new File(activity.appFolder + filename), dialog);
    }

    public ZipDownloadTask(DetailAddonsActivityNew activity, String url, String filename, ProgressDialog dialog) {
        super(activity, url, new File(activity.appDir + filename), dialog);
    }
}
