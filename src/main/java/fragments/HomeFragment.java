/*
 * Configures ItemsFragment for skins: three columns, the home layout, and an adapter built from
 * the "Skin" array when the data arrives.
 */
package fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.ZenteRo.BoySkin.R;
import com.ZenteRo.BoySkin.ui.newui.ListSkinsctivityNew;

import app.browse.SkinsAdapter;

import model.SkinItem;

import org.json.JSONException;

/** Skins tab of the new home: skins in a grid of three, "see all" opens the new skins list. */
public final class HomeFragment extends ItemsFragment {

    public HomeFragment() {
        super(R.layout.fragment_home, 3, ListSkinsctivityNew.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter(String json) throws JSONException {
        // Any bad entry makes SkinItem.parse throw, and the grid then gets no adapter.
        return new SkinsAdapter(requireActivity(), SkinItem.parse(json));
    }
}
