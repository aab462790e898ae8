/*
 * Gives ItemsFragment the add-ons tab's layout, column count and list screen. Once ItemsFragment
 * has the data document, this turns it into an add-ons adapter.
 */
package fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.ZenteRo.BoySkin.R;
import com.ZenteRo.BoySkin.ui.newui.ListAddonsActivityNew;

import app.browse.AddonsAdapter;

import model.AddonItem;

import org.json.JSONException;

/** Add-ons tab of the new home: add-ons in a grid of two, "see all" opens the new add-ons list. */
public final class AddonsFragment extends ItemsFragment {

    public AddonsFragment() {
        super(R.layout.fragment_addons, 2, ListAddonsActivityNew.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter(String json) throws JSONException {
        // ItemsFragment.show calls this, and a JSONException from parse goes back to show, which
        // toasts it instead of setting an adapter.
        return new AddonsAdapter(requireActivity(), AddonItem.parse(json));
    }
}
