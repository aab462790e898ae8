/*
 * Writes a skin from the old screen over custom.png in mcpeSkinDir through DownloadTask.
 */
package tasks;

import android.app.ProgressDialog;

import com.ZenteRo.BoySkin.ui.old.DetailSkinActivity;

import java.io.File;

/** Downloads a skin of the old detail screen into the game's folder as custom.png. */
public class SkinInstallTask extends DownloadTask {

    public SkinInstallTask(DetailSkinActivity activity, String urls, ProgressDialog dialog) {
        // File(dir, name) adds the separator itself, unlike the concatenated targets.
        super(activity, urls, new File(activity.mcpeSkinDir, "custom.png"), dialog);
    }
}
