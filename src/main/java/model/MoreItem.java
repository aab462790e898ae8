/*
 * Holds one "More" entry and parses that array into a list in document order.
 */
package model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One entry of the "More" array: a titled image that opens a link. */
public class MoreItem {
    public int id;
    public String title;
    public String image;
    public String link;

    /** Reads the "More" array; one bad entry fails the whole list, as in ListMoreActivity. */
    public static ArrayList<MoreItem> parse(String json) throws JSONException {
        JSONArray array = new JSONObject(json).getJSONArray("More");
        ArrayList<MoreItem> items = new ArrayList<>();
        // An empty "More" array yields an empty list; a missing array throws.
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            MoreItem item = new MoreItem();
            // Unlike the skin, map and add-on items, the id is stored rather than only checked.
            item.id = object.getInt("id");
            item.title = object.getString("title");
            item.image = object.getString("image");
            item.link = object.getString("link");
            items.add(item);
        }
        return items;
    }
}
