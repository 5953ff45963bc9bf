/*
 * Shows the warnings for the currently selected space as a sectioned list in a RecyclerView.
 * onCreateView inflates the layout, publishes this fragment in cApp.fragment_Prostor_varovani and
 * builds the list through CreateVarovani. CreateVarovani reads the shared JSON array
 * cDataManager.aObjekty_Varovani and keeps only records whose nCT_Key, nOblast_Key, nObj_Key and
 * Prost_Key equal the selection held in cApp. It puts each record under the header for its nDruh
 * value 0, 1 or 2, and writes the sum of the three counts into the third tab of cApp.oTab_Prostor.
 * CreateVarovani reads oRootView, so it needs onCreateView to have run first.
 */
package com.example.crs40.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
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

public class Prostor_varovani extends Fragment {

    /**
     * Root view inflated in onCreateView; CreateVarovani finds the RecyclerView and the Context
     * through it.
     */
    View oRootView;

    public Prostor_varovani() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        oRootView = inflater.
                inflate(R.layout.fragment_prostor_varovani, container, false);
        // Stores this instance in a static field of cApp, where it stays after the view is built.
        cApp.fragment_Prostor_varovani = this;
        // Called only after oRootView is assigned, because CreateVarovani looks up lstPoruchy
        // through it.
        CreateVarovani();

        return oRootView;
    }

    // Builds the warning list for the current space: nDruh 0, 1 and 2 each get a header with a count followed by its items
    public void CreateVarovani() {

        // Target list; its adapter and layout manager are set at the end, after all rows are
        // built.
        RecyclerView RecV1 = (RecyclerView) oRootView.findViewById(R.id.lstPoruchy);

        // Holds the trimmed Druh of the current record and is overwritten for every listed item in
        // all three sections.
        String cType = "";

        List<cMyRecyclerItem> list = new ArrayList<>();


        int pocet = 0;

        // With no array loaded, every loop below runs zero times, so the list holds just the three
        // headers, each with count 0, and the tab shows 0.
        if (cDataManager.aObjekty_Varovani == null) pocet = 0;
        else pocet = cDataManager.aObjekty_Varovani.length();

        int pocetNv = 0;

        // Each section makes two passes over the array: this one only counts, so the header can
        // show the count before the items are added under it.
        for (int i = 0; i < pocet; i++) {
            try {

                if ((cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nCT_Key") == cApp.nCT_Key) &&
                        (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nOblast_Key") == cApp.nOblast_Key) &&
                        (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nObj_Key") == cApp.nObject_Key) &&
                        (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("Prost_Key") == cApp.nProstor_ID) &&
                        (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nDruh") == 0)) {
                    pocetNv++;
                }
            }
            catch (JSONException e) {e.printStackTrace();}
        }

        // The second argument is true for the three count lines and false for record rows. For
        // example, three matching nDruh 0 records give the header text nadmerna_spotreba_wc, " -
        // ", pocet, ": 3".
        list.add(new cMyRecyclerItem(getString(R.string.nadmerna_spotreba_wc) + " - " + getString(R.string.pocet) + ": " + pocetNv, true));
            
                // Same filter as the count pass, but this pass also reads Druh, VyrC, cBytu,
                // Prijmeni, Jmeno and nUObj_Key. A record missing one of those keys is still
                // counted in the header, yet the JSONException skips its row.
                for (int i = 0; i < pocet; i++) {
            try {

                if ((cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nCT_Key") == cApp.nCT_Key) &&
                        (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nOblast_Key") == cApp.nOblast_Key) &&
                        (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nObj_Key") == cApp.nObject_Key) &&
                        (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("Prost_Key") == cApp.nProstor_ID) &&
                        (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nDruh") == 0)) {
                    cType = cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Druh").trim();

                    // Main text of the row, in the form druh ": " Druh ", " VyrC " " VyrC value,
                    // with both values trimmed.
                    cMyRecyclerItem oItem = new cMyRecyclerItem(getString(R.string.druh) + ": " + cType + ", " + getString(R.string.VyrC) + " " + cDataManager.aObjekty_Varovani.getJSONObject(i).getString("VyrC").trim(), false);
                    // nDruh 0 rows get right icon 4 and nDruh 2 rows get 1; nDruh 1 rows set none.
                    oItem.setnRight_Icon(4);
                    // Second text line: the cBytu value, then Prijmeni and Jmeno separated by a
                    // space.
                    oItem.setcID1(getString(R.string.Cislo_bytu) + ": " + cDataManager.aObjekty_Varovani.getJSONObject(i).getString("cBytu").trim()
                            + ", " + cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Prijmeni").trim()
                            + " " + cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Jmeno").trim());
                    // nID3 and nID4 carry nUObj_Key and Prost_Key; the click handler below does
                    // not read them.
                    oItem.setnID3(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nUObj_Key"));
                    oItem.setnID4(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("Prost_Key"));

                    list.add(oItem);

                }
            }
            catch (JSONException e) {e.printStackTrace();}
        }

        // Count of nDruh 1 records for the second header.
        int pocetVys = 0;

        for (int i = 0; i < pocet; i++) {
            try {

                if ((cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nCT_Key") == cApp.nCT_Key) &&
                        (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nOblast_Key") == cApp.nOblast_Key) &&
                        (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nObj_Key") == cApp.nObject_Key) &&
                        (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("Prost_Key") == cApp.nProstor_ID) &&
                        (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nDruh") == 1)) {
                    pocetVys++;
                }
            }
            catch (JSONException e) {e.printStackTrace();}
        }

        list.add(new cMyRecyclerItem(getString(R.string.vysoka_spotreba)+ " - " + getString(R.string.pocet) + ": " + pocetVys, true));


        // Applies the same five-key filter as the other passes, written as nested ifs. Logs a1 to
        // a4 for each level reached, and also passes a JSONException to cMsg.Exception, which the
        // other passes do not.
        for (int i = 0; i < pocet; i++) {
            try {
                cMsg.Log("a1");
                if ((cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nCT_Key") == cApp.nCT_Key) &&
                        (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nOblast_Key") == cApp.nOblast_Key) &&
                        (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nObj_Key") == cApp.nObject_Key)){
                    cMsg.Log("a2");
                    if (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("Prost_Key") == cApp.nProstor_ID){
                        cMsg.Log("a3");
                        if (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nDruh") == 1){
                            cMsg.Log("a4");
                            cType =cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Druh").trim();

                            cMyRecyclerItem oItem = new cMyRecyclerItem(getString(R.string.druh) + ": " + cType + ", " + getString(R.string.VyrC) + " " + cDataManager.aObjekty_Varovani.getJSONObject(i).getString("VyrC").trim(), false);

                            oItem.setcID1(getString(R.string.Cislo_bytu) + ": "
                                    + cDataManager.aObjekty_Varovani.getJSONObject(i).getString("cBytu").trim()
                                    + ", " + cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Prijmeni").trim()
                                    + " " + cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Jmeno").trim());
                            oItem.setnID3(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nUObj_Key"));
                            oItem.setnID4(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("Prost_Key"));

                            list.add(oItem);
                        }
                    }
                }
            }
            catch (JSONException e) {e.printStackTrace();cMsg.Exception(e);}
        }

        // Count of nDruh 2 records for the third header.
        int pocetSud = 0;

        for (int i = 0; i < pocet; i++) {
            try {
                // Logs the selected keys on every iteration. The record's three keys are joined
                // without separators, so 1, 2 and 3 log as "123".
                cMsg.Log("prostid app " + cApp.nCT_Key + "," + cApp.nOblast_Key + "," + cApp.nObject_Key + "," + cApp.nProstor_ID);
                cMsg.Log(" item: " + cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nCT_Key") + cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nOblast_Key")+ cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nObj_Key"));

                if ((cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nCT_Key") == cApp.nCT_Key) &&
                        (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nOblast_Key") == cApp.nOblast_Key) &&
                        (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nObj_Key") == cApp.nObject_Key) &&
                        (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("Prost_Key") == cApp.nProstor_ID) &&
                        (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nDruh") == 2)) {
                            pocetSud++;
                }
            }
            catch (JSONException e) {e.printStackTrace();}
        }

        list.add(new cMyRecyclerItem(getString(R.string.porusena_plomba)+ " - " + getString(R.string.pocet) + ": " + pocetSud, true));

        // Last item pass. Its rows come after the third header, so the list order is header 0,
        // rows 0, header 1, rows 1, header 2, rows 2.
        for (int i = 0; i < pocet; i++) {
            try {

                if ((cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nCT_Key") == cApp.nCT_Key) &&
                        (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nOblast_Key") == cApp.nOblast_Key) &&
                        (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nObj_Key") == cApp.nObject_Key) &&
                        (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("Prost_Key") == cApp.nProstor_ID) &&
                        (cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nDruh") == 2))
                {
                    cType =cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Druh").trim();

                    cMyRecyclerItem oItem = new cMyRecyclerItem(getString(R.string.druh) + ": " + cType + ", " +  getString(R.string.VyrC) + " " + cDataManager.aObjekty_Varovani.getJSONObject(i).getString("VyrC").trim(), false);
                    oItem.setnRight_Icon(1);
                    oItem.setcID1(getString(R.string.Cislo_bytu) + ": "
                            + cDataManager.aObjekty_Varovani.getJSONObject(i).getString("cBytu").trim()
                            + ", " + cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Prijmeni").trim()
                            + " " + cDataManager.aObjekty_Varovani.getJSONObject(i).getString("Jmeno").trim());
                    oItem.setnID3(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("nUObj_Key"));
                    oItem.setnID4(cDataManager.aObjekty_Varovani.getJSONObject(i).getInt("Prost_Key"));

                    list.add(oItem);
                }
            }
            catch (JSONException e) {e.printStackTrace();}
        }

        // Tab 2's caption is the varovani string with %pocet% replaced by the total. For example,
        // 2 + 1 + 0 records gives "3".
        cApp.oTab_Prostor.getTabAt(2).setText(getString(R.string.varovani).replace("%pocet%",String.valueOf(pocetNv+pocetVys+pocetSud)));

        RecV1.setLayoutManager(new LinearLayoutManager(oRootView.getContext()));

        // The anonymous subclass overrides OnClick. It ignores position, so tapping any row,
        // header or record, selects tab 0.
        cMyRecyclerAdapter mAdapter = new cMyRecyclerAdapter(oRootView.getContext(), list) {
            @Override
            public void OnClick(int position) {
                cApp.oTab_Prostor.getTabAt(0).select();

            }
        };
        // Separate layouts are set for record rows and header rows before the adapter is attached.
        mAdapter.setnItemLayout(R.layout.mylist_item);
        mAdapter.setnHeaderLayout(R.layout.mylist_header);
        RecV1.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        RecV1.setAdapter(mAdapter);



    }
}
