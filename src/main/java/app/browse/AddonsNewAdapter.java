/*
 * Shows addon items in map_list rows and, on a click, copies the item's title and URLs into
 * AdConfig statics, opens DetailAddonsActivityNew with the row position, and triggers the
 * interstitial chosen by AdConfig.selectedAdNetwork. It keeps two static lists that the
 * constructor points at the same object. Binding and counting read only displayItems, and items is
 * never read in this class. Because both lists are static, constructing a new adapter redirects
 * every existing instance to the new list. The context must be an Activity so that the ad calls'
 * casts succeed.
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

import androidx.recyclerview.widget.RecyclerView;

import com.ZenteRo.BoySkin.R;
import com.ZenteRo.BoySkin.ui.newui.DetailAddonsActivityNew;

import ads.AdLoadHelper;

import config.AdConfig;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import model.AddonItem;

public final class AddonsNewAdapter extends RecyclerView.Adapter {
    /**
     * Assigned the same reference as displayItems and otherwise not read in this class.
     */
    public static ArrayList<AddonItem> items;
    /**
     * The source of every bound row and of the count. It starts as the same object as items, so a
     * change made through either field is visible through both until one of them is reassigned.
     */
    public static ArrayList<AddonItem> displayItems;
    public Context context;

    /**
     * Any Context is accepted here. However, the click handler casts it to Activity, so a
     * non-Activity context throws ClassCastException on the first tap.
     */
    public AddonsNewAdapter(Context context, ArrayList<AddonItem> items) {
        this.items = items;
        this.displayItems = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // false leaves attaching the row to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.map_list, parent, false);

        return new AddonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof AddonViewHolder) {
            // Reads the same list that getItemCount sizes, so the positions RecyclerView requests
            // stay within the counted range.
            final AddonItem addon = displayItems.get(position);
            AddonViewHolder viewHolder = (AddonViewHolder) holder;
            viewHolder.nameText.setText(addon.title);
            // Asynchronous load into the icon, with no callback for success or failure.
            Picasso.get().load(addon.imageUrl).into(viewHolder.iconView, null);
            // Rebinding replaces the listener, so a recycled row opens the item it currently
            // shows, not an earlier one.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Static hand-off fields, overwritten on every click. The intent carries only
                    // the index.
                    AdConfig.title = addon.title;
                    AdConfig.downloadUrl = addon.zipUrl;
                    AdConfig.packUrl = addon.mcpackUrl;
                    AdConfig.detailUrl = addon.imageUrl;
                    Intent intent = new Intent(context, DetailAddonsActivityNew.class);
                    // The index captured at bind time, not a fresh lookup at click time.
                    intent.putExtra("position", position);
                    context.startActivity(intent);
                    // Show an ad from the configured network after opening the detail screen
                    switch (AdConfig.selectedAdNetwork){
                        case "ADMOB":
                            // Only this branch passes the five admobOption values in addition to
                            // the ids, interval and counter.
                            AdLoadHelper.showAdmob((Activity) AddonsNewAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval,
                                    AdConfig.interstitialCounter, AdConfig.admobOption1, AdConfig.admobOption2,
                                    AdConfig.admobOption3, AdConfig.admobOption4, AdConfig.admobOption5);
                            break;
                        // The two labels share one call.
                        case "APPLOVIN-D":
                        case "APPLOVIN-D-NB":
                            AdLoadHelper.showApplovinD((Activity) AddonsNewAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "APPLOVIN-M":
                        case "APPLOVIN-M-NB":
                            AdLoadHelper.showApplovinM((Activity) AddonsNewAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "ALIEN-M":
                            AdLoadHelper.showAlienM((Activity) AddonsNewAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "ALIEN-V":
                            AdLoadHelper.showAlienV((Activity) AddonsNewAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "FACEBOOK":
                            AdLoadHelper.showFacebook((Activity) AddonsNewAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "UNITY":
                            // No ad is shown for this network
                            break;
                        case "IRON":
                            AdLoadHelper.showIron((Activity) AddonsNewAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "MOPUB":
                            // No ad is shown for this network
                            break;
                        case "STARTAPP":
                            AdLoadHelper.showStartApp((Activity) AddonsNewAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "GOOGLE-ADS":
                            AdLoadHelper.showGoogleAds((Activity) AddonsNewAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval,AdConfig.interstitialCounter);
                            break;
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
       // A null displayItems yields zero rows rather than an exception, so an adapter built with a
       // null list simply renders empty.
       return displayItems == null ? 0 : displayItems.size();
    }

    /**
     * Caches the three views found in map_list once per holder. The ids are the same ones the
     * other adapters use.
     */
    public final class AddonViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView iconView;
        public LinearLayout itemLayout;

        public AddonViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.username);
            iconView = itemView.findViewById(R.id.imageView);
            itemLayout = itemView.findViewById(R.id.linearLayout);
        }
    }
}
