/*
 * Info page showing a name and a count, filled on demand once its view exists. Register and
 * FillInfo are the hooks that Prostor_info overrides to reuse the page for a space.
 */
package com.example.crs40.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.crs40.R;
import com.example.crs40.cApp;

/**
 * The chosen object's name and its number of spaces.
 */
public class Objekt_info extends Fragment {
    View oRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        oRootView = inflater.inflate(R.layout.fragment_info, container, false);
        Register();
        return oRootView;
    }

    protected void Register() {
        // lvlObjektActivity.FillInfo reaches the page through this reference.
        cApp.fragment_Objekt_info = this;
    }

    public void FillInfo() {
        // nPocet_Prostoru is set by Objekt_szn.CreateProstoryList, which
        // lvlObjektActivity.FillInfo calls just before this.
        ShowInfo(cApp.cObject_Name, R.string.pocet_prostoru, cApp.nPocet_Prostoru);
    }

    /**
     * Replaces %pocet% in the text resource with the count, so a count of 12 shows as 12 at that
     * place.
     */
    protected void ShowInfo(String cNazev, int nText, int nPocet) {
        ((TextView) oRootView.findViewById(R.id.txtNazev)).setText(cNazev);
        ((TextView) oRootView.findViewById(R.id.txtPocet)).setText(getString(nText).replace("%pocet%", String.valueOf(nPocet)));
    }
}
