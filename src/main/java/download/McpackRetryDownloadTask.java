/*
 * Builds the target file for an add-on's second pack inside a detail screen's resource packs
 * folder, then hands it to DownloadTask. DownloadTask does the transfer, closes the dialog and
 * shows the result.
 */
package download;

import android.app.ProgressDialog;

import com.ZenteRo.BoySkin.ui.newui.DetailAddonsActivityNew;
import com.ZenteRo.BoySkin.ui.old.DetailBehaviorActivity;

import java.io.File;

import tasks.DownloadTask;

/** Downloads an add-on's second .mcpack into the resource packs folder. */
public class McpackRetryDownloadTask extends DownloadTask {

    public McpackRetryDownloadTask(DetailBehaviorActivity activity, String url, String filename, ProgressDialog dialog) {
        // The folder string and filename are joined by plain concatenation, so no separator is
        // inserted between them.
        super(activity, url, new File(activity.resourcePacksFolder + filename), dialog);
    }

    public McpackRetryDownloadTask(DetailAddonsActivityNew activity, String url, String filename, ProgressDialog dialog) {
        super(activity, url, new File(activity.resourcePacksDir + filename), dialog);
    }
}
