/*
 * Connects NameFilter to the old maps grid. It filters over the adapter's full list and publishes
 * each result by swapping MapAdapter.maps and refreshing the grid.
 */
package o2;

import browse.NameFilter;

import java.util.ArrayList;

import model.MapItem;

/**
 * Search of the old maps list: narrows MapAdapter.maps to the maps whose name contains the
 * query.
 */
public class MapFilter extends NameFilter<MapItem> {

    private final MapAdapter adapter;

    public MapFilter(MapAdapter adapter) {
        super(adapter == null ? null : adapter.allMaps);
        this.adapter = adapter;
    }

    @Override
    protected String nameOf(MapItem item) {
        return item.name;
    }

    @Override
    protected void show(ArrayList<MapItem> items) {
        // Replaces the static list rather than editing it, so the full list stays intact for the
        // next query.
        MapAdapter.maps = items;
        adapter.notifyDataSetChanged();
    }
}
