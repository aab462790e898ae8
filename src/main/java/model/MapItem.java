/*
 * Holds one map entry and parses the "Maps" array of the data document into a list in document
 * order, for the map screens and adapters.
 */
package model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One map of the "Maps" array: its name, the archive, the preview image and a description. */
public class MapItem {
    public String name;
    public String downloadUrl;
    public String imageUrl;
    public String description;

    /** Reads the "Maps" array; one bad entry fails the whole list, as in the screens. */
    public static ArrayList<MapItem> parse(String json) throws JSONException {
        JSONArray array = new JSONObject(json).getJSONArray("Maps");
        ArrayList<MapItem> maps = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            // Read and discarded, so an entry without an integer id fails the parse.
            obj.getInt("id");
            MapItem map = new MapItem();
            map.name = obj.getString("name_map");
            // The archive URL comes from "map_url"; a missing key throws, and no partial list is
            // returned.
            map.downloadUrl = obj.getString("map_url");
            map.imageUrl = obj.getString("view_map");
            map.description = obj.getString("des_map");
            maps.add(map);
        }
        return maps;
    }
}
