/*
 * Builds the list of objects from a JSON array and lets the user open one. onCreateView registers
 * the fragment in cApp.fragment_Objekty_szn, so other code can call CreateObjOdectyList later.
 * That method stores the object count in cApp.nPocet_Objektu, where Objekty_info reads it, and
 * picks the status icons from each row's limit, seal and loaded counts. A click copies the item's
 * four keys and name into cApp fields and then starts lvlObjektActivity.
 */
package com.example.crs40.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.example.crs40.R;
import com.example.crs40.activities.lvlObjektActivity;
import com.example.crs40.adapters.cMyRecyclerAdapter;
import com.example.crs40.cApp;
import com.example.crs40.models.cMyRecyclerItem;
import com.example.crs40.utils.cMsg;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Objekty_szn extends Fragment {
    ListView lO;
    String[] laObjekty = null;
    Integer[] laObjekty_IDs = null;
    Integer[] laObjekty_CT_Key = null;
    Integer[] laObjekty_Oblast_Key = null;
    View oRootView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        oRootView = inflater.inflate(R.layout.fragment_objekty_szn, container, false);
        // Registering here lets other code reach this instance and call CreateObjOdectyList after
        // the view exists.
        cApp.fragment_Objekty_szn = this;
        return oRootView;
    }
    /**
     * Must run after onCreateView, because it reads its views from oRootView.
     */
    public void CreateObjOdectyList(String cData) {
        cMsg.Log("CreateObjOdectyList");
        View oView = oRootView;
        ArrayList<cMyRecyclerItem> oItemList = new ArrayList<>();

        try{

            JSONArray aData = new JSONArray(cData);
            // The count is stored in the shared field before any row is parsed, so it holds the
            // full length even if a row fails.
            cApp.nPocet_Objektu = aData.length();
            for (int i = 0; i < aData.length(); i++) {
                JSONObject oSN = aData.getJSONObject(i);
                cMyRecyclerItem item = new cMyRecyclerItem(oSN.getString("Ulice").trim()+" "+oSN.getString("cPopis").trim(), false);
                item.setnID1(oSN.getInt("nCT_Key"));
                item.setnID2(oSN.getInt("nOblast_Key"));
                item.setnID3(oSN.getInt("nObj_Key"));
                item.setnID4(oSN.getInt("nID"));
                // Icon 5 is the default. Icon 1 applies when nLimit is above 1 or nPlomby is above
                // 0, and nLimit 1 then sets 4 over it. For example, nLimit 1 with nPlomby 2 gives
                // 4, nLimit 3 gives 1, and 0 with 0 keeps 5.
                item.setnRight_Icon(5);

                if(oSN.getInt("nLimit") > 1 || oSN.getInt("nPlomby") > 0){
                    item.setnRight_Icon(1);                             //Alarm ico
                }
                if(oSN.getInt("nLimit") == 1){
                    item.setnRight_Icon(4);                             //Warning ico
                }
                // The left icon is only set when nothing is loaded; otherwise it is left as the
                // item was created.
                if(oSN.getInt("nNacteno") == 0){
                    item.setnLeft_Icon(2);
                }
                oItemList.add(item);
            }
        }catch (Exception e) {
            cMsg.Exception(e);
        }
        RecyclerView recyclerView = oView.findViewById(R.id.lstObjekty);
        cMyRecyclerAdapter adapter = new cMyRecyclerAdapter(oView.getContext(),oItemList) {
            @Override
            public void OnClick(int nID) {
                // The intent carries no extras, so the selection reaches lvlObjektActivity only
                // through the cApp fields set here, which have to be written before startActivity.
                cMyRecyclerItem item = this.oList.get(nID);
                cApp.nCT_Key = item.getnID1();
                cApp.nOblast_Key = item.getnID2();
                cApp.nObject_Key = item.getnID3();
                cApp.nObject_ID = item.getnID4();

                Intent oIntent = new Intent(getActivity(), lvlObjektActivity.class);
                cApp.cObject_Name = item.getcName();
                // cApp.lUseAnimation decides whether the transition is animated.
                if (!cApp.lUseAnimation) oIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION); // turn off animation
                startActivity(oIntent);
            }
        };

        adapter.setnItemLayout(R.layout.mylist_item);
        adapter.setnHeaderLayout(R.layout.mylist_header_blue);
        recyclerView.setLayoutManager(new LinearLayoutManager(oView.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
    }
}
