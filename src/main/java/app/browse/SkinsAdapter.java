/*
 * Backs a skins list screen with a static SkinItem list, inflating the skins_list_old layout but
 * reading the same three view ids as the map and addon adapters. Each bind attaches a click
 * handler that records the skin in AdConfig, starts the detail screen with the row index, and
 * dispatches an interstitial by exact match on AdConfig.selectedAdNetwork. No state is kept
 * between clicks apart from those AdConfig fields. Because the list is static, a newly constructed
 * adapter changes what every SkinsAdapter instance binds.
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
import com.ZenteRo.BoySkin.ui.newui.DetailSkinActivityNew;

import ads.AdLoadHelper;

import config.AdConfig;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import model.SkinItem;

/**
 * Lists skins from a static list. Tapping a row stores the skin's name and URL in AdConfig,
 * opens DetailSkinActivityNew, then runs the configured network's interstitial.
 */
public final class SkinsAdapter extends RecyclerView.Adapter {

    /**
     * Starts DetailSkinActivityNew and, cast to Activity, hosts every interstitial call.
     */
    public Context context;
    /**
     * Shared by all instances, so constructing another SkinsAdapter replaces the list the others
     * bind and count.
     */
    public static ArrayList<SkinItem> items;

    /**
     * The FragmentActivity parameter guarantees that the Activity casts in the click handler
     * succeed. The list is held by reference.
     */
    public SkinsAdapter(FragmentActivity context, ArrayList<SkinItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // skins_list_old must define username, imageView and linearLayout, which SkinViewHolder
        // looks up.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.skins_list_old, parent, false);

        return new SkinViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint({"RecyclerView"}) final int position) {
        // Every holder made here is a SkinViewHolder, so other holder types are left untouched.
        if (holder instanceof SkinViewHolder) {
            // This position is frozen into the click listener below, hence the suppressed
            // RecyclerView lint warning.
            final SkinItem item = items.get(position);
            SkinViewHolder viewHolder = (SkinViewHolder) holder;

            viewHolder.nameText.setText(item.name);
            // Asynchronous image load. The null callback means success and failure go unreported.
            Picasso.get().load(item.imageUrl).into(viewHolder.iconView, null);
            // The listener is replaced on each bind so that it always matches the row's current
            // skin.
            viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the name and URL are stored, and each click overwrites the
                    // previous skin's values before the detail screen starts.
                    AdConfig.skinName = item.name;
                    // url goes into skinUrl, while the row icon uses imageUrl.
                    AdConfig.skinUrl = item.url;
                    Intent intent = new Intent(SkinsAdapter.this.context,
                            DetailSkinActivityNew.class);
                    intent.putExtra("position", position);
                    // The launch does not block, so the ad dispatch below follows immediately in
                    // the same tap.
                    SkinsAdapter.this.context.startActivity(intent);
                    // Show an ad from the configured network after opening the detail screen
                    switch (AdConfig.selectedAdNetwork){
                        case "ADMOB":
                            // The only branch that also passes the five admobOption values.
                            AdLoadHelper.showAdmob((Activity) SkinsAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval,
                                    AdConfig.interstitialCounter, AdConfig.admobOption1, AdConfig.admobOption2,
                                    AdConfig.admobOption3, AdConfig.admobOption4, AdConfig.admobOption5);
                            break;
                        // Two labels share one call.
                        case "APPLOVIN-D":
                        case "APPLOVIN-D-NB":
                            AdLoadHelper.showApplovinD((Activity) SkinsAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "APPLOVIN-M":
                        case "APPLOVIN-M-NB":
                            AdLoadHelper.showApplovinM((Activity) SkinsAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "ALIEN-M":
                            AdLoadHelper.showAlienM((Activity) SkinsAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "ALIEN-V":
                            AdLoadHelper.showAlienV((Activity) SkinsAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "FACEBOOK":
                            AdLoadHelper.showFacebook((Activity) SkinsAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "UNITY":
                            this.skipUnityAd(view);
                            break;
                        case "IRON":
                            AdLoadHelper.showIron((Activity) SkinsAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "MOPUB":
                            this.skipMopubAd(view);
                            break;
                        case "STARTAPP":
                            AdLoadHelper.showStartApp((Activity) SkinsAdapter.this.context, AdConfig.mainInterstitialId,
                                    AdConfig.backupInterstitialId, AdConfig.interstitialInterval, AdConfig.interstitialCounter);
                            break;
                        case "GOOGLE-ADS":
                            AdLoadHelper.showGoogleAds((Activity) SkinsAdapter.this.context, AdConfig.mainInterstitialId,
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
        // items must be assigned before the first layout pass, because a null list throws here.
        return items.size();
    }

    /**
     * Holds the three views found once at creation. It is an inner class, so it also references
     * its adapter.
     */
    public final class SkinViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView iconView;
        public LinearLayout itemLayout;

        public SkinViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.username);
            iconView = itemView.findViewById(R.id.imageView);
            itemLayout = itemView.findViewById(R.id.linearLayout);
        }
    }
}
