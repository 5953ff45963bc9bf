/*
 * Options menu handler: every id other than the settings item is ignored, and the settings item
 * opens a two-box dialog whose starting states come from cApp.
 */
package com.example.crs40;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.example.crs40.utils.cConfig;

/**
 * Options menu actions shared by the screens.
 */
public class cMenu {

    // Settings: auto-login and animations, saved through cConfig and applied to cApp at once.
    public static void Do(int nId, Activity oActivity) {
        if (nId != R.id.action_settings) return;
        String[] aNazvy = {oActivity.getString(R.string.auto_login), oActivity.getString(R.string.animace)};
        // Index 0 is auto-login and any other index is animations, matching the order of aNazvy.
        boolean[] aHodnoty = {cApp.lAutoLogin, cApp.lUseAnimation};
        new AlertDialog.Builder(oActivity)
                .setTitle(R.string.action_settings)
                .setMultiChoiceItems(aNazvy, aHodnoty, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int nWhich, boolean lChecked) {
                        if (nWhich == 0) {
                            cApp.lAutoLogin = lChecked;
                            // Each tick is stored as it happens, so the OK button only closes the
                            // dialog, and closing it any other way keeps the changes too.
                            cConfig.Put("lAutoLogin", lChecked);
                        } else {
                            cApp.lUseAnimation = lChecked;
                            cConfig.Put("lUseAnimation", lChecked);
                        }
                    }
                })
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
