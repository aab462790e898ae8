/*
 * Holds the splash so that the dialog's reload button can rebuild it.
 */
package callback;

import android.content.DialogInterface;

import com.ZenteRo.BoySkin.ui.SplashActivity;

/** Reload button of the splash's "Bad Connection" dialog: recreates the splash to check again. */
public final class ReloadClickListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;

    public ReloadClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // recreate() destroys and rebuilds the activity, so the splash's onCreate runs again.
        activity.recreate();
    }
}
