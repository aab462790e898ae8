/*
 * Splash screen that initialises StartupHelper and then takes one of two paths. If it finds a
 * usable network, it queues a LoadRequest with splash-specific response and error listeners. If
 * not, it shows a dialog offering Close or Reload. showMainAfterDelay opens MainActivityOld about
 * two seconds after it is called and removes the splash.
 */
package com.ZenteRo.BoySkin.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.ZenteRo.BoySkin.R;
import com.ZenteRo.BoySkin.ui.old.MainActivityOld;

import callback.CloseClickListener;
import callback.ReloadClickListener;
import callback.SplashErrorListener;
import callback.SplashResponseListener;

import config.AdConfig;

import network.LoadRequest;
import network.TaskRunner;

import startup.StartupHelper;

public class SplashActivity extends AppCompatActivity {

    public final static int DEFAULT_CODE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        // Runs on every launch of this screen, before the connectivity check and whatever the
        // network state.
        StartupHelper.init(this);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A null active network counts as offline.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
        if (isConnected) {
            SplashResponseListener listener = new SplashResponseListener(this);
            SplashErrorListener errorListener = new SplashErrorListener(this);

            LoadRequest loadRequest = new LoadRequest(listener, errorListener);
            TaskRunner.getInstance(SplashActivity.this).addToRequestQueue(loadRequest);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Cancelable, so the back key can dismiss the dialog without pressing either button,
            // which leaves the splash on screen.
            builder.setCancelable(true);
            builder.setIcon(R.drawable.ic_baseline_network_check_24);
            builder.setTitle("Bad Connection");
            builder.setMessage("No internet access, please activate the internet to use the app!");
            builder.setPositiveButton("Close", new CloseClickListener(this));
            builder.setNegativeButton("Reload", new ReloadClickListener(this));
            builder.create().show();
        }
    }

    public final void showMainAfterDelay() {
        // Total 2000 ms with a 1000 ms interval. onTick is empty, so the only effect is onFinish,
        // roughly two seconds after the call.
        new CountDownTimer(2000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                if (AdConfig.coinMode.equals("1"))
                    AdConfig.coinMode = "1";
                else
                    AdConfig.coinMode = "1";

                Intent intent = new Intent(
                        SplashActivity.this.getBaseContext(), MainActivityOld.class);
                startActivity(intent);
                // Finishing the splash means the back key on the main screen does not return here.
                finish();
            }
        }.start();
    }
}
