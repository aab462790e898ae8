package adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ZenteRo.BoySkin.R;
import com.ZenteRo.BoySkin.ui.ListMoreActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import model.MoreItem;

/**
 * Grid of the "More" items: title and image; a tap opens the item's link in another app.
 */
public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.MoreViewHolder> {

    public final ArrayList<MoreItem> items;
    public final ListMoreActivity activity;

    public MoreAdapter(ListMoreActivity activity, ArrayList<MoreItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public MoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.map_list, parent, false);
        return new MoreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MoreViewHolder holder, int position) {
        MoreItem item = items.get(position);
        holder.nameText.setText(item.title);
        Picasso.get().load(item.image).into(holder.iconView, null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * One grid cell; a tap views the link of the item at the cell's position.
     */
    public class MoreViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView iconView;
        public View itemLayout;

        public MoreViewHolder(View itemView) {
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
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(position).link));
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(activity, "No app can open this link", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }
}
