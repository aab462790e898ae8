/*
 * Points DownloadTask at custom.png in the new skin screen's game folder, replacing any file
 * already there.
 */
package tasks;

import android.app.ProgressDialog;

import com.ZenteRo.BoySkin.ui.newui.DetailSkinActivityNew;

import java.io.File;

/** Downloads a skin straight into the game's folder as custom.png. */
public class InstallTask extends DownloadTask {

    public InstallTask(DetailSkinActivityNew activity, String url, ProgressDialog dialog) {
        // The two-argument File adds the separator, so minecraftDirectory needs no trailing slash.
        super(activity, url, new File(activity.minecraftDirectory, "custom.png"), dialog);
    }
}
