/*
 * Drives a map list screen from a static MapItem list, using the same map_list layout and view ids
 * as the addon adapters. Each bind wires a click that passes the chosen map to the detail screen
 * through AdConfig statics and a "position" extra. The click then dispatches an interstitial by
 * exact label match on AdConfig.selectedAdNetwork, passing the shared interval and counter values.
 * The adapter keeps no per-click state of its own, and any data crossing screens lives in
 * AdConfig. The context must be an Activity so that the ad calls can cast it.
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
import com.ZenteRo.BoySkin.ui.newui.DetailMapsActivityNew;

import ads.AdLoadHelper;

import config.AdConfig;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import model.MapItem;

/**
 * Lists maps from a static list. Tapping a row stores the name, archive and preview in AdConfig,
 * opens DetailMapsActivityNew, then runs the configured network's interstitial.
 */
public final class MapsAdapter extends RecyclerView.Adapter {

    /**
     * Launches the detail screen and, cast to Activity, hosts the interstitials.
     */
    public Context context;
    /**
     * Static, so every MapsAdapter shares one list. The constructor overwrites it for all
     * instances, and the last adapter built determines what each of them shows.
     */
    public static ArrayList<MapItem> items;

    /**
     * A FragmentActivity keeps the Activity casts in the click handler valid. The list is kept by
     * reference, not copied.
     */
    public MapsAdapter(FragmentActivity context, ArrayList<MapItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated unattached, because RecyclerView adds it to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.map_list, parent, false);

        return new MapViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) final int position) {
        // Holders come only from onCreateViewHolder, so this check passes for all of them and
        // skips any other holder type.
        if (holder instanceof MapViewHolder) {
            // The final position captured here is sent on click, which is why the RecyclerView
            // lint warning is suppressed.
            final MapItem item = items.get(position);
            MapViewHolder viewHolder = (MapViewHolder) holder;

            viewHolder.nameText.setText(item.name);
            // Picasso fills the icon asynchronously. The null callback means load results are not
            // reported.
            Picasso.get().load(item.imageUrl).into(viewHolder.iconView, null);
            // The listener is replaced on every bind, so a reused row always refers to its current
            // item.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Only three map fields are stored. They hold just the last
                    // clicked map and are overwritten before the detail screen starts.
                    AdConfig.itemName = item.name;
                    // The row shows name and imageUrl, while downloadUrl is stored here for the
                    // detail screen.
                    AdConfig.itemUrl = item.downloadUrl;
                    AdConfig.itemPreviewUrl = item.imageUrl;
                    Intent intent = new Intent(MapsAdapter.this.context, DetailMapsActivityNew.class);
                    intent.putExtra("position", position);
                    // This returns immediately, so the ad dispatch runs right after the launch
                    // within the same tap.
                    MapsAdapter.this.context.startActivity(intent);
                    // Show an ad from the configured network after opening the detail screen
                    switch (AdConfig.selectedAdNetwork){
                        case "ADMOB":
                            // This is the only call that also receives the five admobOption
                            // values.
                            AdLoadHelper.showAdmob((Activity) MapsAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval,
                                    AdConfig.interstitialCounter, AdConfig.admobOption1, AdConfig.admobOption2,
                                    AdConfig.admobOption3, AdConfig.admobOption4, AdConfig.admobOption5);
                            break;
                        // The two labels fall through to a single call.
                        case "APPLOVIN-D":
                        case "APPLOVIN-D-NB":
                            AdLoadHelper.showApplovinD((Activity) MapsAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "APPLOVIN-M":
                        case "APPLOVIN-M-NB":
                            AdLoadHelper.showApplovinM((Activity) MapsAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "ALIEN-M":
                            AdLoadHelper.showAlienM((Activity) MapsAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "ALIEN-V":
                            AdLoadHelper.showAlienV((Activity) MapsAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "FACEBOOK":
                            AdLoadHelper.showFacebook((Activity) MapsAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "UNITY":
                            // No ad is shown for this network
                            break;
                        case "IRON":
                            AdLoadHelper.showIron((Activity) MapsAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "MOPUB":
                            this.skipMopubAd(view);
                            break;
                        case "STARTAPP":
                            AdLoadHelper.showStartApp((Activity) MapsAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "GOOGLE-ADS":
                            AdLoadHelper.showGoogleAds((Activity) MapsAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                    }
                }

                // No ad is shown for this network
                private void skipMopubAd(View view){
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // items has to be set before layout, because a null list throws here.
        return items.size();
    }

    /**
     * Resolves the name, icon and clickable row views once per holder. All three ids must be
     * present in map_list.
     */
    public final class MapViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView iconView;
        public LinearLayout itemLayout;

        public MapViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.username);
            iconView = itemView.findViewById(R.id.imageView);
            itemLayout = itemView.findViewById(R.id.linearLayout);
        }
    }
}
