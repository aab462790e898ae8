/*
 * Reading works only after a d3_2 has set the static context.
 */
package com.onesignal;

import android.content.Context;

/** Stand-in for the push SDK's stored preferences: strings kept in real SharedPreferences. */
public final class s3_2 {

    /** The SDK's preferences file. */
    public static final String a = "OneSignal";

    /** Returns the string stored under key in the preferences file prefsName, else defValue. */
    public static String f(String prefsName, String key, String defValue) {
        return d3_2.appContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, defValue);
    }
}
