/*
 * Binds a static list of addon items to rows of the map_list layout, showing each title and
 * loading its image with Picasso. A click on a row copies the item's title and three URLs into
 * static AdConfig fields, starts DetailAddonsActivityNew with the row index as the "position"
 * extra, and then picks an interstitial call by matching AdConfig.selectedAdNetwork against fixed
 * labels. Item data therefore reaches the next screen through shared static state, and each later
 * click overwrites it. The context passed in must be an Activity, because every ad call casts it
 * to one.
 */
package app.browse;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ZenteRo.BoySkin.R;
import com.ZenteRo.BoySkin.ui.newui.DetailAddonsActivityNew;

import ads.AdLoadHelper;

import config.AdConfig;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import model.AddonItem;

public final class AddonsAdapter extends RecyclerView.Adapter {
    /**
     * Static, so all AddonsAdapter instances share it. The constructor's assignment replaces the
     * list for every instance, and the most recently constructed adapter decides what all of them
     * bind and count.
     */
    public static ArrayList<AddonItem> items;
    /**
     * Used both to start the detail activity and, cast to Activity, as the host passed to each
     * interstitial call.
     */
    public Context context;

    /**
     * Taking a FragmentActivity keeps the later Activity casts valid. The list is stored by
     * reference, so changes to it appear once RecyclerView is notified and rebinds.
     */
    public AddonsAdapter(FragmentActivity context, ArrayList<AddonItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false leaves the row unattached, because RecyclerView adds item views to the
        // parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.map_list, parent, false);

        return new AddonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Every holder this adapter creates is an AddonViewHolder, so this check only lets other
        // holder types pass through unchanged.
        if (holder instanceof AddonViewHolder) {
            // The click later sends this final position as it stood at bind time. That captured
            // value is why the RecyclerView lint warning is suppressed on the parameter.
            final AddonItem item = items.get(position);
            AddonViewHolder viewHolder = (AddonViewHolder) holder;

            viewHolder.nameText.setText(item.title);
            // Picasso loads asynchronously into the icon. The null callback means nothing is
            // notified when the load succeeds or fails.
            Picasso.get().load(item.imageUrl).into(viewHolder.iconView, null);
            // A fresh listener is set on every bind and replaces the one from the holder's
            // previous item, so a recycled row acts on the item it currently shows.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Apart from the position extra, these static fields are the only item data
                    // handed on. They are written before startActivity and hold the values from
                    // the last click.
                    AdConfig.title = item.title;
                    AdConfig.downloadUrl = item.zipUrl;
                    AdConfig.packUrl = item.mcpackUrl;
                    // The image URL is stored in detailUrl. The same URL is already used for the
                    // row icon.
                    AdConfig.detailUrl = item.imageUrl;
                    Intent intent = new Intent(context, DetailAddonsActivityNew.class);
                    intent.putExtra("position", position);
                    // startActivity returns at once, so the ad dispatch below runs in the same
                    // click handler while the detail screen is launching.
                    context.startActivity(intent);
                    // Show an ad from the configured network after opening the detail screen
                    switch (AdConfig.selectedAdNetwork){
                        // A String switch compares with equals, so a label must match exactly,
                        // including case. A value that matches no label shows no ad, and a null
                        // value throws NullPointerException.
                        case "ADMOB":
                            // This network's call is the only one that also receives the five
                            // admobOption values. The others get only the two unit ids, the
                            // interval and the counter.
                            AdLoadHelper.showAdmob((Activity) AddonsAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval,
                                    AdConfig.interstitialCounter, AdConfig.admobOption1, AdConfig.admobOption2,
                                    AdConfig.admobOption3, AdConfig.admobOption4, AdConfig.admobOption5);
                            break;
                        // Both labels fall through to the same call, so the "-NB" form behaves
                        // identically here.
                        case "APPLOVIN-D":
                        case "APPLOVIN-D-NB":
                            AdLoadHelper.showApplovinD((Activity) AddonsAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "APPLOVIN-M":
                        case "APPLOVIN-M-NB":
                            AdLoadHelper.showApplovinM((Activity) AddonsAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "ALIEN-M":
                            AdLoadHelper.showAlienM((Activity) AddonsAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "ALIEN-V":
                            AdLoadHelper.showAlienV((Activity) AddonsAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "FACEBOOK":
                            AdLoadHelper.showFacebook((Activity) AddonsAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "UNITY":
                            this.skipUnityAd(view);
                            break;
                        case "IRON":
                           AdLoadHelper.showIron((Activity) AddonsAdapter.this.context, AdConfig.mainInterstitialId,
                                   AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                        break;
                        case "MOPUB":
                            this.skipMopubAd(view);
                            break;
                        case "STARTAPP":
                            AdLoadHelper.showStartApp((Activity) AddonsAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "GOOGLE-ADS":
                            AdLoadHelper.showGoogleAds((Activity) AddonsAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval,AdConfig.interstitialCounter);
                            break;
                    }
                }

                // No ad is shown for this network
                private void skipUnityAd(View view){
                }

                // No ad is shown for this network
                private void skipMopubAd(View view){
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // There is no null check here, so items must be assigned before RecyclerView asks for the
        // count.
        return items.size();
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. It finds the three views
     * once, when it is created, so binding does not repeat the lookups.
     */
    public final class AddonViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView iconView;
        public LinearLayout itemLayout;

        public AddonViewHolder(View itemView) {
            super(itemView);
            // These ids must exist in map_list. A missing id leaves the field null, and binding
            // then fails with NullPointerException.
            nameText = itemView.findViewById(R.id.username);
            iconView = itemView.findViewById(R.id.imageView);
            itemLayout = itemView.findViewById(R.id.linearLayout);
        }
    }
}
