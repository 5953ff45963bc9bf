/*
 * Variant of Dialog_Vod_Info that shows only the readings chart: it takes the same arguments,
 * draws the chart with the inherited FillGraphNamery and makes the chart a close target.
 */
package com.example.crs40.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.crs40.R;

/**
 * The meter's readings (cDataManager.aVOD_Namery) drawn over the whole screen with the chart of
 * Dialog_Vod_Info; tapping the chart closes it.
 */
public class Dialog_VOD_Graph extends Dialog_Vod_Info {

    public static Dialog_VOD_Graph newInstance(int nLayout, String cTitle, int nObj_Key, int nProst_Key, String cVyrC) {
        Dialog_VOD_Graph fragment = new Dialog_VOD_Graph();
        // Reusing the parent's bundle keeps the argument keys identical to those that the
        // inherited readBundle reads.
        fragment.setArguments(Dialog_Vod_Info.newInstance(nLayout, cTitle, nObj_Key, nProst_Key, cVyrC).getArguments());
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        oRootView = InflateView(inflater, container);
        FillGraphNamery();
        // The chart gets this dialog as its click listener, the same listener InflateView gives
        // the close button.
        oRootView.findViewById(R.id.barchart_RTN_Namery).setOnClickListener(this);
        return oRootView;
    }
}
