package callback;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.ZenteRo.BoySkin.ui.newui.ListSkinsctivityNew;
import com.ZenteRo.BoySkin.ui.old.ListSkinsActivity;
import com.android.volley.Response;

import adapters.SkinAdapter;

import browse.SkinsNewAdapter;

import model.SkinItem;

import org.json.JSONException;

/**
 * Response listener of the old and the new skins list: puts the "Skin" array into the screen's
 * list and adapter, then dismisses the loading dialog.
 */
public final class SkinLoadCallback implements Response.Listener<String> {

    public ListSkinsActivity oldScreen;
    public ListSkinsctivityNew newScreen;
    public final ProgressDialog progressDialog;

    public SkinLoadCallback(ListSkinsActivity screen, ProgressDialog progressDialog) {
        this.oldScreen = screen;
        this.progressDialog = progressDialog;
    }

    public SkinLoadCallback(ListSkinsctivityNew screen, ProgressDialog progressDialog) {
        this.newScreen = screen;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        progressDialog.dismiss();
        try {
            if (oldScreen != null) {
                oldScreen.skins.addAll(SkinItem.parse(response));
                oldScreen.adapter = new SkinAdapter(oldScreen, oldScreen.skins);
                oldScreen.recyclerView.setAdapter(oldScreen.adapter);
            } else {
                newScreen.skins.addAll(SkinItem.parse(response));
                newScreen.adapter = new SkinsNewAdapter(newScreen, newScreen.skins);
                newScreen.recyclerView.setAdapter(newScreen.adapter);
            }
        } catch (JSONException e) {
            Toast.makeText(oldScreen != null ? oldScreen : newScreen, e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
