/*
 * Lists objects with a percentage history each, built by joining a JSON array of objects with the
 * shared cDataManager.aNameryAll rows on "nID". onCreateView inflates the layout and registers the
 * fragment in cApp.fragment_Objekty_info, so other code can call CreateObjList on this instance
 * once data is ready. CreateObjList needs the view from onCreateView, fills summary texts by
 * replacing placeholders and attaches a list adapter whose clicks open Dialog_Odecty_Detail. The
 * object count shown at inflation time comes from cApp.nPocet_Objektu, which
 * Objekty_szn.CreateObjOdectyList sets.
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
import android.widget.TextView;

import com.example.crs40.R;
import com.example.crs40.adapters.cMyRecyclerAdapter_Graph;
import com.example.crs40.cApp;
import com.example.crs40.cDataManager;
import com.example.crs40.models.cMyRecyclerItem;
import com.example.crs40.utils.cCalendar;
import com.example.crs40.utils.cMsg;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Objekty_info extends Fragment {
    /**
     * Set only through setMyTag.
     */
    private String _myTag;
    View oRootView;
    RecyclerView recyclerView;
    ArrayList<cMyRecyclerItem> oItemList;

    /**
     * An empty string is ignored and the earlier tag is kept, but null is stored because
     * "".equals(null) is false.
     */
    public void setMyTag(String myTag){
        if("".equals(myTag)){
            return;
        }
        this._myTag = myTag;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        oRootView = inflater.inflate(R.layout.fragment_objekty_info, container, false);
        // Registering here lets other code reach this instance and call CreateObjList after the
        // view exists.
        cApp.fragment_Objekty_info = this;
        TextView txt = oRootView.findViewById(R.id.txtObjektuCelkem);
        String s = txt.getText().toString();
        // Uses the value of cApp.nPocet_Objektu at inflation time; a later change is not reflected
        // here.
        s = s.replace("%pocet%",String.valueOf(cApp.nPocet_Objektu));
        txt.setText(s);
        return oRootView;
    }
    /**
     * Must run after onCreateView, because it reads its views from oRootView.
     */
    public void CreateObjList(String cData) {
        View oView = oRootView;
        ArrayList<cMyRecyclerItem> oItemList = new ArrayList<>();
        int nPocetObjektu = 0;
        int nPocetNametych = 0;
        int nPocetRegulernich = 0;
        String cNejblizsiTermin ="";
        try{
            JSONArray aData = new JSONArray(cData);
            // The count is taken before the loop, so it reports the full array length even if a
            // later row fails to parse.
            nPocetObjektu = aData.length();
            cMsg.Log("pocet objektu:" + nPocetObjektu);

            JSONObject oSN;

            for (int i = 0; i < aData.length(); i++) {
                oSN = aData.getJSONObject(i);
                cMyRecyclerItem item = new cMyRecyclerItem(oSN.getString("Ulice").trim()+" "+oSN.getString("cPopis").trim(), false);
                item.setnID1(oSN.getInt("nCT_Key"));
                item.setnID2(oSN.getInt("nOblast_Key"));
                item.setnID3(oSN.getInt("nObj_Key"));
                item.setnID4(oSN.getInt("nID"));
                // Every aNameryAll row with the same nID adds one point to the item's series.
                for(int k = 0; k<cDataManager.aNameryAll.length();k++){
                    if(cDataManager.aNameryAll.getJSONObject(k).getInt("nID") == oSN.getInt("nID")){

                        int nPocet = cDataManager.aNameryAll.getJSONObject(k).getInt("RC") +
                                     cDataManager.aNameryAll.getJSONObject(k).getInt("VC");

                        int nValue = cDataManager.aNameryAll.getJSONObject(k).getInt("RN") +
                                     cDataManager.aNameryAll.getJSONObject(k).getInt("VN");

                        // For example, RN 3 and VN 1 against RC 4 and VC 4 gives 4 / 8 * 100 = 50;
                        // the cast truncates, so 2 / 3 gives 66.
                        item.AddValue((int)((float)nValue/nPocet * 100),cDataManager.aNameryAll.getJSONObject(k).getString("cD"));

                        // Only rows whose cA is exactly "A" go into the totals, and the Date of
                        // the last such row becomes the shown date.
                        if(cDataManager.aNameryAll.getJSONObject(k).getString("cA").equals("A")){
                            nPocetNametych = nPocetNametych + nPocet;
                            nPocetRegulernich = nPocetRegulernich + nValue;
                            cNejblizsiTermin = cDataManager.aNameryAll.getJSONObject(k).getString("Date");
                        }
                    }
                }
                oItemList.add(item);
            }
        }catch (Exception e) {
            cMsg.Exception(e);
        }
        TextView txt = oView.findViewById(R.id.txtCelkemOdecteno);
        float nProc = 0;
        // If either total is zero the shown percentage is 0; otherwise, for example, 30 of 40
        // gives 75.
        if (nPocetRegulernich != 0 && nPocetNametych != 0){
            nProc = ((float)nPocetRegulernich/nPocetNametych*100);
        }

        String s = txt.getText().toString();
        // The placeholders are replaced in the view's current text, so once they are gone a later
        // call leaves the earlier numbers in place.
        s = s.replace("%pocet%",String.valueOf(Math.round(nProc)));
        s = s.replace("%date%", cCalendar.FormatDateString(cNejblizsiTermin));
        txt.setText(s);

        txt = oView.findViewById(R.id.txtObjektuCelkem);
        s = txt.getText().toString();

        s = s.replace("%pocet_objektu%",String.valueOf(nPocetObjektu));
        txt.setText(s);

        RecyclerView recyclerView = oView.findViewById(R.id.lstObjekty);

        // nID is used as a position in the adapter's oList, and the dialog gets that item's name
        // and nID4.
        cMyRecyclerAdapter_Graph adapter = new cMyRecyclerAdapter_Graph(oView.getContext(),oItemList) {
            @Override
            public void OnClick(int nID) {
                cMyRecyclerItem item = this.oList.get(nID);
                Dialog_Odecty_Detail oDialog = Dialog_Odecty_Detail.newInstance(R.layout.dialog_odecty_detail, item.getcName(), item.getnID4());
                oDialog.show(getFragmentManager(), "aa");
            }
        };

        adapter.setnItemLayout(R.layout.mylist_item_graph);
        adapter.setnHeaderLayout(R.layout.mylist_header_blue);
        recyclerView.setLayoutManager(new LinearLayoutManager(oView.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }
}
