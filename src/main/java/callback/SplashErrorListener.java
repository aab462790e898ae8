/*
 * Serves both Volley errors and, through SplashResponseListener, unreadable data. Either way the
 * splash still moves on, and AdConfig keeps whatever values it already held.
 */
package callback;

import android.widget.Toast;

import com.ZenteRo.BoySkin.ui.SplashActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Splash error listener: says the data could not be loaded and goes on to the home screen with
 * the default settings.
 */
public final class SplashErrorListener implements Response.ErrorListener {

    public final SplashActivity activity;

    public SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Could not load the data, the app goes on with its defaults", Toast.LENGTH_LONG).show();
        // Moving on here means a failed request does not leave the user stuck on the splash.
        activity.showMainAfterDelay();
    }
}
