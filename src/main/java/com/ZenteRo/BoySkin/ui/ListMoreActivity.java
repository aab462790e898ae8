/*
 * Shows a three-column grid of more-items under a banner ad. When the device reports an active,
 * available network, the list is requested through a LoadRequest queued on the shared TaskRunner,
 * and a progress dialog is handed to the response listener. Otherwise the items are parsed from a
 * bundled JSON asset and bound to a MoreAdapter right here. The banner network is then chosen from
 * the static AdConfig, whichever path loaded the list.
 */
package com.ZenteRo.BoySkin.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZenteRo.BoySkin.R;

import adapter.MoreAdapter;

import ads.AdLoader2;
import ads.AdLoaderFallback;

import callback.MoreErrorListener;
import callback.MoreResponseListener;

import config.AdConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import model.MoreItem;

import network.LoadRequest;
import network.TaskRunner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListMoreActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * Raw list of MoreItem objects; this class fills it only on the offline path.
     */
    public ArrayList items;
    /**
     * Created here only on the offline path.
     */
    public MoreAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Three columns per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(mLayoutManager);

        ImageView imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        items = new ArrayList();

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // All three checks must pass. A null active network, such as when no network is up, sends
        // control to the asset branch.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();

        if (isConnected) {
            // This class never dismisses the dialog; only the response listener receives it.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            MoreResponseListener listener = new MoreResponseListener(this, progressDialog);
            MoreErrorListener errorListener = new MoreErrorListener(this);

            LoadRequest loadRequest = new LoadRequest(listener, errorListener);
            TaskRunner.getInstance(ListMoreActivity.this).addToRequestQueue(loadRequest);
        } else {
            // Without a connection the list is read from the bundled asset
            String json    = null;
            JSONObject jsonObject    = null;
            try {
                // The asset must be packaged with the app. A missing asset raises IOException,
                // which is only logged, so json stays null.
                InputStream inputStream = getAssets().open("skin_craft.json");

                // The whole asset is read with one read() call into a buffer whose size comes from
                // available().
                int size = inputStream.available();
                byte[] buffer = new byte[size];
                inputStream.read(buffer);
                inputStream.close();
                json = new String(buffer, "UTF-8");
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // The JSON must be an object with a "More" array, and each element needs id as an
                // int plus title, image and link. Any missing or mistyped key ends the loop and
                // shows the exception text in a toast.
                jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("More");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    MoreItem item = new MoreItem();

                    item.id = object.getInt("id");
                    item.title = object.getString("title");
                    item.image = object.getString("image");
                    item.link = object.getString("link");

                    items.add(item);
                }

                // The adapter is built only after the loop finishes, so a failure at any element
                // leaves the grid empty rather than partly filled.
                adapter = new MoreAdapter(ListMoreActivity.this, items);
                recyclerView.setAdapter(adapter);

            } catch (JSONException e) {
                Toast.makeText(ListMoreActivity.this, e.toString(), Toast.LENGTH_LONG).show();
            }
        }

        RelativeLayout layAds = findViewById(R.id.layAds);
        // Chooses the banner loader from AdConfig.adNetwork, and a value matching no case loads no
        // banner; a null value throws NullPointerException at the switch. Where two loaders exist,
        // bannerIdSource "1" selects AdLoader2 with the primary IDs, and any other value selects
        // AdLoaderFallback with the alt IDs.
        switch (AdConfig.adNetwork) {
            case "ADMOB": {
                // Both AdMob loaders also receive the five extra AdMob settings.
                if (AdConfig.bannerIdSource.equals("1"))
                    AdLoader2.loadAdmob(this, layAds, AdConfig.adOption, AdConfig.bannerId, AdConfig.secondBannerId, AdConfig.admobExtraOne, AdConfig.admobExtraTwo, AdConfig.admobExtraThree, AdConfig.admobExtraFour, AdConfig.admobExtraFive);
                else
                    AdLoaderFallback.loadAdmob(this, layAds, AdConfig.adOption, AdConfig.altBannerId, AdConfig.altSecondBannerId, AdConfig.admobExtraOne, AdConfig.admobExtraTwo, AdConfig.admobExtraThree, AdConfig.admobExtraFour, AdConfig.admobExtraFive);
                break;
            }
            // StartApp receives only the second banner ID, from either the primary set or the alt
            // set.
            case "STARTAPP": {
                if (AdConfig.bannerIdSource.equals("1"))
                    AdLoader2.loadStartApp(this, layAds, AdConfig.adOption, AdConfig.secondBannerId);
                else
                    AdLoaderFallback.loadStartApp(this, layAds, AdConfig.adOption, AdConfig.altSecondBannerId);
                break;
            }
            case "FACEBOOK": {
                if (AdConfig.bannerIdSource.equals("1"))
                    AdLoader2.loadFacebook(this, layAds, AdConfig.adOption, AdConfig.bannerId, AdConfig.secondBannerId);
                else
                    AdLoaderFallback.loadFacebook(this, layAds, AdConfig.adOption, AdConfig.altBannerId, AdConfig.altSecondBannerId);
                break;
            }
            case "APPLOVIN-M": {
                if (AdConfig.bannerIdSource.equals("1"))
                    AdLoader2.loadApplovinM(this, layAds, AdConfig.adOption, AdConfig.bannerId, AdConfig.secondBannerId);
                else
                    AdLoaderFallback.loadApplovinM(this, layAds, AdConfig.adOption, AdConfig.altBannerId, AdConfig.altSecondBannerId);
                break;
            }
            // APPLOVIN-D, GOOGLE-ADS, IRON and ALIEN-V have only AdLoader2 and ignore
            // bannerIdSource.
            case "APPLOVIN-D": {
                AdLoader2.loadApplovinD(this, layAds, AdConfig.adOption, AdConfig.bannerId, AdConfig.secondBannerId);
                break;
            }
            case "GOOGLE-ADS": {
                AdLoader2.loadGoogleAds(this, layAds, AdConfig.adOption, AdConfig.bannerId, AdConfig.secondBannerId);
                break;
            }
            case "IRON": {
                AdLoader2.loadIronSource(this, layAds, AdConfig.adOption, AdConfig.bannerId, AdConfig.secondBannerId);
                break;
            }
            case "ALIEN-M": {
                // The primary loader receives only secondBannerId, while the fallback receives
                // both alt IDs.
                if (AdConfig.bannerIdSource.equals("1"))
                    AdLoader2.loadAlienM(this, layAds, AdConfig.adOption, AdConfig.secondBannerId);
                else
                    AdLoaderFallback.loadAlienM(this, layAds, AdConfig.adOption, AdConfig.altBannerId, AdConfig.altSecondBannerId);
                break;
            }
            case "ALIEN-V": {
                AdLoader2.loadAlienV(this, layAds, AdConfig.adOption, AdConfig.bannerId, AdConfig.secondBannerId);
                break;
            }
        }
    }
}
