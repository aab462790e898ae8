package callback;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.ZenteRo.BoySkin.ui.ListMoreActivity;
import com.android.volley.Response;

import adapter.MoreAdapter;

import model.MoreItem;

import org.json.JSONException;

/**
 * Response listener of the More list: puts the "More" array into the screen's list and adapter,
 * then dismisses the loading dialog.
 */
public final class MoreResponseListener implements Response.Listener<String> {

    public final ListMoreActivity screen;
    public final ProgressDialog progressDialog;

    public MoreResponseListener(ListMoreActivity screen, ProgressDialog progressDialog) {
        this.screen = screen;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        progressDialog.dismiss();
        try {
            screen.items.addAll(MoreItem.parse(response));
            screen.adapter = new MoreAdapter(screen, screen.items);
            screen.recyclerView.setAdapter(screen.adapter);
        } catch (JSONException e) {
            Toast.makeText(screen, e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
