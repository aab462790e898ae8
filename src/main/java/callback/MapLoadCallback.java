/*
 * Parses the maps array for either maps screen, chosen by the screen's type. The maps are appended
 * to that screen's maps list, and a new adapter over that same list is set on its RecyclerView.
 */
package callback;

import android.app.ProgressDialog;

import com.ZenteRo.BoySkin.ui.newui.ListMapActivityNew;
import com.ZenteRo.BoySkin.ui.old.ListMapActivity;

import app.browse.MapsNewAdapter;

import model.MapItem;

import o2.MapAdapter;

import org.json.JSONException;

/** Answer of the old and the new maps list's request: the "Maps" array. */
public final class MapLoadCallback extends ListLoadCallback {

    public MapLoadCallback(ListMapActivity screen, ProgressDialog progressDialog) {
        super(screen, progressDialog);
    }

    public MapLoadCallback(ListMapActivityNew screen, ProgressDialog progressDialog) {
        super(screen, progressDialog);
    }

    @Override
    protected void fill(String response) throws JSONException {
        // Any screen that is not the old ListMapActivity is cast to the new one; only the two
        // constructors limit which screen it can be.
        if (screen instanceof ListMapActivity) {
            ListMapActivity list = (ListMapActivity) screen;
            list.maps.addAll(MapItem.parse(response));
            list.adapter = new MapAdapter(list, list.maps);
            list.recyclerView.setAdapter(list.adapter);
        } else {
            ListMapActivityNew list = (ListMapActivityNew) screen;
            list.maps.addAll(MapItem.parse(response));
            list.adapter = new MapsNewAdapter(list, list.maps);
            list.recyclerView.setAdapter(list.adapter);
        }
    }
}
