/*
 * Shows a three-column grid of skins with an ad banner and two search inputs, an in-layout text
 * field and a toolbar SearchView. When a network connection is active, it queues a LoadRequest
 * whose SkinLoadCallback receives this activity and a visible progress dialog. Offline, it parses
 * the "Skin" array of the bundled skin_craft.json asset into SkinItem objects and binds them with
 * SkinsNewAdapter. Ads are chosen from AdConfig as in the map list screen. Both search inputs run
 * the same rule: each change creates a SkinsNewFilter over the public adapter field as it stands
 * at that moment.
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
import android.view.MenuItem;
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

import browse.SkinsNewAdapter;
import browse.SkinsNewFilter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.SkinItem;

import callback.SkinErrorCallback;
import callback.SkinLoadCallback;

import ads.AdLoader2;
import ads.AdLoaderFallback;

public class ListSkinsctivityNew extends AppCompatActivity {

    // Deklarasi Widgets
    public RecyclerView recyclerView;

    // Arraylist untuk adapter
    public ArrayList<SkinItem> skins;
    /**
     * Set here only when the asset is parsed; both search listeners read the field at each change,
     * so a later assignment is picked up without re-registering them.
     */
    public SkinsNewAdapter adapter;

    /**
     * setContentView must run before the view lookups below, since they search the inflated
     * layout.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_skins_new);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar is only non-null once setSupportActionBar has installed the toolbar,
        // which fixes the order of these calls.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24_black));
        // Both this navigation arrow and the imgback view close the screen with finish.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setTitle(getString(R.string.list_skins));

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        // Span count 3 places skins in rows of three; for example, 7 skins take three rows, the
        // last holding one item.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);

        recyclerView.setLayoutManager(layoutManager);

        ImageView imgback = findViewById(R.id.imgback);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Inisialisasi Array
        skins = new ArrayList<>();

        // Cek koneksi internet
        boolean hasConnection = false;
        ConnectivityManager cm = null;

        // Online means an active network that reports both connected and available; when
        // getActiveNetworkInfo returns null, the check falls through to the asset path.
        cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            hasConnection = true;
        } else {
            hasConnection = false;
        }

        if (hasConnection){

            // The progress dialog is shown before the request is queued and goes to
            // SkinLoadCallback along with this activity; this method never dismisses it.
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

            SkinLoadCallback responseListener = new SkinLoadCallback(this,
                    progressDialog);
            SkinErrorCallback errorListener = new SkinErrorCallback(this);
            // Request Data
            LoadRequest loadRequest = new LoadRequest(responseListener, errorListener);
            // Tambahkan request ke queue
            TaskRunner.getInstance(ListSkinsctivityNew.this).addToRequestQueue(loadRequest);
        }else {
            try {
                // Membuka File json
                String json = null;
                try {
                    InputStream is= getAssets().open("skin_craft.json");

                    // The asset's available() count sizes the buffer, and one read call fills it
                    // before the bytes are decoded as UTF-8.
                    int size=is.available();
                    byte[] buffer=new byte[size];
                    is.read(buffer);
                    is.close();
                    json=new String(buffer,"UTF-8");
                } catch (IOException ex) {
                    ex.printStackTrace();
                }


                // The asset must be a JSON object with a "Skin" array; any JSONException below
                // skips the adapter entirely and shows the exception text in a long Toast.
                JSONObject data =new JSONObject(json);
                JSONArray array = data.getJSONArray("Skin");
                for (int indexarrayob = 0; indexarrayob < array.length(); indexarrayob++){
                    JSONObject jsonObject = array.getJSONObject(indexarrayob);

                    SkinItem skinArrayList = new SkinItem();
                    // The result is ignored, yet getInt throws when "id" is absent or non-numeric,
                    // so a single bad entry stops the whole list from loading.
                    jsonObject.getInt("id");
                    // Entries also need the string keys name_skin, skin_url and view_skin, which
                    // fill name, url and imageUrl; this list has no description field.
                    skinArrayList.name = jsonObject.getString("name_skin");
                    skinArrayList.url = jsonObject.getString("skin_url");
                    skinArrayList.imageUrl = jsonObject.getString("view_skin");
                    skins.add(skinArrayList);
                }

                // Binding happens only after every entry has parsed, so the grid shows either the
                // whole array or nothing.
                adapter = new SkinsNewAdapter(ListSkinsctivityNew.this, skins);
                recyclerView.setAdapter(adapter);

            } catch (JSONException e) {
                Toast.makeText(ListSkinsctivityNew.this, e.toString(), Toast.LENGTH_LONG).show();
            }
        }

        final RelativeLayout layAds = findViewById(R.id.layAds);
        // SELECT_ADS picks the loader for layAds and an unmatched value loads no ad. In cases that
        // test SWITCH_ADS, exactly "1" routes to AdLoader2 with MAIN_ADS_BANNER and
        // BACKUP_ADS_BANNER, while anything else routes to AdLoaderFallback with the ALT banner
        // ids.
        switch (AdConfig.SELECT_ADS){
            case "GOOGLE-ADS":
                AdLoader2.loadGoogleAds(ListSkinsctivityNew.this, layAds,
                        AdConfig.SELECT_BACKUP_ADS, AdConfig.MAIN_ADS_BANNER,
                        AdConfig.BACKUP_ADS_BANNER);
                break;
            case "ALIEN-M":
                if(AdConfig.SWITCH_ADS.equals("1")){
                    AdLoader2.loadAlienM(ListSkinsctivityNew.this, layAds,
                            AdConfig.SELECT_BACKUP_ADS, AdConfig.BACKUP_ADS_BANNER);
                } else {
                    AdLoaderFallback.loadAlienM(ListSkinsctivityNew.this, layAds,
                            AdConfig.SELECT_BACKUP_ADS, AdConfig.ALT_MAIN_ADS_BANNER, AdConfig.ALT_BACKUP_ADS_BANNER);
                }
                break;
            case "ALIEN-V":
                AdLoader2.loadAlienV(ListSkinsctivityNew.this, layAds,
                        AdConfig.SELECT_BACKUP_ADS, AdConfig.MAIN_ADS_BANNER, AdConfig.BACKUP_ADS_BANNER);
                break;
            case "IRON":
                AdLoader2.loadIron(ListSkinsctivityNew.this, layAds,
                        AdConfig.SELECT_BACKUP_ADS, AdConfig.MAIN_ADS_BANNER, AdConfig.BACKUP_ADS_BANNER);
                break;
            // The five ADMOB_EXTRA values are passed unchanged on both branches after the banner
            // ids.
            case "ADMOB":
                if(AdConfig.SWITCH_ADS.equals("1")){
                    AdLoader2.loadAdmob(ListSkinsctivityNew.this, layAds,
                            AdConfig.SELECT_BACKUP_ADS, AdConfig.MAIN_ADS_BANNER, AdConfig.BACKUP_ADS_BANNER,
                            AdConfig.ADMOB_EXTRA_1, AdConfig.ADMOB_EXTRA_2, AdConfig.ADMOB_EXTRA_3, AdConfig.ADMOB_EXTRA_4, AdConfig.ADMOB_EXTRA_5);
                } else {
                    AdLoaderFallback.loadAdmob(ListSkinsctivityNew.this, layAds,
                            AdConfig.SELECT_BACKUP_ADS, AdConfig.ALT_MAIN_ADS_BANNER,
                            AdConfig.ALT_BACKUP_ADS_BANNER, AdConfig.ADMOB_EXTRA_1, AdConfig.ADMOB_EXTRA_2, AdConfig.ADMOB_EXTRA_3,
                            AdConfig.ADMOB_EXTRA_4, AdConfig.ADMOB_EXTRA_5);
                }
                break;
            case "APPLOVIN-D":
                AdLoader2.loadApplovinD(ListSkinsctivityNew.this, layAds, AdConfig.SELECT_BACKUP_ADS,
                        AdConfig.MAIN_ADS_BANNER, AdConfig.BACKUP_ADS_BANNER);
                break;
            case "APPLOVIN-M":
                if(AdConfig.SWITCH_ADS.equals("1")){
                    AdLoader2.loadApplovinM(ListSkinsctivityNew.this, layAds,
                            AdConfig.SELECT_BACKUP_ADS, AdConfig.MAIN_ADS_BANNER, AdConfig.BACKUP_ADS_BANNER);
                } else {
                    AdLoaderFallback.loadApplovinM(ListSkinsctivityNew.this, layAds,
                            AdConfig.SELECT_BACKUP_ADS, AdConfig.ALT_MAIN_ADS_BANNER, AdConfig.ALT_BACKUP_ADS_BANNER);
                }
                break;
            case "FACEBOOK":
                if(AdConfig.SWITCH_ADS.equals("1")){
                    AdLoader2.loadFacebook(ListSkinsctivityNew.this, layAds,
                            AdConfig.SELECT_BACKUP_ADS, AdConfig.MAIN_ADS_BANNER, AdConfig.BACKUP_ADS_BANNER);
                } else {
                    AdLoaderFallback.loadFacebook(ListSkinsctivityNew.this, layAds,
                            AdConfig.SELECT_BACKUP_ADS, AdConfig.ALT_MAIN_ADS_BANNER, AdConfig.ALT_BACKUP_ADS_BANNER);
                }
                break;
            // This case passes only a backup banner id on each branch, BACKUP_ADS_BANNER or
            // ALT_BACKUP_ADS_BANNER.
            case "STARTAPP":
                if(AdConfig.SWITCH_ADS.equals("1")){
                    AdLoader2.loadStartApp(ListSkinsctivityNew.this, layAds,
                            AdConfig.SELECT_BACKUP_ADS, AdConfig.BACKUP_ADS_BANNER);
                } else {
                    AdLoaderFallback.loadStartApp(ListSkinsctivityNew.this, layAds,
                            AdConfig.SELECT_BACKUP_ADS, AdConfig.ALT_BACKUP_ADS_BANNER);
                }
                break;
        }

        EditText editText = findViewById(R.id.edt_search_text);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Blank or whitespace-only text resets the filter with "", while other text is
                // passed untrimmed, so "ice " filters with its trailing space.
                if (charSequence.toString().trim().length() == 0) {
                    // A new SkinsNewFilter is created on every change and bound to the current
                    // adapter.
                    SkinsNewFilter filter = new SkinsNewFilter(adapter);
                    filter.filter("");
                } else {
                    SkinsNewFilter filter = new SkinsNewFilter(adapter);
                    filter.filter(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Adds a toolbar SearchView that filters the same adapter as the text field, so either input
     * can narrow the grid.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        MenuItem menuItem = menu.findItem(R.id.search);

        SearchView searchView = (SearchView) menuItem.getActionView();
        // The searchable configuration comes from the SearchManager lookup for this activity's own
        // component name.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint(getString(R.string.search_skins));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // Same rule as the text field: a blank query resets the filter, and any other
                // query is passed as typed, untrimmed.
                if (s.toString().trim().length() == 0) {
                    SkinsNewFilter filter = new SkinsNewFilter(adapter);
                    filter.filter("");
                } else {
                    SkinsNewFilter filter = new SkinsNewFilter(adapter);
                    filter.filter(s);
                }
                // Returning true marks each query change as handled by this listener.
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                // Returning false on submit leaves the submit to the SearchView's default
                // handling, since filtering already happened while typing.
                return false;
            }

        });

        // Returning true makes the inflated menu, and with it the SearchView, appear.
        return true;
    }
}
