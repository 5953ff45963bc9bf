/*
 * Shows the details and reading history of one record from cDataManager.aMeridlaList, chosen by
 * matching its trimmed "VyrC" against the cVyrC argument. newInstance packs the arguments, and
 * onCreateView reads them, fills the text views from the matched record and starts a
 * cGetData_Dialog request tagged "VOD_NAMERY". The result comes back through ReceiveData, which
 * stores it in the shared cDataManager.aVOD_Namery and calls FillGraphNamery to draw two line
 * series over dates. FillGraphNamery relies on oRootView from onCreateView and on that shared
 * array, so it only works after both have been set.
 */
package com.example.crs40.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.crs40.R;
import com.example.crs40.activities.myActivity;
import com.example.crs40.cApp;
import com.example.crs40.cDataManager;
import com.example.crs40.getdata.cGetData_Dialog;
import com.example.crs40.utils.cCalendar;
import com.example.crs40.utils.cData_Process;
import com.example.crs40.utils.cMsg;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Dialog_Vod_Info extends FullScreenDialog {
    View oRootView;
    /**
     * Filled from the arguments in readBundle; the data request in onCreateView sends
     * cApp.nObject_ID instead of this value.
     */
    public int nObj_Key;
    /**
     * Trimmed in readBundle, then compared with the trimmed "VyrC" of each aMeridlaList entry and
     * sent as "cVyrC" in the data request.
     */
    public String cVyrC;

    /**
     * Arguments go into a Bundle set with setArguments, so a re-created fragment can read them
     * again; readBundle reads back every key except "nProst_Key".
     */
    public static Dialog_Vod_Info newInstance(int nLayout, String cTitle, int nObj_Key, int nProst_Key, String cVyrC) {
        Bundle args = new Bundle();

        args.putInt("nObj_Key", nObj_Key);
        args.putInt("nProst_Key", nProst_Key);
        args.putString("cVyrC", cVyrC);

        args.putString("cTitle", cTitle);
        args.putInt("nLayout", nLayout);

        Dialog_Vod_Info fragment = new Dialog_Vod_Info();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void readBundle(Bundle bundle) {
        if (bundle != null) {
            this.cTitle = bundle.getString("cTitle");
            this.nLayout = bundle.getInt("nLayout");
            this.nObj_Key = bundle.getInt("nObj_Key");
            this.cVyrC = bundle.getString("cVyrC").trim();
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This has to run before inflating, because the layout id nLayout comes from the
        // arguments.
        readBundle(getArguments());

        oRootView = inflater.inflate(nLayout, container, false);

        ImageButton btnClose = oRootView.findViewById(R.id.btnfullscreen_dialog_close);
        btnClose.setOnClickListener(this);

        TextView title = oRootView.findViewById(R.id.lblTitle);
        title.setText(cTitle);

        // Stays null when no entry matches, and then the detail views keep the text they were
        // inflated with.
        JSONObject oVodomer = null;
        // The scan does not stop at a match, so if several entries share the same VyrC the last
        // one wins; an entry that fails to read is logged and the scan goes on.
        for (int i = 0; i < cDataManager.aMeridlaList.length(); i++) {
            try {
                if (cDataManager.aMeridlaList.getJSONObject(i).getString("VyrC").trim().equals(cVyrC)) {
                    oVodomer = cDataManager.aMeridlaList.getJSONObject(i);
                }
            } catch (Exception e) {
                cMsg.Exception(e);
            }
        }

        if (oVodomer != null) {
            // One failing read stops the rest of this block: for example, a missing "Typ" leaves
            // the Typ, Druh, Instalace, Namer and Plomba views unfilled.
            try {
                ((TextView) oRootView.findViewById(R.id.txtVyrC)).setText(oVodomer.getString("VyrC").trim());
                ((TextView) oRootView.findViewById(R.id.txtTyp)).setText(oVodomer.getString("Typ").trim());
                TextView oDruh = oRootView.findViewById(R.id.txtDruh);
                // The value is trimmed and upper-cased before the comparison, so " tuv " also
                // shows as "TV".
                if(oVodomer.getString("Druh").trim().toUpperCase().equals("TUV")) {
                    oDruh.setText("TV");
                }else{
                    oDruh.setText(oVodomer.getString("Druh").trim());
                }
                ((TextView)oRootView.findViewById(R.id.txtInstalace)).setText(cCalendar.FormatDateString(oVodomer.getString("Instalace").trim()));

                TextView oTxtNamer = oRootView.findViewById(R.id.txtNamer);
                String cNamer = oVodomer.getString("nNamer").trim();
                // With Android's org.json, getString on a JSON null returns the text "null", so a
                // null reading shows the R.string.nenacten text instead of a number.
                if(cNamer.equals("null")) {
                    oTxtNamer.setText(getString(R.string.nenacten));
                }else{
                    // The unit is appended before formatting, so FormatNumber receives text such
                    // as "12 m3" rather than the bare number.
                    oTxtNamer.setText(cData_Process.FormatNumber(cNamer + " m3"));
                }

                TextView oTxtPlomba = oRootView.findViewById(R.id.txtPlomba);
                // Only codes 0, 1 and 2 set a text; any other code leaves the view as inflated.
                switch (oVodomer.getInt("nPlomba")) {
                    case 0:
                        oTxtPlomba.setText(getString(R.string.neporusena));
                        break;
                    case 1:
                        oTxtPlomba.setText(getString(R.string.porusena));
                        break;
                    case 2:
                        oTxtPlomba.setText(getString(R.string.nezjisteno));
                        break;
                }
            } catch (Exception e) {
                cMsg.Exception(e);
            }
        }



        cMsg.Log("VOD NAMERY : " + cApp.nProstor_ID);

        // The object and space keys come from the shared cApp fields, not from the arguments, and
        // the dialog itself is put under "oDialog" along with them.
        JSONObject oData = new JSONObject();
        try {
            oData.put("nObj_Key",cApp.nObject_ID);
            oData.put("nProst_Key",cApp.nProstor_ID);
            oData.put("cVyrC",cVyrC);
            cMsg.Log("Put vyrc: "+cVyrC);
            cMsg.Log("Put obj_Key"+cApp.nObject_ID);
            oData.put("oDialog",this);
        }catch (Exception e){
            cMsg.Exception(e);
        }
        // "VOD_NAMERY" is the tag that ReceiveData switches on, so the answer to this request ends
        // up drawing the chart.
        cGetData_Dialog instance = new cGetData_Dialog((myActivity)getActivity(),"VOD_NAMERY",oData);
        instance.oFragment = this;
        instance.cData_Type = "GET_VOD_NAMERY";
        instance.execute();

        return oRootView;
    }

    public void FillData() throws JSONException {

    }
    /**
     * Reads cDataManager.aVOD_Namery rather than taking a parameter, so the caller must assign
     * that array first, as ReceiveData does.
     */
    public void FillGraphNamery(){
        LineChart mChart = oRootView.findViewById(R.id.barchart_RTN_Namery);
        mChart.setNoDataText(getResources().getString(R.string.no_chart_data));

        // Tapping the chart opens Dialog_VOD_Graph for the current cApp object and space, with an
        // empty last argument.
        mChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_VOD_Graph oDialog = Dialog_VOD_Graph.newInstance(R.layout.dialog_rtn_graph, getString(R.string.Detail_meridla),cApp.nObject_ID,cApp.nProstor_ID,"");
                oDialog.show(getFragmentManager(), "aa");

            }
        });
        mChart.setTouchEnabled(true);

        // Zoom is turned off on both axes, so the chart always shows every point at once.
        mChart.setPinchZoom(false);
        mChart.setScaleXEnabled(false);
        mChart.setScaleYEnabled(false);

        mChart.setDrawGridBackground(false);
        mChart.setDrawBorders(false);
        mChart.getXAxis().setDrawLabels(true);
        mChart.getDescription().setEnabled(false);

        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setLabelRotationAngle(90);
        // Both y axes start at zero, so the two series share the same baseline.
        mChart.getAxisLeft().setAxisMinimum(0f);
        mChart.getAxisRight().setAxisMinimum(0f);
        try {
            ArrayList<Integer> valueSet1 = new ArrayList<>();
            ArrayList<Integer> valueMaxSet1 = new ArrayList<>();
            ArrayList<String> dateSet1 = new ArrayList<>();
            int nLastValue = 0;
            for (int i = 0; i < cDataManager.aVOD_Namery.length(); i++) {
                // This is integer division: nNamer 12345 plots as 12, and any value under 1000
                // plots as 0.
                valueSet1.add(cDataManager.aVOD_Namery.getJSONObject(i).getInt("nNamer")/1000);
                // A null nNamerM repeats the last value seen: rows with 5000, null, 7000 plot as
                // 5, 5, 7, and leading nulls plot as 0.
                if(!cDataManager.aVOD_Namery.getJSONObject(i).isNull("nNamerM")) {
                    nLastValue = cDataManager.aVOD_Namery.getJSONObject(i).getInt("nNamerM");
                }
                valueMaxSet1.add(nLastValue/1000);

                // Each row's "cD" text becomes the x label at the same index as its values.
                dateSet1.add(cDataManager.aVOD_Namery.getJSONObject(i).getString("cD"));
            }

            ArrayList<Entry> yVals1 = new ArrayList<>();
            ArrayList<Entry> yVals2 = new ArrayList<>();

            String[] xAxis = new String[valueSet1.size()];
            float valX;
            // The x value is the row index and the y value is the scaled reading plus 0.1, so 12
            // becomes 12.1; BarEntry is accepted because it extends Entry.
            for (int i = 0; i < valueSet1.size(); i++) {
                valX = valueSet1.get(i);
                yVals1.add(new BarEntry(i, new float[]{valX + 0.1f}));
                xAxis[i] = dateSet1.get(i);
            }
            for (int i = 0; i < valueMaxSet1.size(); i++) {
                valX = valueMaxSet1.get(i);
                yVals2.add(new BarEntry(i, new float[]{valX + 0.1f}));
            }
            // set1 carries the nNamer series and set2 the carried-forward nNamerM series; both are
            // given their legend labels below.
            LineDataSet set1 = new LineDataSet(yVals1, "");
            LineDataSet set2 = new LineDataSet(yVals2, "");

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();

            set1.setColors(new int[]{Color.rgb(70, 219, 65), Color.rgb(200, 200, 200)});
            // The legend labels are the fixed texts "2019" and "2018", whatever dates the rows
            // contain.
            set1.setLabel("2019");
            set1.setDrawValues(false);
            set1.setDrawCircles(false);
            set1.setCircleHoleRadius(0f);
            set1.setCircleRadius(0f);
            set1.setDrawCircleHole(false);
            set1.setColor(Color.RED);
            set1.setFillColor(Color.GREEN);
            set1.setLineWidth(2f);

            set2.setColors(new int[]{Color.rgb(200, 200, 200)});
            set2.setLabel("2018");
            set2.setDrawValues(false);
            set2.setDrawCircles(false);
            set2.setCircleHoleRadius(0f);
            set2.setCircleRadius(0f);
            set2.setDrawCircleHole(false);
            set2.setColor(Color.rgb(255, 200, 145));
            set2.setFillColor(Color.RED);
            set2.setLineWidth(2f);

            dataSets.add(set1);
            dataSets.add(set2);

            LineData lineData = new LineData(dataSets);
            mChart.setData(lineData);
            // The formatter turns each float x index back into the date text at that position of
            // xAxis.
            mChart.getXAxis().setValueFormatter(new Dialog_Vod_Info.MyXAxisValueFormatter(xAxis));


            Legend legend = mChart.getLegend();
            legend.setFormSize(20f); // set the size of the legend forms/shapes
            legend.setTextSize(11f);
            legend.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);

            mChart.setExtraBottomOffset(20);

            // Asks the axis for one label per data point, so each date can be shown under its
            // point.
            mChart.getXAxis().setLabelCount(valueSet1.size());

            // Redraws the chart with the data that was just set.
            mChart.invalidate();
        }catch (Exception e){
            cMsg.Exception(e);
        }
    }
    @Override
    public void ReceiveData(JSONArray aVOD_Namery, String cTag) {
        cMsg.Log("fragment data received ( override): " + cTag);

        if(aVOD_Namery == null){
            cMsg.Log("    is null!!");
            return;
        }
        switch(cTag){
            case "VOD_NAMERY":
                cMsg.Log("VOD Namery! records: "+aVOD_Namery.length());
                cDataManager.aVOD_Namery = aVOD_Namery;
                FillGraphNamery();
                break;
        }
    }
    /**
     * Keeps a reference to the labels array built in FillGraphNamery and looks up a label by x
     * index.
     */
    public class MyXAxisValueFormatter implements IAxisValueFormatter {
        private String[] mValues;

        public MyXAxisValueFormatter(String[] values) {
            this.mValues = values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The value is truncated to an int; outside 0..mValues.length-1 the label is empty.
            int nIndex = (int) value;
            return nIndex >= 0 && nIndex < mValues.length ? mValues[nIndex] : "";
        }
    }
}
