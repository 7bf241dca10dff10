package com.example.lino.asl.Utils;

import android.content.Context;

/**
 * The app's settings, kept as strings in Android's SharedPreferences.
 */
public class SharedPreffs {

    private static final String PREFS_NAME = "settings";

    public static void setSharedData(Context context, String key, String value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * Returns null when nothing is stored under the key.
     */
    public static String getSharedPrefferences(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, null);
    }
}
