/*
 * Builds the target file by appending the filename to the screen's folder string and leaves the
 * download itself to DownloadTask. The folder string must end with a separator, as in
 * ".../behavior_packs/" + "x.mcpack"; otherwise the name is joined onto the folder's last part.
 */
package download;

import android.app.ProgressDialog;

import com.ZenteRo.BoySkin.ui.newui.DetailAddonsActivityNew;
import com.ZenteRo.BoySkin.ui.old.DetailBehaviorActivity;

import java.io.File;

import tasks.DownloadTask;

/** Downloads an add-on's first .mcpack into the behavior packs folder. */
public class McpackDownloadTask extends DownloadTask {

    public McpackDownloadTask(DetailBehaviorActivity activity, String url, String filename, ProgressDialog dialog) {
        super(activity, url, new File(activity.behaviorPacksFolder + filename), dialog);
    }

    public McpackDownloadTask(DetailAddonsActivityNew activity, String url, String filename, ProgressDialog dialog) {
        super(activity, url, new File(activity.behaviorPacksDir + filename), dialog);
    }
}
