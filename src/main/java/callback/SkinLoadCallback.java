/*
 * Parses the skins array for either skins screen, chosen by the screen's type. The skins are
 * appended to that screen's skins list, and a new adapter over that same list is set on its
 * RecyclerView.
 */
package callback;

import android.app.ProgressDialog;

import com.ZenteRo.BoySkin.ui.newui.ListSkinsctivityNew;
import com.ZenteRo.BoySkin.ui.old.ListSkinsActivity;

import adapters.SkinAdapter;

import browse.SkinsNewAdapter;

import model.SkinItem;

import org.json.JSONException;

/** Answer of the old and the new skins list's request: the "Skin" array. */
public final class SkinLoadCallback extends ListLoadCallback {

    public SkinLoadCallback(ListSkinsActivity screen, ProgressDialog progressDialog) {
        super(screen, progressDialog);
    }

    public SkinLoadCallback(ListSkinsctivityNew screen, ProgressDialog progressDialog) {
        super(screen, progressDialog);
    }

    @Override
    protected void fill(String response) throws JSONException {
        // Any screen that is not the old ListSkinsActivity is cast to ListSkinsctivityNew; only
        // the two constructors limit which screen it can be.
        if (screen instanceof ListSkinsActivity) {
            ListSkinsActivity list = (ListSkinsActivity) screen;
            list.skins.addAll(SkinItem.parse(response));
            list.adapter = new SkinAdapter(list, list.skins);
            list.recyclerView.setAdapter(list.adapter);
        } else {
            ListSkinsctivityNew list = (ListSkinsctivityNew) screen;
            list.skins.addAll(SkinItem.parse(response));
            // The new adapter starts with displayItems equal to this list, so the whole list shows
            // until a search runs.
            list.adapter = new SkinsNewAdapter(list, list.skins);
            list.recyclerView.setAdapter(list.adapter);
        }
    }
}
