/*
 * Each construction overwrites the static context shared by all instances.
 */
package com.onesignal;

import android.content.Context;

/**
 * Stand-in for the push SDK's main object, which cannot be had here: it only keeps the
 * application context that the SDK's stored preferences ({@link s3_2}) are read through.
 */
public class d3_2 {

    public static Context appContext;

    public d3_2(Context context) {
        appContext = context.getApplicationContext();
    }
}
