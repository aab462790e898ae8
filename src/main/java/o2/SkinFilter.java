/*
 * Connects NameFilter to the old skins grid. It searches the adapter's full allSkins list and
 * publishes each result by swapping the static SkinAdapter.skinList and refreshing.
 */
package o2;

import adapters.SkinAdapter;

import browse.NameFilter;

import java.util.ArrayList;

import model.SkinItem;

/**
 * Search of the old skins list: narrows SkinAdapter.skinList to the skins whose name contains
 * the query.
 */
public class SkinFilter extends NameFilter<SkinItem> {

    private final SkinAdapter adapter;

    public SkinFilter(SkinAdapter adapter) {
        super(adapter == null ? null : adapter.allSkins);
        this.adapter = adapter;
    }

    @Override
    protected String nameOf(SkinItem item) {
        return item.name;
    }

    @Override
    protected void show(ArrayList<SkinItem> items) {
        // Assigns a new list instead of editing the old one, so allSkins keeps every skin for
        // later queries.
        SkinAdapter.skinList = items;
        adapter.notifyDataSetChanged();
    }
}
