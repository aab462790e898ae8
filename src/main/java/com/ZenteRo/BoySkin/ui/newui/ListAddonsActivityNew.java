/*
 * Lists addons in a three-column grid. When a network connection is reported, a LoadRequest is
 * queued on TaskRunner with AddonsResponseListener, which gets this activity and a progress
 * dialog, and AddonsErrorListener. Without a connection, the list is parsed from the bundled
 * skin_craft.json asset and bound to a new AddonsNewAdapter. A banner ad is chosen from
 * AdConfig.adNetwork. Both the search EditText and the toolbar SearchView filter through
 * AddonsFilter on whatever adapter is current.
 */
package com.ZenteRo.BoySkin.ui.newui;

import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ZenteRo.BoySkin.R;

import network.LoadRequest;
import network.TaskRunner;

import config.AdConfig;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.AddonItem;

import tasks.AddonsErrorListener;
import tasks.AddonsResponseListener;

import ads.AdLoader2;
import ads.AdLoaderFallback;

import adapters.AddonsFilter;
import app.browse.AddonsNewAdapter;

public class ListAddonsActivityNew extends AppCompatActivity {

    /**
     * Assigned in onCreate only on the offline path. The search handlers read it on every change,
     * so filtering always targets the current value.
     */
    public AddonsNewAdapter adapter;
    /**
     * Created empty in onCreate before either load path starts; the offline path fills it from the
     * asset.
     */
    public ArrayList<AddonItem> addons;
    public RecyclerView recyclerView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_addons_new);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24_black));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setTitle(getString(R.string.list_addons));

        recyclerView = findViewById(R.id.recyclerView);
        // Tells RecyclerView that content changes do not resize the view itself, so updates skip a
        // full relayout.
        recyclerView.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);

        // A second back control in the layout; like the toolbar arrow, it only finishes the
        // activity.
        ImageView imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

         addons = new ArrayList<>();

        // network
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // Counts as online only with an active network that is both connected and available.
        // getActiveNetworkInfo returns null when there is no network, so the null check comes
        // first.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
        if (isConnected) {
            ProgressDialog pd;
            pd = new ProgressDialog(this);
            pd.setMessage(getString(R.string.loading_download));
            pd.show();

            // The dialog is handed to the response listener; nothing in this class dismisses it.
            AddonsResponseListener responseListener = new AddonsResponseListener(this, pd);
            AddonsErrorListener errorListener = new AddonsErrorListener(this);
            LoadRequest addonsRequest = new LoadRequest(responseListener, errorListener);
            // Control moves straight on to the ad and search setup after queueing; the adapter is
            // not assigned on this path here.
            TaskRunner.getInstance(this).addToRequestQueue(addonsRequest);
        } else {
            try {
                String json = null;
                try {
                    InputStream is = getAssets().open("skin_craft.json");
                    // available() is taken as the full asset length, so the whole file is read
                    // with a single read call into a buffer of that size.
                    int size = is.available();
                    byte[] buffer = new byte[size];
                    is.read(buffer);
                    is.close();
                    json = new String(buffer, "UTF-8");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                JSONObject jsonObject = new JSONObject(json);
                // The asset must be an object with an "Addons" array. A missing key or wrong type
                // throws JSONException, which is caught below and shown as a toast, leaving the
                // grid without an adapter.
                JSONArray jsonArray = jsonObject.getJSONArray("Addons");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    AddonItem addonNew = new AddonItem();
                    // The value is discarded, but getInt still throws when an entry lacks an
                    // integer id, which aborts the whole parse.
                    object.getInt("id");
                    // Asset keys map as follows: name_add to title, add_url to zipUrl, addB_url
                    // to mcpackUrl, addR_url to secondMcpackUrl, view_add to imageUrl and
                    // des_add to description.
                    addonNew.title = object.getString("name_add");
                    addonNew.zipUrl = object.getString("add_url");
                    addonNew.mcpackUrl = object.getString("addB_url");
                    addonNew.secondMcpackUrl = object.getString("addR_url");
                    addonNew.imageUrl = object.getString("view_add");
                    addonNew.description = object.getString("des_add");
                    addons.add(addonNew);
                }
                // The adapter is created only after every entry parses. If one fails part-way,
                // nothing is bound, although earlier items remain in addons.
                adapter = new AddonsNewAdapter(this, addons);
                recyclerView.setAdapter(adapter);
            } catch (JSONException e) {
                // The raw exception text is shown to the user in a long toast.
                Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            }
        }
        // ads
        RelativeLayout adsLayout = findViewById(R.id.layAds);
        // Uses the same name-to-number mapping as the detail screen. Unknown names give -1 and no
        // banner, and for networks that check backupAdsMode, "1" picks AdLoader2 with the backup
        // pair while anything else picks AdLoaderFallback with the fallback pair.
        String adsMode = AdConfig.adNetwork;
        int adsDetailLevel = -1;
        switch (adsMode) {
            case "GOOGLE-ADS":
                adsDetailLevel = 0;
                break;
            case "ALIEN-M":
                adsDetailLevel = 1;
                break;
            case "ALIEN-V":
                adsDetailLevel = 2;
                break;
            case "IRON":
                adsDetailLevel = 3;
                break;
            case "ADMOB":
                adsDetailLevel = 4;
                break;
            case "APPLOVIN-D":
                adsDetailLevel = 5;
                break;
            case "APPLOVIN-M":
                adsDetailLevel = 6;
                break;
            case "FACEBOOK":
                adsDetailLevel = 7;
                break;
            case "STARTAPP":
                adsDetailLevel = 8;
                break;
        }
        switch (adsDetailLevel) {
            case 0:
                // Google Ads
                AdLoader2.showGoogleAdsBanner(ListAddonsActivityNew.this, adsLayout, AdConfig.primaryAdId, AdConfig.backupAdNetwork, AdConfig.backupAdId);
                break;
            case 1:
                // Alien-M
                if (AdConfig.backupAdsMode.equals("1")) {
                    AdLoader2.showAlienMediationBanner(this, adsLayout, AdConfig.primaryAdId, AdConfig.backupAdId);
                } else {
                    AdLoaderFallback.showAlienMediationBanner(this, adsLayout, AdConfig.primaryAdId, AdConfig.fallbackAdNetwork, AdConfig.fallbackAdId);
                }
                break;
            case 2:
                // Alien-V
                AdLoader2.showAlienViewBanner(ListAddonsActivityNew.this, adsLayout, AdConfig.primaryAdId, AdConfig.backupAdNetwork, AdConfig.backupAdId);
                break;
            case 3:
                // iron
                AdLoader2.showIronSourceBanner(ListAddonsActivityNew.this, adsLayout, AdConfig.primaryAdId, AdConfig.backupAdNetwork, AdConfig.backupAdId);
                break;
            case 4:
                // AdMob
                if (AdConfig.backupAdsMode.equals("1")) {
                    AdLoader2.showAdmobBanner(ListAddonsActivityNew.this, adsLayout, AdConfig.primaryAdId, AdConfig.backupAdNetwork, AdConfig.backupAdId, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                } else {
                    AdLoaderFallback.showAdmobBanner(ListAddonsActivityNew.this, adsLayout, AdConfig.primaryAdId, AdConfig.fallbackAdNetwork, AdConfig.fallbackAdId, AdConfig.admobExtra1, AdConfig.admobExtra2, AdConfig.admobExtra3, AdConfig.admobExtra4, AdConfig.admobExtra5);
                }
                break;
            case 5:
                // Applovin-D
                AdLoader2.showApplovinDiscoveryBanner(ListAddonsActivityNew.this, adsLayout, AdConfig.primaryAdId, AdConfig.backupAdNetwork, AdConfig.backupAdId);
                break;
            case 6:
                // Applovin-MAX
                if (AdConfig.backupAdsMode.equals("1")) {
                    AdLoader2.showApplovinMaxBanner(ListAddonsActivityNew.this, adsLayout, AdConfig.primaryAdId, AdConfig.backupAdNetwork, AdConfig.backupAdId);
                } else {
                    AdLoaderFallback.showApplovinMaxBanner(ListAddonsActivityNew.this, adsLayout, AdConfig.primaryAdId, AdConfig.fallbackAdNetwork, AdConfig.fallbackAdId);
                }
                break;
            case 7:
                // Facebook
                if (AdConfig.backupAdsMode.equals("1")) {
                    AdLoader2.showFacebookBanner(ListAddonsActivityNew.this, adsLayout, AdConfig.primaryAdId, AdConfig.backupAdNetwork, AdConfig.backupAdId);
                } else {
                    AdLoaderFallback.showFacebookBanner(ListAddonsActivityNew.this, adsLayout, AdConfig.primaryAdId, AdConfig.fallbackAdNetwork, AdConfig.fallbackAdId);
                }
                break;
            case 8:
                // startApp
                if (AdConfig.backupAdsMode.equals("1")) {
                    AdLoader2.showStartAppBanner(ListAddonsActivityNew.this, adsLayout, AdConfig.primaryAdId, AdConfig.backupAdId);
                } else {
                    AdLoaderFallback.showStartAppBanner(ListAddonsActivityNew.this, adsLayout, AdConfig.primaryAdId, AdConfig.fallbackAdId);
                }
                break;
        }

        // search addons
        EditText editAddons = findViewById(R.id.edt_search_text);
        editAddons.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchQueryAddons = s.toString();
                // Blank or whitespace-only text is filtered as an empty string, so spaces alone
                // count as an empty box. Other text is passed untrimmed. Example: "  " filters
                // with "", while " axe" filters with " axe".
                if (searchQueryAddons.trim().length() == 0) {
                    // A new AddonsFilter is built on each change around the adapter field as it
                    // stands, including null if no list has been bound yet.
                    new AddonsFilter(adapter).filter("");
                } else {
                    new AddonsFilter(adapter).filter(s);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // nothing
            }
        });
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // The SearchView is the action view of the search item in menu_search and is linked to
        // this activity's searchable configuration.
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint(getString(R.string.search_addons));
        /// SearchView event
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // none
                return false;
            }

            @Override
            public boolean onQueryTextChange(String searchQueryAddons) {
                // Applies the same blank-text rule as the EditText watcher; returning true marks
                // the change as handled.
                if (searchQueryAddons.toString().trim().length() == 0) {
                    new AddonsFilter(adapter).filter("");
                } else {
                    new AddonsFilter(adapter).filter(searchQueryAddons);
                }
                return true;
            }
        });
        // Returning true makes the inflated menu appear.
        return true;
    }
}
