/*
 * Shows the chosen object's three tab pages (spaces, info, warnings) and starts loading its
 * spaces. FillInfo then refreshes all three pages through the fragment references that the pages
 * stored in cApp when their views were made.
 */
package com.example.crs40.activities;

import android.os.Bundle;

import com.example.crs40.R;
import com.example.crs40.cApp;
import com.example.crs40.fragments.Objekt_info;
import com.example.crs40.fragments.Objekt_szn;
import com.example.crs40.fragments.Objekt_varovani;
import com.example.crs40.getdata.cGetData_Seznam_Prostoru;

import java.net.URL;

/**
 * Screen of the object chosen in Objekty_szn: its spaces, its info and its warnings.
 */
public class lvlObjektActivity extends myActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab layout is kept in cApp because Objekt_varovani writes its warning count into tab
        // 2 through it.
        cApp.oTab_Objekt = ShowTabs(cApp.cObject_Name, R.array.tabs_objekt,
                new Objekt_szn(), new Objekt_info(), new Objekt_varovani());

        // vycteni prostor objektu
        new cGetData_Seznam_Prostoru(lvlObjektActivity.this).execute(new URL[0]);
    }

    public void FillInfo() {
        cApp.fragment_Objekt_szn.CreateProstoryList();
        cApp.fragment_Objekt_info.FillInfo();
        cApp.fragment_Objekt_varovani.CreateVarovani();
    }
}
