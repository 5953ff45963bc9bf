/*
 * Spaces page of the object screen. CreateProstoryList builds a row per entry of
 * cDataManager.aProstoryList, records their count in cApp for the info page and shows the rows.
 * Tapping a row stores its key and name in cApp and opens the space screen, which reads them.
 */
package com.example.crs40.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.crs40.R;
import com.example.crs40.activities.lvlProstorActivity;
import com.example.crs40.adapters.cMyRecyclerAdapter;
import com.example.crs40.cApp;
import com.example.crs40.cDataManager;
import com.example.crs40.models.cMyRecyclerItem;
import com.example.crs40.utils.cData_Process;
import com.example.crs40.utils.cMsg;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Spaces of the chosen object from cDataManager.aProstoryList: tapping one stores it in cApp and
 * opens lvlProstorActivity.
 */
public class Objekt_szn extends Fragment {
    View oRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        oRootView = inflater.inflate(R.layout.fragment_objekty_szn, container, false);
        cApp.fragment_Objekt_szn = this;
        return oRootView;
    }

    public void CreateProstoryList() {
        ArrayList<cMyRecyclerItem> oItemList = new ArrayList<>();
        try {
            // This is set before the loop, so the count covers all entries even when a later one
            // fails to parse.
            cApp.nPocet_Prostoru = cDataManager.aProstoryList.length();
            for (int i = 0; i < cDataManager.aProstoryList.length(); i++) {
                JSONObject oSN = cDataManager.aProstoryList.getJSONObject(i);
                // The row text is the flat number followed by the user's name, which
                // cData_Process.GetJmenoUzivatele builds from the surname, first name and title.
                cMyRecyclerItem item = new cMyRecyclerItem(getString(R.string.Cislo_bytu) + ": " + oSN.getString("cBytu").trim()
                        + ", " + cData_Process.GetJmenoUzivatele(oSN.getString("Prijmeni"), oSN.getString("Jmeno"), oSN.getString("Titul")), false);
                item.setnID4(oSN.getInt("Prost_Key"));
                oItemList.add(item);
            }
        } catch (Exception e) {
            cMsg.Exception(e);
        }
        cMyRecyclerAdapter adapter = new cMyRecyclerAdapter(oRootView.getContext(), oItemList) {
            @Override
            public void OnClick(int nID) {
                // nID is the tapped row's index in oList, which holds one row per space in array
                // order.
                cMyRecyclerItem item = this.oList.get(nID);
                cApp.nProstor_ID = item.getnID4();
                // lvlProstorActivity uses cProstor_Name as its title, and Prostor_szn passes
                // nProstor_ID on to the meter detail.
                cApp.cProstor_Name = item.getcName();

                Intent oIntent = new Intent(getActivity(), lvlProstorActivity.class);
                if (!cApp.lUseAnimation) oIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION); // turn off animation
                startActivity(oIntent);
            }
        };
        adapter.ShowIn((RecyclerView) oRootView.findViewById(R.id.lstObjekty));
    }
}
