/*
 * Shows a two-column grid of map entries with an ad banner and a live search box. When a network
 * connection is active, it shows a progress dialog and queues a LoadRequest whose MapLoadCallback
 * receives this activity and the dialog. Without a connection, it parses the "Maps" array of the
 * bundled skin_craft.json asset into MapItem objects and binds them through MapsNewAdapter. Next
 * it fills the ad container according to AdConfig.SELECT_ADS and AdConfig.SWITCH_ADS. Last it
 * wires the search field, so every text change builds a MapsNewFilter over whatever adapter the
 * public adapter field holds at that moment.
 */
package com.ZenteRo.BoySkin.ui.newui;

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

import app.browse.MapsNewAdapter;
import browse.MapsNewFilter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.MapItem;

import callback.MapErrorCallback;
import callback.MapLoadCallback;

import ads.AdLoaderFallback;
import ads.AdLoader2;

public class ListMapActivityNew extends AppCompatActivity {

    // Deklarasi Widgets
    public RecyclerView recyclerView;

    // Arraylist untuk adapter
    public ArrayList<MapItem> maps;
    /**
     * Assigned here only on the offline path; the search watcher reads this field on every
     * keystroke, not once at setup, so it sees whatever adapter has been stored by then.
     */
    public MapsNewAdapter adapter;

    /**
     * The layout must be inflated before any findViewById call below, or those lookups return
     * views from no layout.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_map_new);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar only returns this toolbar after setSupportActionBar above, so the
        // two calls must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(getResources().getDrawable(R.drawable.ic_baseline_arrow_back_24_black));
        // The toolbar arrow and the imgback view below both simply finish this activity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setTitle(getString(R.string.list_maps));

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);

        // Span count 2 lays items out in rows of two, so 5 maps fill three rows with the last one
        // half full.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 2);

        recyclerView.setLayoutManager(layoutManager);

        ImageView imgback = findViewById(R.id.imgback);

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Inisialisasi Array
        maps = new ArrayList<>();

        // Cek koneksi internet
        boolean hasConnection = false;
        ConnectivityManager cm = null;

        // The device counts as online only when an active network exists and reports both
        // connected and available; a null NetworkInfo sends the code to the bundled asset instead.
        cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
            hasConnection = true;
        } else {
            hasConnection = false;
        }

        if (hasConnection){

            // The dialog is handed to MapLoadCallback together with this activity; nothing in this
            // method dismisses it.
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();

            MapLoadCallback responseListener = new MapLoadCallback(this,
                    progressDialog);
            MapErrorCallback errorListener = new MapErrorCallback(this);
            // Request Data
            LoadRequest loadRequest = new LoadRequest(responseListener, errorListener);
            // Tambahkan request ke queue
            TaskRunner.getInstance(ListMapActivityNew.this).addToRequestQueue(loadRequest);
        }else {
            try {
                // Membuka File json
                String json = null;
                try {
                    InputStream is= getAssets().open("skin_craft.json");

                    // available() is taken as the full asset length, and the whole file is read
                    // into one buffer in a single read call before decoding it as UTF-8.
                    int size=is.available();
                    byte[] buffer=new byte[size];
                    is.read(buffer);
                    is.close();
                    json=new String(buffer,"UTF-8");
                } catch (IOException ex) {
                    ex.printStackTrace();
                }


                // The root must be a JSON object holding a "Maps" array; any JSONException from
                // here down skips the adapter setup and shows the exception text in a long Toast.
                JSONObject data =new JSONObject(json);
                JSONArray array = data.getJSONArray("Maps");
                for (int indexarrayob = 0; indexarrayob < array.length(); indexarrayob++){
                    JSONObject jsonObject = array.getJSONObject(indexarrayob);

                    MapItem skinArrayList = new MapItem();
                    // The value is discarded, but getInt still throws when "id" is missing or not
                    // numeric, so every entry needs a numeric id or the whole list fails to load.
                    jsonObject.getInt("id");
                    // Each entry must also carry the string keys name_map, map_url, view_map and
                    // des_map, which fill name, downloadUrl, imageUrl and description.
                    skinArrayList.name = jsonObject.getString("name_map");
                    skinArrayList.downloadUrl = jsonObject.getString("map_url");
                    skinArrayList.imageUrl = jsonObject.getString("view_map");
                    skinArrayList.description = jsonObject.getString("des_map");
                    maps.add(skinArrayList);
                }

                // The adapter is built only after the whole array has parsed, so either all
                // entries show or none do.
                adapter = new MapsNewAdapter(ListMapActivityNew.this, maps);
                recyclerView.setAdapter(adapter);

            } catch (JSONException e) {
                Toast.makeText(ListMapActivityNew.this, e.toString(), Toast.LENGTH_LONG).show();
            }
        }

        final RelativeLayout layAds = findViewById(R.id.layAds);
        // The provider key decides which loader fills layAds; a value matching no case leaves the
        // container empty. Where a case checks SWITCH_ADS, "1" selects AdLoader2 with the
        // MAIN/BACKUP banner ids and any other value selects AdLoaderFallback with the ALT ids.
        switch (AdConfig.SELECT_ADS){
            case "GOOGLE-ADS":
                AdLoader2.loadGoogleAds(ListMapActivityNew.this, layAds,
                        AdConfig.SELECT_BACKUP_ADS, AdConfig.MAIN_ADS_BANNER,
                        AdConfig.BACKUP_ADS_BANNER);
                break;
            // This case gives AdLoader2 only the backup banner id, while the fallback branch gets
            // both ALT ids.
            case "ALIEN-M":
                if(AdConfig.SWITCH_ADS.equals("1")){
                    AdLoader2.loadAlienM(ListMapActivityNew.this, layAds,
                            AdConfig.SELECT_BACKUP_ADS, AdConfig.BACKUP_ADS_BANNER);
                } else {
                    AdLoaderFallback.loadAlienM(ListMapActivityNew.this, layAds,
                            AdConfig.SELECT_BACKUP_ADS, AdConfig.ALT_MAIN_ADS_BANNER, AdConfig.ALT_BACKUP_ADS_BANNER);
                }
                break;
            case "ALIEN-V":
                AdLoader2.loadAlienV(ListMapActivityNew.this, layAds,
                        AdConfig.SELECT_BACKUP_ADS, AdConfig.MAIN_ADS_BANNER, AdConfig.BACKUP_ADS_BANNER);
                break;
            case "IRON":
                AdLoader2.loadIron(ListMapActivityNew.this, layAds,
                        AdConfig.SELECT_BACKUP_ADS, AdConfig.MAIN_ADS_BANNER, AdConfig.BACKUP_ADS_BANNER);
                break;
            // This case also passes the five ADMOB_EXTRA values, in the same order on both
            // branches.
            case "ADMOB":
                if(AdConfig.SWITCH_ADS.equals("1")){
                    AdLoader2.loadAdmob(ListMapActivityNew.this, layAds,
                            AdConfig.SELECT_BACKUP_ADS, AdConfig.MAIN_ADS_BANNER, AdConfig.BACKUP_ADS_BANNER,
                            AdConfig.ADMOB_EXTRA_1, AdConfig.ADMOB_EXTRA_2, AdConfig.ADMOB_EXTRA_3, AdConfig.ADMOB_EXTRA_4, AdConfig.ADMOB_EXTRA_5);
                } else {
                    AdLoaderFallback.loadAdmob(ListMapActivityNew.this, layAds,
                            AdConfig.SELECT_BACKUP_ADS, AdConfig.ALT_MAIN_ADS_BANNER,
                            AdConfig.ALT_BACKUP_ADS_BANNER, AdConfig.ADMOB_EXTRA_1, AdConfig.ADMOB_EXTRA_2, AdConfig.ADMOB_EXTRA_3,
                            AdConfig.ADMOB_EXTRA_4, AdConfig.ADMOB_EXTRA_5);
                }
                break;
            case "APPLOVIN-D":
                AdLoader2.loadApplovinD(ListMapActivityNew.this, layAds, AdConfig.SELECT_BACKUP_ADS,
                        AdConfig.MAIN_ADS_BANNER, AdConfig.BACKUP_ADS_BANNER);
                break;
            case "APPLOVIN-M":
                if(AdConfig.SWITCH_ADS.equals("1")){
                    AdLoader2.loadApplovinM(ListMapActivityNew.this, layAds,
                            AdConfig.SELECT_BACKUP_ADS, AdConfig.MAIN_ADS_BANNER, AdConfig.BACKUP_ADS_BANNER);
                } else {
                    AdLoaderFallback.loadApplovinM(ListMapActivityNew.this, layAds,
                            AdConfig.SELECT_BACKUP_ADS, AdConfig.ALT_MAIN_ADS_BANNER, AdConfig.ALT_BACKUP_ADS_BANNER);
                }
                break;
            case "FACEBOOK":
                if(AdConfig.SWITCH_ADS.equals("1")){
                    AdLoader2.loadFacebook(ListMapActivityNew.this, layAds,
                            AdConfig.SELECT_BACKUP_ADS, AdConfig.MAIN_ADS_BANNER, AdConfig.BACKUP_ADS_BANNER);
                } else {
                    AdLoaderFallback.loadFacebook(ListMapActivityNew.this, layAds,
                            AdConfig.SELECT_BACKUP_ADS, AdConfig.ALT_MAIN_ADS_BANNER, AdConfig.ALT_BACKUP_ADS_BANNER);
                }
                break;
            case "STARTAPP":
                if(AdConfig.SWITCH_ADS.equals("1")){
                    AdLoader2.loadStartApp(ListMapActivityNew.this, layAds,
                            AdConfig.SELECT_BACKUP_ADS, AdConfig.BACKUP_ADS_BANNER);
                } else {
                    AdLoaderFallback.loadStartApp(ListMapActivityNew.this, layAds,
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
                // Whitespace-only input counts as empty, so "   " filters with "", while any other
                // text goes through untrimmed, so " cave" filters with its leading space.
                if (charSequence.toString().trim().length() == 0) {
                    // A fresh filter object is built on each keystroke, bound to the current
                    // adapter.
                    MapsNewFilter filter = new MapsNewFilter(adapter);
                    filter.filter("");
                } else {
                    MapsNewFilter filter = new MapsNewFilter(adapter);
                    filter.filter(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
