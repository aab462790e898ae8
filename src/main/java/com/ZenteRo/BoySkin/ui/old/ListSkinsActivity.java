/*
 * Shows a searchable three-column grid of skins with a back button and an ad banner, built the
 * same way as the map list. When the device is online, onCreate shows a progress dialog and queues
 * a LoadRequest made from a SkinLoadCallback, which holds the dialog, and a SkinListener on the
 * TaskRunner singleton. When offline, it parses the "Skin" array of the bundled skin_craft.json
 * into SkinItem objects and attaches a SkinAdapter. The search box then filters through a fresh
 * SkinFilter over the adapter field on each text change.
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

import adapters.SkinAdapter;
import o2.SkinFilter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.SkinItem;

import callback.SkinLoadCallback;
import u2.SkinListener;

import ads.AdLoader2;
import ads.AdLoaderFallback;

public class ListSkinsActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    /**
     * Starts empty on each onCreate and is filled here only by the offline parse.
     */
    public ArrayList<SkinItem> skins;
    /**
     * Set in this method only when the offline parse completes; the search listener reads the
     * field at each keystroke, not a captured copy.
     */
    public SkinAdapter adapter;
    /**
     * Overwritten by every onCreate, so it always names the latest instance created.
     */
    public static ListSkinsActivity instance;	
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_skins);

        // Assigned first because the offline adapter, the error toast and all ad loader calls take
        // instance instead of this.
        instance = this;
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        // Three skins per row, so ten skins make rows of 3, 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        ImageView imgback = findViewById(R.id.imgback);
        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        skins = new ArrayList<>();

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network, or one not both connected and available, selects the asset branch.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected() &&  activeNetwork.isAvailable();
        if (isConnected) {
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            // The dialog stays open here and is handed to the callback together with this
            // activity.
            SkinLoadCallback skinLoadCallback = new SkinLoadCallback(this,progressDialog);

            SkinListener skinListener = new SkinListener(this);

            LoadRequest stringRequest = new LoadRequest(skinLoadCallback,skinListener);
            // onCreate takes no result from this call and goes straight on to the ad and search
            // setup.
            TaskRunner.getInstance(this).addToRequestQueue(stringRequest);
        } else {
            // Offline: read the bundled list from assets
            String jsonFileString = null;
            try {
                // Same asset as the map list; the whole stream is read into a buffer of
                // available() bytes and decoded as UTF-8.
                InputStream is = getAssets().open("skin_craft.json");

				   int size = is.available();

				   byte[] buffer = new byte[size];

				   is.read(buffer);

				   is.close();

				    jsonFileString = new String(buffer, "UTF-8");

            } catch (IOException e) {
                // On an I/O error jsonFileString stays null and the parse below still runs.
                e.printStackTrace();
            }
            try {
                JSONObject object = new JSONObject(jsonFileString);
				// Entries come from the top-level "Skin" array.
				JSONArray array = object.getJSONArray("Skin");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);

                    SkinItem skin = new SkinItem();
                    // The value is discarded, but an entry lacking an integer id still aborts
                    // parsing with a JSONException.
                    obj.getInt("id");
                    // Only three keys are read here; a skin entry needs no description. A missing
                    // key throws and skips setAdapter.
                    skin.name = obj.getString("name_skin");
                    skin.url = obj.getString("skin_url");
                    skin.imageUrl = obj.getString("view_skin");
                    skins.add(skin);
                }
                adapter = new SkinAdapter(instance,skins);
                recyclerView.setAdapter(adapter);
            } catch (JSONException e) {
                // Shows the parse error as a long toast, and skins keeps whatever entries were
                // added before the failure.
                Toast.makeText(instance, e.toString() , Toast.LENGTH_LONG).show();
            }
        }
        RelativeLayout laybaner = findViewById(R.id.layAds);
        // Dispatches on the network string exactly as the map list does; an unlisted value leaves
        // the banner layout without an ad. Where useNewLoader is checked, only "1" picks
        // AdLoader2.
        switch(AdConfig.adNetwork) {
		case "GOOGLE-ADS":
			AdLoader2.loadGoogleAds(instance,laybaner, AdConfig.adId, AdConfig.primaryId, AdConfig.secondaryId);
			break;
		case "IRON":
			AdLoader2.loadIron(instance, laybaner, AdConfig.adId, AdConfig.primaryId, AdConfig.secondaryId);
			break;
		case "ADMOB":
			if(AdConfig.useNewLoader.equals("1")){
				// Both ADMOB branches pass the five native ids as well.
				AdLoader2.loadAdmob(instance, laybaner, AdConfig.adId, AdConfig.primaryId, AdConfig.secondaryId, AdConfig.nativeId1, AdConfig.nativeId2, AdConfig.nativeId3, AdConfig.nativeId4, AdConfig.nativeId5);
			}else{
				AdLoaderFallback.loadAdmob(instance, laybaner, AdConfig.adId, AdConfig.fallbackId, AdConfig.fallbackSecondaryId, AdConfig.nativeId1, AdConfig.nativeId2, AdConfig.nativeId3, AdConfig.nativeId4, AdConfig.nativeId5);
			}
			break;
		case "STARTAPP":
			if(AdConfig.useNewLoader.equals("1")){
				// Only adId and secondaryId go to this AdLoader2 call.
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
				// The fallback branch adds fallbackId, which the AdLoader2 call above does not
				// take.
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
                // For example "   " trims to nothing and filters with "". "x " is non-empty after
                // trimming and reaches the filter unchanged, trailing space included.
                if (s.toString().trim().length() == 0) {
                    // Each keystroke constructs a new SkinFilter from the adapter field as it is
                    // at that moment.
                    new SkinFilter(adapter).filter("");
                } else {
                    new SkinFilter(adapter).filter(s);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }
}
