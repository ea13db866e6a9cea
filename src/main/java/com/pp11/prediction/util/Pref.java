package com.pp11.prediction.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one SharedPreferences file; every value is a String. Storing null removes the key, so
 * the next read gives the caller's default.
 */
public class Pref {

    private static final String PREF_FILE = "pp11_prediction_pref";

    /**
     * Gives defaultValue when the key is absent, including after null was stored under it.
     */
    public static String getValue(Context context, String key, String defaultValue) {
        return preferences(context).getString(key, defaultValue);
    }

    public static void setValue(Context context, String key, String value) {
        // apply writes to disk in the background, but a getValue straight after already sees the
        // new value.
        preferences(context).edit().putString(key, value).apply();
    }

    private static SharedPreferences preferences(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
    }
}
