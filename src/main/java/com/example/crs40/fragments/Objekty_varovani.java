/*
 * CreateVarovani makes one pass over cDataManager.aObjekty_Varovani per group and keeps the
 * entries of that group that IsListed accepts. After each pass it inserts the group's header above
 * the group's rows. Subclasses change the registration through Register, the filter through
 * IsListed and the target tabs through GetTabs.
 */
package com.example.crs40.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.crs40.R;
import com.example.crs40.adapters.cMyRecyclerAdapter;
import com.example.crs40.cApp;
import com.example.crs40.cDataManager;
import com.example.crs40.models.cMyRecyclerItem;
import com.example.crs40.utils.cMsg;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Warnings of all the user's objects from cDataManager.aObjekty_Varovani, grouped by nDruh
 * (0, 1, 2) under a header with the group's count; the total goes to tab 2's caption.
 */
public class Objekty_varovani extends Fragment {

    View oRootView;

    /**
     * Both arrays are indexed by nDruh: the group titles, and the right icon for each group's rows
     * (4 warning, 0 none, 1 alarm).
     */
    static final int[] aNadpisy = {R.string.nadmerna_spotreba_wc, R.string.vysoka_spotreba, R.string.porusena_plomba};
    static final int[] aIkony = {4, 0, 1};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        oRootView = inflater.inflate(R.layout.fragment_prostor_varovani, container, false);
        Register();
        return oRootView;
    }

    protected void Register() {
        cApp.fragment_Objekty_varovani = this;
    }

    // Which warnings are listed: here all of them.
    protected boolean IsListed(JSONObject oVarovani) throws JSONException {
        return true;
    }

    protected TabLayout GetTabs() {
        return cApp.oTab_Objekty;
    }

    public void CreateVarovani() {
        List<cMyRecyclerItem> list = new ArrayList<>();
        int nCelkem = 0;
        // A null array lists no rows but still shows the three headers, each with a count of 0.
        int pocet = (cDataManager.aObjekty_Varovani == null) ? 0 : cDataManager.aObjekty_Varovani.length();

        for (int nDruh = 0; nDruh < 3; nDruh++) {
            // The header is inserted at the place where the group starts, once the group's rows
            // have been counted.
            int nHeader = list.size();
            for (int i = 0; i < pocet; i++) {
                try {
                    JSONObject oSN = cDataManager.aObjekty_Varovani.getJSONObject(i);
                    // An nDruh outside 0 to 2 never matches and is never listed.
                    if (oSN.getInt("nDruh") != nDruh || !IsListed(oSN)) continue;

                    cMyRecyclerItem oItem = new cMyRecyclerItem(getString(R.string.druh) + ": " + oSN.getString("Druh").trim() + ", " + getString(R.string.VyrC) + " " + oSN.getString("VyrC").trim(), false);
                    oItem.setnRight_Icon(aIkony[nDruh]);
                    oItem.setcID1(getString(R.string.Cislo_bytu) + ": " + oSN.getString("cBytu").trim()
                            + ", " + oSN.getString("Prijmeni").trim()
                            + " " + oSN.getString("Jmeno").trim());
                    oItem.setnID3(oSN.getInt("nUObj_Key"));
                    oItem.setnID4(oSN.getInt("Prost_Key"));
                    list.add(oItem);
                } catch (JSONException e) {
                    cMsg.Exception(e);
                }
            }
            int nPocet = list.size() - nHeader;
            nCelkem += nPocet;
            // Example: groups of 2, 0 and 1 rows give header(2), row, row, header(0), header(1),
            // row, with a total of 3.
            list.add(nHeader, new cMyRecyclerItem(getString(aNadpisy[nDruh]) + " - " + getString(R.string.pocet) + ": " + nPocet, true));
        }

        // The caption's %pocet% gets the total over all three groups.
        GetTabs().getTabAt(2).setText(getString(R.string.varovani).replace("%pocet%", String.valueOf(nCelkem)));

        // Tapping any row selects tab 0.
        cMyRecyclerAdapter mAdapter = new cMyRecyclerAdapter(oRootView.getContext(), list) {
            @Override
            public void OnClick(int position) {
                GetTabs().getTabAt(0).select();
            }
        };
        mAdapter.ShowIn((RecyclerView) oRootView.findViewById(R.id.lstPoruchy));
    }
}
