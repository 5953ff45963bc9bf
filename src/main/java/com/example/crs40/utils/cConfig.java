/*
 * Thin wrapper over one private SharedPreferences file: every Get and Put reopens it through the
 * application context, reads with the caller's default for missing keys, and writes with apply.
 */
package com.example.crs40.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.crs40.cApp;

/*
    Třída cConfig
        - uložená nastavení aplikace (SharedPreferences)
 */

public class cConfig {

    static SharedPreferences GetPrefs() {
        return cApp.getAppContext().getSharedPreferences("crs40", Context.MODE_PRIVATE);
    }

    public static boolean Get(String cKey, boolean lDefault) {
        return GetPrefs().getBoolean(cKey, lDefault);
    }

    public static String Get(String cKey, String cDefault) {
        return GetPrefs().getString(cKey, cDefault);
    }

    public static void Put(String cKey, boolean lValue) {
        // apply updates memory at once, so a later Get sees the value, and writes to disk in the
        // background.
        GetPrefs().edit().putBoolean(cKey, lValue).apply();
    }

    public static void Put(String cKey, String cValue) {
        GetPrefs().edit().putString(cKey, cValue).apply();
    }
}
