package browse;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZenteRo.BoySkin.R;
import com.ZenteRo.BoySkin.ui.newui.DetailSkinActivityNew;
import com.ZenteRo.BoySkin.ui.newui.ListSkinsctivityNew;
import com.squareup.picasso.Picasso;

import config.AdConfig;

import java.util.ArrayList;

import model.SkinItem;

/**
 * Grid of the new skins list. items is the full list, displayItems the one shown; a tap stores
 * the skin in AdConfig.skinName / skinUrl and opens DetailSkinActivityNew.
 */
public class SkinsNewAdapter extends RecyclerView.Adapter<SkinsNewAdapter.SkinViewHolder> {

    public final ArrayList<SkinItem> items;
    public ArrayList<SkinItem> displayItems;
    public final ListSkinsctivityNew activity;

    public SkinsNewAdapter(ListSkinsctivityNew activity, ArrayList<SkinItem> items) {
        this.activity = activity;
        this.items = items;
        this.displayItems = items;
    }

    @Override
    public SkinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.skins_list_old, parent, false);
        return new SkinViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SkinViewHolder holder, int position) {
        SkinItem skin = displayItems.get(position);
        holder.nameText.setText(skin.name);
        Picasso.get().load(skin.imageUrl).into(holder.iconView, null);
    }

    @Override
    public int getItemCount() {
        return displayItems.size();
    }

    /**
     * One grid cell; a tap chooses the skin at the cell's position in displayItems.
     */
    public class SkinViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView iconView;
        public View itemLayout;

        public SkinViewHolder(View itemView) {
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
                    SkinItem skin = displayItems.get(position);
                    AdConfig.skinName = skin.name;
                    AdConfig.skinUrl = skin.url;
                    Intent intent = new Intent(activity, DetailSkinActivityNew.class);
                    intent.putExtra("position", position);
                    activity.startActivity(intent);
                }
            });
        }
    }
}
