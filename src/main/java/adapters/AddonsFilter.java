/*
 * Filters add-on titles for either add-on list through NameFilter and hands the result to
 * whichever adapter it was built with. The constructor picks the full list to search: the old
 * adapter's allItems or the new adapter's static items.
 */
package adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.browse.AddonsNewAdapter;

import browse.NameFilter;

import data.AddonList;

import java.util.ArrayList;

import model.AddonItem;

/**
 * Search of both add-on lists: narrows data.AddonList.items (old list) or
 * AddonsNewAdapter.displayItems (new list) to the add-ons whose title contains the query.
 */
public class AddonsFilter extends NameFilter<AddonItem> {

    private final RecyclerView.Adapter<?> adapter;

    public AddonsFilter(AddonRepository adapter) {
        super(adapter == null ? null : adapter.allItems);
        this.adapter = adapter;
    }

    public AddonsFilter(AddonsNewAdapter adapter) {
        super(adapter == null ? null : AddonsNewAdapter.items);
        this.adapter = adapter;
    }

    @Override
    protected String nameOf(AddonItem item) {
        return item.title;
    }

    @Override
    protected void show(ArrayList<AddonItem> items) {
        // The adapter's type chooses which shared list receives the result, and anything that is
        // not an AddonRepository is taken as the new list.
        if (adapter instanceof AddonRepository) {
            AddonList.items = items;
        } else {
            AddonsNewAdapter.displayItems = items;
        }
        // The adapter is never null here, because a null adapter gives NameFilter a null list,
        // results.values stays null and publishResults never calls show.
        adapter.notifyDataSetChanged();
    }
}
