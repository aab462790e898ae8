package adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZenteRo.BoySkin.R;
import com.ZenteRo.BoySkin.ui.old.DetailBehaviorActivity;
import com.ZenteRo.BoySkin.ui.old.ListAddonsActivity;
import com.squareup.picasso.Picasso;

import data.AddonList;

import java.util.ArrayList;

import model.AddonItem;

/**
 * Grid of the old add-ons list. It shows data.AddonList.items, which DetailBehaviorActivity
 * indexes with the tapped position; allItems keeps the full list for AddonsFilter.
 */
public class AddonRepository extends RecyclerView.Adapter<AddonRepository.AddonViewHolder> {

    public final ArrayList<AddonItem> allItems;
    public final ListAddonsActivity activity;

    public AddonRepository(ListAddonsActivity activity, ArrayList<AddonItem> addons) {
        this.activity = activity;
        this.allItems = addons;
        AddonList.items = addons;
    }

    @Override
    public AddonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.map_list, parent, false);
        return new AddonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddonViewHolder holder, int position) {
        AddonItem addon = AddonList.items.get(position);
        holder.nameText.setText(addon.title);
        Picasso.get().load(addon.imageUrl).into(holder.iconView, null);
    }

    @Override
    public int getItemCount() {
        return AddonList.items.size();
    }

    /**
     * One grid cell; a tap opens the old add-on detail for the cell's position in AddonList.items.
     */
    public class AddonViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView iconView;
        public View itemLayout;

        public AddonViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.username);
            iconView = itemView.findViewById(R.id.imageView);
            itemLayout = itemView.findViewById(R.id.linearLayout);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getBindingAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(activity, DetailBehaviorActivity.class);
                    intent.putExtra("position", position);
                    activity.startActivity(intent);
                }
            });
        }
    }
}
