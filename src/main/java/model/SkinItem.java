/*
 * Holds one skin's URLs and parses the "Skin" array into a list in document order.
 */
package model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One skin of the "Skin" array: its name, the skin PNG and the image shown in the lists. */
public class SkinItem {
    public String name;
    public String url;
    public String imageUrl;

    /**
     * Reads the "Skin" array of the data document. Like the screens' asset reading, every entry
     * needs an integer id and all keys, and one bad entry fails the whole list.
     */
    public static ArrayList<SkinItem> parse(String json) throws JSONException {
        JSONArray array = new JSONObject(json).getJSONArray("Skin");
        ArrayList<SkinItem> skins = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            // Only the check matters; the id is not stored.
            obj.getInt("id");
            SkinItem skin = new SkinItem();
            skin.name = obj.getString("name_skin");
            // "skin_url" feeds url and "view_skin" feeds imageUrl.
            skin.url = obj.getString("skin_url");
            skin.imageUrl = obj.getString("view_skin");
            skins.add(skin);
        }
        return skins;
    }
}
