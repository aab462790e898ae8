/*
 * Holds the fields of one add-on entry and turns the data document's "Addons" array into a list of
 * them, in document order.
 */
package model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One add-on of the "Addons" array: its title, the whole archive, the behaviour and resource
 * packs, the preview image and a description.
 */
public class AddonItem {
    public String title;
    public String zipUrl;
    public String mcpackUrl;
    public String secondMcpackUrl;
    public String imageUrl;
    public String description;

    /** Reads the "Addons" array; one bad entry fails the whole list, as in the screens. */
    public static ArrayList<AddonItem> parse(String json) throws JSONException {
        // getJSONArray throws if "Addons" is missing or is not an array; an empty array yields an
        // empty list.
        JSONArray array = new JSONObject(json).getJSONArray("Addons");
        ArrayList<AddonItem> addons = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.getJSONObject(i);
            // The id value is not kept. The call only makes an entry fail with a JSONException
            // when id is missing or not an integer.
            obj.getInt("id");
            AddonItem addon = new AddonItem();
            addon.title = obj.getString("name_add");
            addon.zipUrl = obj.getString("add_url");
            // mcpackUrl comes from "addB_url" and secondMcpackUrl from "addR_url"; every key is
            // required, and getString throws on a missing one.
            addon.mcpackUrl = obj.getString("addB_url");
            addon.secondMcpackUrl = obj.getString("addR_url");
            addon.imageUrl = obj.getString("view_add");
            addon.description = obj.getString("des_add");
            addons.add(addon);
        }
        return addons;
    }
}
