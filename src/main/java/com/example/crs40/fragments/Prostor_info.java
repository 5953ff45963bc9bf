package com.example.crs40.fragments;

import com.example.crs40.R;
import com.example.crs40.cApp;

/**
 * The chosen space's name and its number of meters.
 */
public class Prostor_info extends Objekt_info {

    @Override
    protected void Register() {
        cApp.fragment_Prostor_info = this;
    }

    @Override
    public void FillInfo() {
        ShowInfo(cApp.cProstor_Name, R.string.pocet_meridel, cApp.nPocet_Meridel);
    }
}
