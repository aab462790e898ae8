/*
 * Fills the new skins grid from displayItems, which starts as the same list object as items.
 * SkinsNewFilter later points displayItems at new lists and never edits items, so items stays the
 * filter's full source.
 */
package browse;

import android.content.Intent;

import com.ZenteRo.BoySkin.R;
import com.ZenteRo.BoySkin.ui.newui.DetailSkinActivityNew;
import com.ZenteRo.BoySkin.ui.newui.ListSkinsctivityNew;

import config.AdConfig;

import java.util.ArrayList;
import java.util.List;

import model.SkinItem;

/**
 * Grid of the new skins list. items is the full list, displayItems the one shown; a tap stores
 * the skin in AdConfig.skinName / skinUrl and opens DetailSkinActivityNew.
 */
public class SkinsNewAdapter extends GridAdapter<SkinItem> {

    public final ArrayList<SkinItem> items;
    public ArrayList<SkinItem> displayItems;

    public SkinsNewAdapter(ListSkinsctivityNew activity, ArrayList<SkinItem> items) {
        super(activity, R.layout.skins_list_old);
        this.items = items;
        this.displayItems = items;
    }

    @Override
    protected List<SkinItem> shown() {
        return displayItems;
    }

    @Override
    protected String nameOf(SkinItem skin) {
        return skin.name;
    }

    @Override
    protected String imageOf(SkinItem skin) {
        return skin.imageUrl;
    }

    @Override
    protected void open(SkinItem skin, int position) {
        // These fields are static, so the latest tap overwrites any earlier choice, and they are
        // set before the detail screen starts.
        AdConfig.skinName = skin.name;
        AdConfig.skinUrl = skin.url;
        activity.startActivity(new Intent(activity, DetailSkinActivityNew.class).putExtra("position", position));
    }
}
