/*
 * Old home screen: onCreate inflates activity_main_old and wires six buttons, each of which starts
 * one screen through the helper open.
 */
package com.ZenteRo.BoySkin.ui.old;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ZenteRo.BoySkin.R;
import com.ZenteRo.BoySkin.ui.ListMoreActivity;
import com.ZenteRo.BoySkin.ui.newui.MainActivityNew;
import com.ZenteRo.BoySkin.ui.newui.RewardActivityNew;

/**
 * Old home screen: one button each for the skins, add-ons and maps lists, the More list, the
 * coins screen and the new home.
 */
public class MainActivityOld extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_old);

        // Each id must exist in activity_main_old, because findViewById would otherwise return
        // null.
        open(R.id.btnSkins, ListSkinsActivity.class);
        open(R.id.btnAddons, ListAddonsActivity.class);
        open(R.id.btnMaps, ListMapActivity.class);
        open(R.id.btnMore, ListMoreActivity.class);
        open(R.id.btnCoins, RewardActivityNew.class);
        open(R.id.btnNewHome, MainActivityNew.class);
    }

    /** Makes the button open the given screen. */
    private void open(int buttonId, final Class<?> screen) {
        // screen is final so the anonymous listener can capture it, with each button keeping its
        // own class.
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivityOld.this is needed because, inside the anonymous listener, this
                // refers to the listener itself.
                startActivity(new Intent(MainActivityOld.this, screen));
            }
        });
    }
}
