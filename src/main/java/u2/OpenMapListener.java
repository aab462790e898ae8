/*
 * Launches the game package named by a string resource from the map screen's dialog, and does
 * nothing if there is no launch intent.
 */
package u2;

import android.content.DialogInterface;
import android.content.Intent;

import com.ZenteRo.BoySkin.R;
import com.ZenteRo.BoySkin.ui.old.DetailMapsActivity;

/** Open button of the old map screen's install dialog: starts the game if it is installed. */
public final class OpenMapListener implements DialogInterface.OnClickListener {

    public final DetailMapsActivity activity;

    public OpenMapListener(DetailMapsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getString(R.string.package_name_minecraft));
        if (intent != null) {
            // Starts the game in its own task instead of stacking it on this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
    }
}
