/*
 * Fills the old add-ons grid and opens the detail screen for a tapped add-on. The constructor
 * keeps the whole list in allItems and also publishes it as data.AddonList.items, the shared list
 * that shown() reads. Because AddonsFilter replaces only that shared list, the grid can change
 * while allItems stays whole.
 */
package adapters;

import android.content.Intent;

import browse.GridAdapter;

import com.ZenteRo.BoySkin.R;
import com.ZenteRo.BoySkin.ui.old.DetailBehaviorActivity;
import com.ZenteRo.BoySkin.ui.old.ListAddonsActivity;

import data.AddonList;

import java.util.ArrayList;
import java.util.List;

import model.AddonItem;

/**
 * Grid of the old add-ons list. data.AddonList.items is the list shown, which
 * DetailBehaviorActivity indexes with the tapped position; allItems keeps the full list for
 * AddonsFilter.
 */
public class AddonRepository extends GridAdapter<AddonItem> {

    public final ArrayList<AddonItem> allItems;

    public AddonRepository(ListAddonsActivity activity, ArrayList<AddonItem> addons) {
        super(activity, R.layout.map_list);
        this.allItems = addons;
        // Building this adapter resets any earlier filter result, since the shared list starts
        // again as the whole list.
        AddonList.items = addons;
    }

    @Override
    protected List<AddonItem> shown() {
        return AddonList.items;
    }

    @Override
    protected String nameOf(AddonItem addon) {
        return addon.title;
    }

    @Override
    protected String imageOf(AddonItem addon) {
        return addon.imageUrl;
    }

    @Override
    protected void open(AddonItem addon, int position) {
        // Only the position travels, so it must index the same AddonList.items the grid was
        // showing at the time of the tap.
        activity.startActivity(new Intent(activity, DetailBehaviorActivity.class).putExtra("position", position));
    }
}
