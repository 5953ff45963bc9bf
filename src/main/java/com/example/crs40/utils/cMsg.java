/*
 * Sends info and error entries to the Android log under one tag and shows long toasts through the
 * application context.
 */
package com.example.crs40.utils;

import android.util.Log;
import android.widget.Toast;

import com.example.crs40.cApp;

/*
    Třída cMsg
        - zápis do logu, výjimky, zprávy pro uživatele
 */

public class cMsg {

    static final String cTag = "CRS40";

    public static void Log(String cText) {
        Log.i(cTag, cText);
    }

    public static void Exception(Exception e) {
        // String.valueOf turns a null message into text.
        Log.e(cTag, String.valueOf(e.getMessage()), e);
    }

    public static void Msg(String cText) {
        Toast.makeText(cApp.getAppContext(), cText, Toast.LENGTH_LONG).show();
    }
}
