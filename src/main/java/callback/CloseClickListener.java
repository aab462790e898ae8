/*
 * Holds the splash so that the dialog's close button can finish it.
 */
package callback;

import android.content.DialogInterface;

import com.ZenteRo.BoySkin.ui.SplashActivity;

/** Close button of the splash's "Bad Connection" dialog: finishes the splash, ending the app. */
public final class CloseClickListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;

    public CloseClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // Which button was pressed is not checked: any click this listener receives finishes the
        // splash.
        activity.finish();
    }
}
