package callback;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.ZenteRo.BoySkin.ui.newui.ListMapActivityNew;
import com.ZenteRo.BoySkin.ui.old.ListMapActivity;
import com.android.volley.Response;

import app.browse.MapsNewAdapter;

import model.MapItem;

import o2.MapAdapter;

import org.json.JSONException;

/**
 * Response listener of the old and the new maps list: puts the "Maps" array into the screen's
 * list and adapter, then dismisses the loading dialog.
 */
public final class MapLoadCallback implements Response.Listener<String> {

    public ListMapActivity oldScreen;
    public ListMapActivityNew newScreen;
    public final ProgressDialog progressDialog;

    public MapLoadCallback(ListMapActivity screen, ProgressDialog progressDialog) {
        this.oldScreen = screen;
        this.progressDialog = progressDialog;
    }

    public MapLoadCallback(ListMapActivityNew screen, ProgressDialog progressDialog) {
        this.newScreen = screen;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        progressDialog.dismiss();
        try {
            if (oldScreen != null) {
                oldScreen.maps.addAll(MapItem.parse(response));
                oldScreen.adapter = new MapAdapter(oldScreen, oldScreen.maps);
                oldScreen.recyclerView.setAdapter(oldScreen.adapter);
            } else {
                newScreen.maps.addAll(MapItem.parse(response));
                newScreen.adapter = new MapsNewAdapter(newScreen, newScreen.maps);
                newScreen.recyclerView.setAdapter(newScreen.adapter);
            }
        } catch (JSONException e) {
            Toast.makeText(oldScreen != null ? oldScreen : newScreen, e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
