/*
 * Meters page of the space screen. CreateMeridlaList builds a row per entry of
 * cDataManager.aMeridlaList, records the count for Prostor_info and shows the rows. Tapping a row
 * opens Dialog_Vod_Info for that meter's serial number, with the chosen object and space from
 * cApp.
 */
package com.example.crs40.fragments;

import android.os.Bundle;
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
import com.example.crs40.utils.cData_Process;
import com.example.crs40.utils.cMsg;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Meters of the chosen space from cDataManager.aMeridlaList: tapping one opens its detail.
 */
public class Prostor_szn extends Fragment {
    View oRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        oRootView = inflater.inflate(R.layout.fragment_objekty_szn, container, false);
        cApp.fragment_Prostor_szn = this;
        return oRootView;
    }

    public void CreateMeridlaList() {
        final ArrayList<cMyRecyclerItem> oItemList = new ArrayList<>();
        try {
            // This is set before the loop, so the count covers all entries even when one fails to
            // parse.
            cApp.nPocet_Meridel = cDataManager.aMeridlaList.length();
            for (int i = 0; i < cDataManager.aMeridlaList.length(); i++) {
                JSONObject oSN = cDataManager.aMeridlaList.getJSONObject(i);
                cMyRecyclerItem item = new cMyRecyclerItem(oSN.getString("Druh").trim() + ", " + getString(R.string.VyrC) + " " + oSN.getString("VyrC").trim(), false);
                // Android's org.json getString returns a JSON null as the text "null", which is
                // shown as not read; any other value gets " m3" appended before formatting.
                String cNamer = oSN.getString("nNamer").trim();
                item.setcID1(oSN.getString("Typ").trim() + ", "
                        + (cNamer.equals("null") ? getString(R.string.nenacten) : cData_Process.FormatNumber(cNamer + " m3")));
                oItemList.add(item);
            }
        } catch (Exception e) {
            cMsg.Exception(e);
        }
        cMyRecyclerAdapter adapter = new cMyRecyclerAdapter(oRootView.getContext(), oItemList) {
            @Override
            public void OnClick(int nID) {
                try {
                    // The serial number is read from the array at the tapped index, which matches
                    // because the rows are built one per entry, in order and with no headers.
                    String cVyrC = cDataManager.aMeridlaList.getJSONObject(nID).getString("VyrC");
                    Dialog_Vod_Info oDialog = Dialog_Vod_Info.newInstance(R.layout.dialog_vod_info, getString(R.string.Detail_meridla), cApp.nObject_ID, cApp.nProstor_ID, cVyrC);
                    // An error while building or showing the dialog is reported rather than thrown
                    // out of the click.
                    oDialog.show(getFragmentManager(), "aa");
                } catch (Exception e) {
                    cMsg.Exception(e);
                }
            }
        };
        adapter.ShowIn((RecyclerView) oRootView.findViewById(R.id.lstObjekty));
    }
}
