/*
 * Shows a searchable three-column grid of map entries with a back button and an ad banner.
 * onCreate first checks the active network. When connected, it shows a progress dialog and queues
 * a LoadRequest, built from a MapLoadCallback holding that dialog and a MapListener, on the
 * TaskRunner singleton. When offline, it parses the bundled skin_craft.json asset into MapItem
 * objects and sets the MapAdapter itself. The fields are public and instance is static, and every
 * change in the search box builds a new MapFilter over whatever adapter the field holds at that
 * moment.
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

import o2.MapAdapter;
import o2.MapFilter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.MapItem;

import callback.MapLoadCallback;
import u2.MapListener;

import ads.AdLoader2;
import ads.AdLoaderFallback;

public class ListMapActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * Created empty on each onCreate; only the offline path fills it here.
     */
    public ArrayList<MapItem> maps;
    /**
     * Assigned in this method only after the offline parse succeeds; the search listener reads
     * this field afresh on each keystroke rather than capturing a value.
     */
    public MapAdapter adapter;
    /**
     * Static reference to the most recently created activity, overwritten by each onCreate.
     */
    public static ListMapActivity instance;	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_map);

        // Set before anything below runs, because the offline adapter, the error toast and every
        // ad loader call receive instance rather than this.
        instance = this;

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Three columns, so seven entries fill rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        ImageView imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        maps = new ArrayList<>();

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null result from getActiveNetworkInfo, or a network that is not both connected and
        // available, sends control to the offline branch.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected() &&  activeNetwork.isAvailable();
        if (isConnected) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            // The dialog is not dismissed in this method; it goes to the callback along with this
            // activity.
            MapLoadCallback mapLoadCallback = new MapLoadCallback(this,progressDialog);

            MapListener mapListener = new MapListener(this);

            LoadRequest stringRequest = new LoadRequest(mapLoadCallback,mapListener);
            // Nothing later in onCreate reads a result from this call, so the ad and search setup
            // run the same way in both branches.
            TaskRunner.getInstance(this).addToRequestQueue(stringRequest);
        } else {
            // Offline: read the bundled list from assets
            String jsonFileString = null;
            try {
                // Reads the whole asset into one byte array sized from available(), then decodes
                // it as UTF-8.
                InputStream is = getAssets().open("skin_craft.json");

				   int size = is.available();

				   byte[] buffer = new byte[size];

				   is.read(buffer);

				   is.close();

				    jsonFileString = new String(buffer, "UTF-8");

            } catch (IOException e) {
                // An I/O failure is only logged, leaving jsonFileString null for the parse below.
                e.printStackTrace();
            }
            try {
                JSONObject object = new JSONObject(jsonFileString);
				// Entries sit under the top-level "Maps" array; the skin list reads the same asset
				// under the "Skin" key instead.
				JSONArray array = object.getJSONArray("Maps");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);

                    MapItem map = new MapItem();
                    // The id is read but not stored, yet an entry without an integer id still
                    // throws a JSONException here.
                    obj.getInt("id");
                    // All four string keys are required: a missing one makes getString throw,
                    // which ends the loop before setAdapter, so the grid shows nothing.
                    map.name = obj.getString("name_map");
                    map.downloadUrl = obj.getString("map_url");
                    map.imageUrl = obj.getString("view_map");
                    map.description = obj.getString("des_map");
                    maps.add(map);
                }
                adapter = new MapAdapter(instance,maps);
                recyclerView.setAdapter(adapter);
            } catch (JSONException e) {
                // The exception text is shown as a long toast; maps may still hold the entries
                // parsed before the failing one.
                Toast.makeText(instance, e.toString() , Toast.LENGTH_LONG).show();
            }
        }
        RelativeLayout laybaner = findViewById(R.id.layAds);
        // Chooses the banner loader from the configured network string, and a value matching no
        // case loads nothing. In five cases a useNewLoader of exactly "1" selects AdLoader2 with
        // the primary or secondary ids, and any other value selects AdLoaderFallback with the
        // fallback ids. The other four cases always use AdLoader2.
        switch(AdConfig.adNetwork) {
		case "GOOGLE-ADS":
			AdLoader2.loadGoogleAds(instance,laybaner, AdConfig.adId, AdConfig.primaryId, AdConfig.secondaryId);
			break;
		case "IRON":
			AdLoader2.loadIron(instance, laybaner, AdConfig.adId, AdConfig.primaryId, AdConfig.secondaryId);
			break;
		case "ADMOB":
			// Both ADMOB loaders also receive the five native ids.
			if(AdConfig.useNewLoader.equals("1")){
				AdLoader2.loadAdmob(instance, laybaner, AdConfig.adId, AdConfig.primaryId, AdConfig.secondaryId, AdConfig.nativeId1, AdConfig.nativeId2, AdConfig.nativeId3, AdConfig.nativeId4, AdConfig.nativeId5);
			}else{
				AdLoaderFallback.loadAdmob(instance, laybaner, AdConfig.adId, AdConfig.fallbackId, AdConfig.fallbackSecondaryId, AdConfig.nativeId1, AdConfig.nativeId2, AdConfig.nativeId3, AdConfig.nativeId4, AdConfig.nativeId5);
			}
			break;
		case "STARTAPP":
			if(AdConfig.useNewLoader.equals("1")){
				// This AdLoader2 call takes only adId and secondaryId, with no primaryId.
				AdLoader2.loadStartApp(instance, laybaner, AdConfig.adId, AdConfig.secondaryId);
			}else{
				AdLoaderFallback.loadStartApp(instance, laybaner, AdConfig.adId, AdConfig.fallbackSecondaryId);
			}
			break;
		case "FACEBOOK":
			if(AdConfig.useNewLoader.equals("1")){
				AdLoader2.loadFacebook(instance, laybaner, AdConfig.adId, AdConfig.primaryId, AdConfig.secondaryId);
			}else{
				AdLoaderFallback.loadFacebook(instance, laybaner, AdConfig.adId, AdConfig.fallbackId, AdConfig.fallbackSecondaryId);
			}
			break;
		case "APPLOVIN-D":
			AdLoader2.loadAppLovinDisplay(instance, laybaner, AdConfig.adId, AdConfig.primaryId, AdConfig.secondaryId);
			break;
		case "APPLOVIN-M":
			if(AdConfig.useNewLoader.equals("1")){
				AdLoader2.loadAppLovinMax(instance, laybaner, AdConfig.adId, AdConfig.primaryId, AdConfig.secondaryId);
			}else{
				AdLoaderFallback.loadAppLovinMax(instance, laybaner, AdConfig.adId, AdConfig.fallbackId, AdConfig.fallbackSecondaryId);
			}
			break;
		case "ALIEN-M":
			if(AdConfig.useNewLoader.equals("1")){
			    AdLoader2.loadAlienMedia(instance, laybaner, AdConfig.adId, AdConfig.secondaryId);
			}else{
				// Unlike its AdLoader2 branch, this fallback call also takes fallbackId.
				AdLoaderFallback.loadAlienMedia(instance, laybaner, AdConfig.adId, AdConfig.fallbackId, AdConfig.fallbackSecondaryId);
			}
			break;
		case "ALIEN-V":
			AdLoader2.loadAlienVideo(instance, laybaner, AdConfig.adId, AdConfig.primaryId, AdConfig.secondaryId);
			break;
		}
        final EditText edtSeach = findViewById(R.id.edt_search_text);
        edtSeach.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only text counts as empty, so "  " trims to length 0 and filters with
                // "". By contrast " ab" is not empty after trimming and is passed on untrimmed,
                // leading space included.
                if (s.toString().trim().length() == 0) {
                    // A new MapFilter is built over the current adapter on every change, so no
                    // filter instance is reused between keystrokes.
                    new MapFilter(adapter).filter("");
                } else {
                    new MapFilter(adapter).filter(s);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }
}
