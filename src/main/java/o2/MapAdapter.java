/*
 * Binds MapItem names and images into the old maps grid through GridAdapter and opens the detail
 * screen for a tapped map. The list it shows lives in a static field that MapFilter replaces and
 * DetailMapsActivity reads, so all three share that state.
 */
package o2;

import android.content.Intent;

import browse.GridAdapter;

import com.ZenteRo.BoySkin.R;
import com.ZenteRo.BoySkin.ui.old.DetailMapsActivity;
import com.ZenteRo.BoySkin.ui.old.ListMapActivity;

import java.util.ArrayList;
import java.util.List;

import model.MapItem;

/**
 * Grid of the old maps list. maps is the list shown, which DetailMapsActivity indexes with the
 * tapped position; allMaps keeps the full list for MapFilter.
 */
public class MapAdapter extends GridAdapter<MapItem> {

    /**
     * Static, so a new adapter replaces it for every reader. After a search it holds the filtered
     * list, and positions from this grid index that list.
     */
    public static ArrayList<MapItem> maps;
    public final ArrayList<MapItem> allMaps;

    public MapAdapter(ListMapActivity activity, ArrayList<MapItem> maps) {
        super(activity, R.layout.map_list);
        // Both fields start as the same list object; MapFilter assigns new lists to maps, so
        // allMaps keeps the full contents.
        this.allMaps = maps;
        MapAdapter.maps = maps;
    }

    @Override
    protected List<MapItem> shown() {
        return maps;
    }

    @Override
    protected String nameOf(MapItem map) {
        return map.name;
    }

    @Override
    protected String imageOf(MapItem map) {
        return map.imageUrl;
    }

    @Override
    protected void open(MapItem map, int position) {
        // Only the position is passed, and the detail screen looks the map up in MapAdapter.maps,
        // so that list must not change between the tap and the lookup.
        activity.startActivity(new Intent(activity, DetailMapsActivity.class).putExtra("position", position));
    }
}
