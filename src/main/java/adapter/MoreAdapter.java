/*
 * Shows the More items as a grid of titles and images and, on a tap, asks Android to view the
 * item's link. GridAdapter reads everything through shown(), which returns the very list passed
 * in, so the grid follows that list object.
 */
package adapter;

import android.content.Intent;
import android.net.Uri;

import browse.GridAdapter;

import com.ZenteRo.BoySkin.R;
import com.ZenteRo.BoySkin.ui.ListMoreActivity;

import java.util.ArrayList;
import java.util.List;

import model.MoreItem;

/** Grid of the "More" items: title and image; a tap opens the item's link in another app. */
public class MoreAdapter extends GridAdapter<MoreItem> {

    public final ArrayList<MoreItem> items;

    public MoreAdapter(ListMoreActivity activity, ArrayList<MoreItem> items) {
        super(activity, R.layout.map_list);
        this.items = items;
    }

    @Override
    protected List<MoreItem> shown() {
        return items;
    }

    @Override
    protected String nameOf(MoreItem item) {
        return item.title;
    }

    @Override
    protected String imageOf(MoreItem item) {
        return item.image;
    }

    @Override
    protected void open(MoreItem item, int position) {
        // The position is not needed here, because the link travels inside the intent itself.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.link)));
    }
}
