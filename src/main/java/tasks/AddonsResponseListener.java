package tasks;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.ZenteRo.BoySkin.ui.newui.ListAddonsActivityNew;
import com.ZenteRo.BoySkin.ui.old.ListAddonsActivity;
import com.android.volley.Response;

import adapters.AddonRepository;

import app.browse.AddonsNewAdapter;

import model.AddonItem;

import org.json.JSONException;

/**
 * Response listener of the old and the new add-ons list: puts the "Addons" array into the
 * screen's list and adapter, then dismisses the loading dialog.
 */
public final class AddonsResponseListener implements Response.Listener<String> {

    public ListAddonsActivity oldScreen;
    public ListAddonsActivityNew newScreen;
    public final ProgressDialog progressDialog;

    public AddonsResponseListener(ListAddonsActivity screen, ProgressDialog progressDialog) {
        this.oldScreen = screen;
        this.progressDialog = progressDialog;
    }

    public AddonsResponseListener(ListAddonsActivityNew screen, ProgressDialog progressDialog) {
        this.newScreen = screen;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        progressDialog.dismiss();
        try {
            if (oldScreen != null) {
                oldScreen.addonList.addAll(AddonItem.parse(response));
                oldScreen.adapter = new AddonRepository(oldScreen, oldScreen.addonList);
                oldScreen.recyclerView.setAdapter(oldScreen.adapter);
            } else {
                newScreen.addons.addAll(AddonItem.parse(response));
                newScreen.adapter = new AddonsNewAdapter(newScreen, newScreen.addons);
                newScreen.recyclerView.setAdapter(newScreen.adapter);
            }
        } catch (JSONException e) {
            Toast.makeText(oldScreen != null ? oldScreen : newScreen, e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
