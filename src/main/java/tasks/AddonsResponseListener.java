/*
 * Serves both add-on list screens. ListLoadCallback passes the response text to fill, which picks
 * the screen's kind by instanceof. It then appends the parsed add-ons to that screen's list and
 * installs a fresh adapter on its grid.
 */
package tasks;

import android.app.ProgressDialog;

import com.ZenteRo.BoySkin.ui.newui.ListAddonsActivityNew;
import com.ZenteRo.BoySkin.ui.old.ListAddonsActivity;

import adapters.AddonRepository;

import app.browse.AddonsNewAdapter;

import callback.ListLoadCallback;

import model.AddonItem;

import org.json.JSONException;

/** Answer of the old and the new add-ons list's request: the "Addons" array. */
public final class AddonsResponseListener extends ListLoadCallback {

    public AddonsResponseListener(ListAddonsActivity screen, ProgressDialog progressDialog) {
        super(screen, progressDialog);
    }

    public AddonsResponseListener(ListAddonsActivityNew screen, ProgressDialog progressDialog) {
        super(screen, progressDialog);
    }

    @Override
    protected void fill(String response) throws JSONException {
        // Any screen that is not the old list is cast to the new one, so only these two
        // constructors may supply the screen.
        if (screen instanceof ListAddonsActivity) {
            ListAddonsActivity list = (ListAddonsActivity) screen;
            // parse finishes before addAll, so a JSONException leaves the list untouched. A second
            // successful call appends again rather than replacing.
            list.addonList.addAll(AddonItem.parse(response));
            // The adapter receives the screen's own list object, so later changes to addonList
            // show after a refresh.
            list.adapter = new AddonRepository(list, list.addonList);
            list.recyclerView.setAdapter(list.adapter);
        } else {
            ListAddonsActivityNew list = (ListAddonsActivityNew) screen;
            list.addons.addAll(AddonItem.parse(response));
            list.adapter = new AddonsNewAdapter(list, list.addons);
            list.recyclerView.setAdapter(list.adapter);
        }
    }
}
