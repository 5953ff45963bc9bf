/*
 * Object-level warnings: the inherited CreateVarovani keeps only warnings whose three keys match
 * the chosen object in cApp, and writes the total into a tab of the object screen.
 */
package com.example.crs40.fragments;

import android.support.design.widget.TabLayout;

import com.example.crs40.cApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Warnings of the object chosen in cApp, grouped as on the objects screen.
 */
public class Objekt_varovani extends Objekty_varovani {

    @Override
    protected void Register() {
        cApp.fragment_Objekt_varovani = this;
    }

    @Override
    protected boolean IsListed(JSONObject oVarovani) throws JSONException {
        // All three keys must match, so a warning with the same nObj_Key under another nCT_Key or
        // nOblast_Key is left out.
        return oVarovani.getInt("nCT_Key") == cApp.nCT_Key
                && oVarovani.getInt("nOblast_Key") == cApp.nOblast_Key
                && oVarovani.getInt("nObj_Key") == cApp.nObject_Key;
    }

    @Override
    protected TabLayout GetTabs() {
        return cApp.oTab_Objekt;
    }
}
