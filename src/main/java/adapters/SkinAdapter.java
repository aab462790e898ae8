/*
 * Fills the old skins grid and opens the detail screen for a tapped skin. skinList is static, so
 * every SkinAdapter shares it and other classes can read it without one. The most recently built
 * adapter decides its value, and code that replaces it changes the grid while allSkins keeps the
 * whole list.
 */
package adapters;

import android.content.Intent;

import browse.GridAdapter;

import com.ZenteRo.BoySkin.R;
import com.ZenteRo.BoySkin.ui.old.DetailSkinActivity;
import com.ZenteRo.BoySkin.ui.old.ListSkinsActivity;

import java.util.ArrayList;
import java.util.List;

import model.SkinItem;

/**
 * Grid of the old skins list. skinList is the list shown, which DetailSkinActivity indexes with
 * the tapped position; allSkins keeps the full list for SkinFilter.
 */
public class SkinAdapter extends GridAdapter<SkinItem> {

    public static ArrayList<SkinItem> skinList;
    public final ArrayList<SkinItem> allSkins;

    public SkinAdapter(ListSkinsActivity activity, ArrayList<SkinItem> skins) {
        super(activity, R.layout.skins_list_old);
        this.allSkins = skins;
        // Each new adapter points the shared list back at its full list, so an earlier filter no
        // longer applies.
        skinList = skins;
    }

    @Override
    protected List<SkinItem> shown() {
        return skinList;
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
        // The position belongs to the list shown, so while a filter is active it indexes skinList,
        // not allSkins.
        activity.startActivity(new Intent(activity, DetailSkinActivity.class).putExtra("position", position));
    }
}
