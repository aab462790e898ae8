/*
 * Turns the splash's response into AdConfig settings, then lets the splash continue. A parse
 * failure is wrapped as a Volley ParseError so that one error path handles both kinds of failure.
 */
package callback;

import com.ZenteRo.BoySkin.ui.SplashActivity;
import com.android.volley.ParseError;
import com.android.volley.Response;

import config.AdConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Splash response listener: fills {@link AdConfig} from the data document and goes on to the
 * home screen; an unreadable document is handed to {@link SplashErrorListener}.
 */
public final class SplashResponseListener implements Response.Listener<String> {

    public final SplashActivity activity;

    public SplashResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // A body that is not a JSON object throws here, before any setting is written.
            AdConfig.load(new JSONObject(response));
        } catch (JSONException e) {
            new SplashErrorListener(activity).onErrorResponse(new ParseError(e));
            // Returning here stops showMainAfterDelay from running twice, since the error listener
            // has already called it.
            return;
        }
        activity.showMainAfterDelay();
    }
}
