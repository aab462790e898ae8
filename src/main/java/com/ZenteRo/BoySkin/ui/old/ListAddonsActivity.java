/*
 * Lists addons in a three-column grid, filled from a network request or, when there is no
 * connection, from the skin_craft.json asset. Online, a progress dialog is shown and handed with
 * this activity to AddonsResponseListener, and the request is queued on the TaskRunner singleton,
 * so handling the response is left to that listener. Offline, the asset's Addons array becomes
 * AddonItem objects, and an AddonRepository adapter is set at once. Ads then go into the bottom
 * layout, and the search box filters whatever adapter the adapter field holds at each keystroke.
 */
package com.ZenteRo.BoySkin.ui.old;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZenteRo.BoySkin.R;

import network.LoadRequest;
import network.TaskRunner;

import config.AdConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import adapters.AddonRepository;
import adapters.AddonsFilter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.AddonItem;

import tasks.AddonsErrorListener;
import tasks.AddonsResponseListener;

import ads.AdLoader2;
import ads.AdLoaderFallback;

public class ListAddonsActivity extends AppCompatActivity{
    /**
     * Set to the newest instance in each onCreate so other classes can reach this screen; it is
     * never cleared here.
     */
    public static ListAddonsActivity instance;
    public RecyclerView recyclerView;
    public ArrayList<AddonItem> addonList;
    /**
     * Assigned in this class only on the offline path; the search handler reads it on every
     * change.
     */
    public AddonRepository adapter;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_addons);
        instance = this;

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

        addonList = new ArrayList<>();

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // Online only when an active network exists and reports both connected and available; no
        // network at all takes the asset path.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
        if (isConnected) {
            ProgressDialog progress_dialog;
            progress_dialog = new ProgressDialog(this);
            progress_dialog.setMessage("Loading...");
            progress_dialog.show();

            // Both listeners receive this activity, and the response listener also gets the
            // dialog; nothing in this method dismisses the dialog.
            AddonsResponseListener responseListener = new AddonsResponseListener(this, progress_dialog);
            AddonsErrorListener errorListener = new AddonsErrorListener(this);
            LoadRequest addonRequest = new LoadRequest(responseListener, errorListener);
            TaskRunner.getInstance(ListAddonsActivity.this).addToRequestQueue(addonRequest);
        } else {
            String json = null;
            //load json dari folder assets
            try {
                //Buka file json
                InputStream inputStream = getAssets().open("skin_craft.json");
                // available() is taken as the whole file size, and the file is read in one call
                // into a buffer of that size.
                int ukuran = inputStream.available();
                byte[] buffer = new byte[ukuran];
                inputStream.read(buffer);
                inputStream.close();
                json = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            //Proses file json mejadi array
            try {
                // The catch sits outside the loop, so one record with a missing or wrongly typed
                // field drops the whole list: earlier records are lost with it, no adapter is set
                // and the exception text appears as a toast.
                JSONObject jsonObject = new JSONObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("Addons");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    AddonItem addon = new AddonItem();
                    // The id is read only so that a record without a numeric id fails the parse;
                    // its value is not kept.
                    object.getInt("id");
                    // JSON keys map to fields: name_add to title, add_url to zipUrl, addB_url to
                    // mcpackUrl, addR_url to secondMcpackUrl, view_add to imageUrl and des_add to
                    // description.
                    addon.title = object.getString("name_add");
                    addon.zipUrl = object.getString("add_url");
                    addon.mcpackUrl = object.getString("addB_url");
                    addon.secondMcpackUrl = object.getString("addR_url");
                    addon.imageUrl = object.getString("view_add");
                    addon.description = object.getString("des_add");
                    addonList.add(addon);
                }
                //Panggil adapter
                adapter = new AddonRepository(this,addonList);
                recyclerView.setAdapter(adapter);
            } catch (JSONException e) {
                Toast.makeText(this,e.toString(),Toast.LENGTH_LONG).show();
            }
        }

        // show the ads of the configured network in the bottom layout
        RelativeLayout layAds = findViewById(R.id.layAds);
        // The same choice as the skin detail screen: loaderSwitch "1" selects AdLoader2 for ADMOB,
        // STARTAPP, FACEBOOK, APPLOVIN-M and ALIEN-M, and any other value selects
        // AdLoaderFallback. The remaining networks always use AdLoader2, and an unknown name shows
        // nothing.
        switch (AdConfig.adNetwork) {
            case "ADMOB":
                if (AdConfig.loaderSwitch.equals("1")) AdLoader2.showAdmobAds(ListAddonsActivity.this,layAds, AdConfig.adUnitId, AdConfig.loaderOption, AdConfig.loaderUnitId, AdConfig.admobExtraFirst, AdConfig.admobExtraSecond, AdConfig.admobExtraThird, AdConfig.admobExtraFourth, AdConfig.admobExtraFifth); else AdLoaderFallback.showAdmobAds(ListAddonsActivity.this,layAds, AdConfig.adUnitId, AdConfig.fallbackOption, AdConfig.fallbackUnitId, AdConfig.admobExtraFirst, AdConfig.admobExtraSecond, AdConfig.admobExtraThird, AdConfig.admobExtraFourth, AdConfig.admobExtraFifth);
                break;
            case "STARTAPP":
                if (AdConfig.loaderSwitch.equals("1")) AdLoader2.showStartAppAds(ListAddonsActivity.this,layAds, AdConfig.adUnitId, AdConfig.loaderUnitId); else AdLoaderFallback.showStartAppAds(ListAddonsActivity.this,layAds, AdConfig.adUnitId, AdConfig.fallbackUnitId);
                break;
            case "GOOGLE-ADS":
                AdLoader2.showGoogleAds(ListAddonsActivity.this,layAds, AdConfig.adUnitId, AdConfig.loaderOption, AdConfig.loaderUnitId);
                break;
            case "IRON":
                AdLoader2.showIronAds(ListAddonsActivity.this,layAds, AdConfig.adUnitId, AdConfig.loaderOption, AdConfig.loaderUnitId);
                break;
            case "FACEBOOK":
                if (AdConfig.loaderSwitch.equals("1")) AdLoader2.showFacebookAds(ListAddonsActivity.this,layAds, AdConfig.adUnitId, AdConfig.loaderOption, AdConfig.loaderUnitId); else AdLoaderFallback.showFacebookAds(ListAddonsActivity.this,layAds, AdConfig.adUnitId, AdConfig.fallbackOption, AdConfig.fallbackUnitId);
                break;
            case "APPLOVIN-D":
                AdLoader2.showApplovinDAds(ListAddonsActivity.this,layAds, AdConfig.adUnitId, AdConfig.loaderOption, AdConfig.loaderUnitId);
                break;
            case "APPLOVIN-M":
                if (AdConfig.loaderSwitch.equals("1")) AdLoader2.showApplovinMAds(ListAddonsActivity.this,layAds, AdConfig.adUnitId, AdConfig.loaderOption, AdConfig.loaderUnitId); else AdLoaderFallback.showApplovinMAds(ListAddonsActivity.this,layAds, AdConfig.adUnitId, AdConfig.fallbackOption, AdConfig.fallbackUnitId);
                break;
            case "ALIEN-M":
                if (AdConfig.loaderSwitch.equals("1")) AdLoader2.showAlienMAds(ListAddonsActivity.this,layAds, AdConfig.adUnitId, AdConfig.loaderUnitId); else AdLoaderFallback.showAlienMAds(ListAddonsActivity.this,layAds, AdConfig.adUnitId, AdConfig.fallbackOption, AdConfig.fallbackUnitId);
                break;
            case "ALIEN-V":
                AdLoader2.showAlienVAds(ListAddonsActivity.this,layAds, AdConfig.adUnitId, AdConfig.loaderOption, AdConfig.loaderUnitId);
                break;
        }

        EditText edt_search_text=findViewById(R.id.edt_search_text);
        edt_search_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text such as "  " is sent as an empty filter; any other text
                // goes through untrimmed, so " sword" keeps its leading space. A new AddonsFilter
                // wraps the current adapter on each change.
                if (s.toString().trim().length() == 0)new AddonsFilter(adapter).filter("");
                else new AddonsFilter(adapter).filter(s);
            }

            @Override
            public void afterTextChanged(Editable text) { }
        });
    }
}
