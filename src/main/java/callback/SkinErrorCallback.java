/*
 * Volley error listener for the list requests: it ignores the error's details and shows a fixed
 * long Toast in the given context.
 */
package callback;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error listener of a list request: tells the user with a Toast that the list could not be loaded.
 * The other list error listeners extend it.
 */
public class SkinErrorCallback implements Response.ErrorListener {

    public final Context context;

    public SkinErrorCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The same text appears for a timeout, a server error or any other error Volley reports.
        Toast.makeText(context, "Could not load the list, please check your connection", Toast.LENGTH_LONG).show();
    }
}
