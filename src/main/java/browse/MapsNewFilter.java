/*
 * Narrows the new maps list by name through NameFilter, reading the static MapsNewAdapter.items
 * and writing the result into the static displayItems before asking for a redraw. A null adapter
 * gives a null list, so show is never reached.
 */
package browse;

import app.browse.MapsNewAdapter;

import java.util.ArrayList;

import model.MapItem;

/**
 * Search of the new maps list: sets MapsNewAdapter.displayItems to the maps whose name contains
 * the query, leaving MapsNewAdapter.items whole.
 */
public class MapsNewFilter extends NameFilter<MapItem> {

    private final MapsNewAdapter adapter;

    public MapsNewFilter(MapsNewAdapter adapter) {
        super(adapter == null ? null : MapsNewAdapter.items);
        this.adapter = adapter;
    }

    @Override
    protected String nameOf(MapItem item) {
        return item.name;
    }

    @Override
    protected void show(ArrayList<MapItem> items) {
        MapsNewAdapter.displayItems = items;
        adapter.notifyDataSetChanged();
    }
}
