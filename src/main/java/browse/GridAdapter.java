/*
 * Base for the app's image grids: subclasses supply the list, each item's name and image URL, and
 * what a tap does, while this class inflates, binds and routes clicks. Binding, counting and
 * clicks all read shown() at the moment of use, so pointing the list elsewhere and calling
 * notifyDataSetChanged is enough to refresh the grid.
 */
package browse;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZenteRo.BoySkin.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A grid of named images (R.id.username, R.id.imageView in R.id.linearLayout). A tap hands the
 * tapped item and its position in the list shown to {@link #open}; a tap while the grid is
 * being redrawn after a filter is ignored.
 */
public abstract class GridAdapter<T> extends RecyclerView.Adapter<GridAdapter<T>.ItemViewHolder> {

    public final Activity activity;
    /**
     * Layout inflated for every cell, which must contain the three ids the holder looks up.
     */
    private final int rowLayout;

    protected GridAdapter(Activity activity, int rowLayout) {
        this.activity = activity;
        this.rowLayout = rowLayout;
    }

    /** The list the grid shows now. */
    protected abstract List<T> shown();

    protected abstract String nameOf(T item);

    protected abstract String imageOf(T item);

    protected abstract void open(T item, int position);

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, and the parent is still
        // passed so the row's layout params are kept.
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        T item = shown().get(position);
        holder.nameText.setText(nameOf(item));
        // Picasso loads the image in the background and sets it when ready; the null callback
        // means success and failure are not reported.
        Picasso.get().load(imageOf(item)).into(holder.iconView, null);
    }

    @Override
    public int getItemCount() {
        return shown().size();
    }

    /** One grid cell. */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final ImageView iconView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.username);
            iconView = itemView.findViewById(R.id.imageView);
            // The listener is set once per holder and reads the position at tap time, so a
            // recycled holder opens the item it shows now.
            itemView.findViewById(R.id.linearLayout).setOnClickListener(view -> {
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    open(shown().get(position), position);
                }
            });
        }
    }
}
