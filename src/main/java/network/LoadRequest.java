/*
 * Builds the Volley GET for the data document and delivers the body as a String to the given
 * listeners.
 */
package network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * GET of the one data document that holds the config and the "Skin", "Maps", "Addons" and "More"
 * arrays. Its address is the setting "data.url" (a system property).
 */
public final class LoadRequest extends StringRequest {

    public static final String DATA_URL_SETTING = "data.url";

    public LoadRequest(Response.Listener<String> listener, Response.ErrorListener errorListener) {
        // getProperty returns null when the setting is unset. The address is read at construction,
        // so a later change affects only later requests.
        super(Method.GET, System.getProperty(DATA_URL_SETTING), listener, errorListener);
    }
}
