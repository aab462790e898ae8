package adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ZenteRo.BoySkin.R;
import com.ZenteRo.BoySkin.ui.old.DetailSkinActivity;
import com.ZenteRo.BoySkin.ui.old.ListSkinsActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import model.SkinItem;

/**
 * Grid of the old skins list. skinList is the list shown, which DetailSkinActivity indexes with
 * the tapped position; allSkins keeps the full list for SkinFilter.
 */
public class SkinAdapter extends RecyclerView.Adapter<SkinAdapter.SkinViewHolder> {

    public static ArrayList<SkinItem> skinList;
    public final ArrayList<SkinItem> allSkins;
    public final ListSkinsActivity activity;

    public SkinAdapter(ListSkinsActivity activity, ArrayList<SkinItem> skins) {
        this.activity = activity;
        this.allSkins = skins;
        skinList = skins;
    }

    @Override
    public SkinViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.skins_list_old, parent, false);
        return new SkinViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SkinViewHolder holder, int position) {
        SkinItem skin = skinList.get(position);
        holder.nameText.setText(skin.name);
        Picasso.get().load(skin.imageUrl).into(holder.iconView, null);
    }

    @Override
    public int getItemCount() {
        return skinList.size();
    }

    /**
     * One grid cell; a tap opens the old skin detail for the cell's position in skinList.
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
                    Intent intent = new Intent(activity, DetailSkinActivity.class);
                    intent.putExtra("position", position);
                    activity.startActivity(intent);
                }
            });
        }
    }
}
