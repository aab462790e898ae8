package o2;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZenteRo.BoySkin.R;
import com.ZenteRo.BoySkin.ui.old.DetailMapsActivity;
import com.ZenteRo.BoySkin.ui.old.ListMapActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import model.MapItem;

/**
 * Grid of the old maps list. maps is the list shown, which DetailMapsActivity indexes with the
 * tapped position; allMaps keeps the full list for MapFilter.
 */
public class MapAdapter extends RecyclerView.Adapter<MapAdapter.MapViewHolder> {

    public static ArrayList<MapItem> maps;
    public final ArrayList<MapItem> allMaps;
    public final ListMapActivity activity;

    public MapAdapter(ListMapActivity activity, ArrayList<MapItem> maps) {
        this.activity = activity;
        this.allMaps = maps;
        MapAdapter.maps = maps;
    }

    @Override
    public MapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.map_list, parent, false);
        return new MapViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MapViewHolder holder, int position) {
        MapItem map = maps.get(position);
        holder.nameText.setText(map.name);
        Picasso.get().load(map.imageUrl).into(holder.iconView, null);
    }

    @Override
    public int getItemCount() {
        return maps.size();
    }

    /**
     * One grid cell; a tap opens the old map detail for the cell's position in maps.
     */
    public class MapViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView iconView;
        public View itemLayout;

        public MapViewHolder(View itemView) {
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
                    Intent intent = new Intent(activity, DetailMapsActivity.class);
                    intent.putExtra("position", position);
                    activity.startActivity(intent);
                }
            });
        }
    }
}
