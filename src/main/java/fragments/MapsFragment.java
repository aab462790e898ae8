/*
 * Sets ItemsFragment up for maps with two columns and the new maps list, and parses the "Maps"
 * array into a MapsAdapter when the document arrives.
 */
package fragments;

import androidx.recyclerview.widget.RecyclerView;

import com.ZenteRo.BoySkin.R;
import com.ZenteRo.BoySkin.ui.newui.ListMapActivityNew;

import app.browse.MapsAdapter;

import model.MapItem;

import org.json.JSONException;

/** Maps tab of the new home: maps in a grid of two, "see all" opens the new maps list. */
public final class MapsFragment extends ItemsFragment {

    public MapsFragment() {
        super(R.layout.fragment_maps, 2, ListMapActivityNew.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter(String json) throws JSONException {
        // requireActivity holds here because show is reached only while attached or directly from
        // onViewCreated.
        return new MapsAdapter(requireActivity(), MapItem.parse(json));
    }
}
