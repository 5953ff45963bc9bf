/*
 * Shows the chosen space's tabs (meters, info, warnings) under its name and starts loading its
 * meters. FillInfo then refreshes the meter list and the info page through the fragment references
 * kept in cApp.
 */
package com.example.crs40.activities;

import android.os.Bundle;

import com.example.crs40.R;
import com.example.crs40.cApp;
import com.example.crs40.fragments.Prostor_info;
import com.example.crs40.fragments.Prostor_szn;
import com.example.crs40.fragments.Prostor_varovani;
import com.example.crs40.getdata.cGetData_Seznam_Meridel;

import java.net.URL;

/**
 * Screen of the space chosen in Objekt_szn: its meters, its info and its warnings.
 */
public class lvlProstorActivity extends myActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cApp.oTab_Prostor = ShowTabs(cApp.cProstor_Name, R.array.tabs_prostor,
                new Prostor_szn(), new Prostor_info(), new Prostor_varovani());

        // vycteni meridel prostoru
        new cGetData_Seznam_Meridel(lvlProstorActivity.this).execute(new URL[0]);
    }

    public void FillInfo() {
        // The list goes first because CreateMeridlaList sets cApp.nPocet_Meridel, which
        // Prostor_info.FillInfo then shows.
        cApp.fragment_Prostor_szn.CreateMeridlaList();
        cApp.fragment_Prostor_info.FillInfo();
    }
}
