/*
 * Base for the list screens' Volley success listeners. onResponse is final, so every subclass
 * dismisses the loading dialog first and only supplies fill, whose JSON errors are caught here.
 */
package callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;

/**
 * Answer of a list request: dismisses the screen's loading dialog, then fills the screen's list
 * and adapter from the data document; unreadable data is told in a Toast, as the screens do for
 * the bundled asset.
 */
public abstract class ListLoadCallback implements Response.Listener<String> {

    public final Activity screen;
    public final ProgressDialog progressDialog;

    protected ListLoadCallback(Activity screen, ProgressDialog progressDialog) {
        this.screen = screen;
        this.progressDialog = progressDialog;
    }

    /** Parses the screen's array into its list and sets its adapter. */
    protected abstract void fill(String response) throws JSONException;

    @Override
    public final void onResponse(String response) {
        // The dialog is dismissed before parsing so that it closes even when fill throws.
        progressDialog.dismiss();
        try {
            fill(response);
        } catch (JSONException e) {
            // Only JSONException is caught, and the text shown is the exception's own description.
            Toast.makeText(screen, e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
