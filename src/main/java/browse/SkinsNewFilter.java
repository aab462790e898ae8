/*
 * Searches the new skins by name through NameFilter, reading the adapter's full items list and
 * writing the result to its displayItems, then asks for a redraw. A null adapter passes a null
 * list, so show is never called.
 */
package browse;

import java.util.ArrayList;

import model.SkinItem;

/**
 * Search of the new skins list: sets SkinsNewAdapter.displayItems to the skins whose name
 * contains the query.
 */
public class SkinsNewFilter extends NameFilter<SkinItem> {

    private final SkinsNewAdapter adapter;

    public SkinsNewFilter(SkinsNewAdapter adapter) {
        super(adapter == null ? null : adapter.items);
        this.adapter = adapter;
    }

    @Override
    protected String nameOf(SkinItem item) {
        return item.name;
    }

    @Override
    protected void show(ArrayList<SkinItem> items) {
        adapter.displayItems = items;
        adapter.notifyDataSetChanged();
    }
}
