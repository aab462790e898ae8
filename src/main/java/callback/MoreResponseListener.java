/*
 * Parses the More items into ListMoreActivity's list and sets a new MoreAdapter over that same
 * list on the screen's RecyclerView. The cast holds because the only constructor takes a
 * ListMoreActivity.
 */
package callback;

import android.app.ProgressDialog;

import com.ZenteRo.BoySkin.ui.ListMoreActivity;

import adapter.MoreAdapter;

import model.MoreItem;

import org.json.JSONException;

/** Answer of the More list's request: the "More" array. */
public final class MoreResponseListener extends ListLoadCallback {

    public MoreResponseListener(ListMoreActivity screen, ProgressDialog progressDialog) {
        super(screen, progressDialog);
    }

    @Override
    protected void fill(String response) throws JSONException {
        ListMoreActivity list = (ListMoreActivity) screen;
        list.items.addAll(MoreItem.parse(response));
        list.adapter = new MoreAdapter(list, list.items);
        list.recyclerView.setAdapter(list.adapter);
    }
}
