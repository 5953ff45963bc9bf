/*
 * Full-screen dialog that lists one object's readings. onCreateView inflates the layout and starts
 * a request for object nObj_Key, and FillData later builds the rows from cDataManager.aNameryObj
 * and shows them in lstOdecty.
 */
package com.example.crs40.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.crs40.R;
import com.example.crs40.adapters.cMyRecyclerAdapter;
import com.example.crs40.cDataManager;
import com.example.crs40.getdata.cGetData_Namery_obj;
import com.example.crs40.models.cMyRecyclerItem;

import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Readings of one object (nObj_Key is its nID): one row per reading date with how many meters
 * were read of those due.
 */
public class Dialog_Odecty_Detail extends FullScreenDialog {
    View oRootView;
    public int nObj_Key;

    public static Dialog_Odecty_Detail newInstance(int nLayout, String cTitle, int nObj_Key) {
        Bundle args = new Bundle();
        args.putInt("nObj_Key", nObj_Key);
        args.putString("cTitle", cTitle);
        args.putInt("nLayout", nLayout);

        Dialog_Odecty_Detail fragment = new Dialog_Odecty_Detail();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void readBundle(Bundle bundle) {
        // The base reads the title and layout, and this adds the object key.
        super.readBundle(bundle);
        if (bundle != null) {
            this.nObj_Key = bundle.getInt("nObj_Key");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        oRootView = InflateView(inflater, container);
        // This comes after InflateView, whose readBundle call sets nObj_Key; before that the field
        // is still 0.
        new cGetData_Namery_obj(this, nObj_Key).execute(new URL[0]);
        return oRootView;
    }

    public void FillData() throws JSONException {
        ArrayList<cMyRecyclerItem> oItemList = new ArrayList<>();
        // With no data, a single header row, drawn in the blue header layout set below, says that
        // there are no readings.
        if (cDataManager.aNameryObj == null) {
            oItemList.add(new cMyRecyclerItem(getString(R.string.zadne_odecty), true));
        } else {
            // A missing or mistyped field throws JSONException out of FillData before any adapter
            // is shown.
            for (int i = 0; i < cDataManager.aNameryObj.length(); i++) {
                JSONObject oSN = cDataManager.aNameryObj.getJSONObject(i);
                cMyRecyclerItem item = new cMyRecyclerItem(oSN.getString("cD").trim(), false);
                // %n% takes RN+VN and %m% takes RC+VC: a record with RN 3, VN 2, RC 4 and VC 4
                // shows 5 for %n% and 8 for %m%.
                item.setcID1(getString(R.string.odecteno)
                        .replace("%n%", String.valueOf(oSN.getInt("RN") + oSN.getInt("VN")))
                        .replace("%m%", String.valueOf(oSN.getInt("RC") + oSN.getInt("VC"))));
                oItemList.add(item);
            }
        }
        cMyRecyclerAdapter adapter = new cMyRecyclerAdapter(oRootView.getContext(), oItemList) {
            // Rows do nothing when tapped.
            @Override
            public void OnClick(int nID) {
            }
        };
        adapter.setnHeaderLayout(R.layout.mylist_header_blue);
        adapter.ShowIn((RecyclerView) oRootView.findViewById(R.id.lstOdecty));
    }
}
