/*
 * Checks the meter detail dialog opened from the space screen: its fields, the readings chart and
 * its month labels, the full-screen chart opened by a click on it, and closing both dialogs.
 */
package com.example.crs40;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.example.crs40.activities.lvlProstorActivity;
import com.example.crs40.fragments.Dialog_VOD_Graph;
import com.example.crs40.fragments.Dialog_Vod_Info;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.Arrays;

import org.junit.Test;

/** A meter's detail, its readings chart and the chart full screen. */
public class VodInfoTest extends cTestBase {

    static String Text(View oView, int nId) {
        return ((TextView) oView.findViewById(nId)).getText().toString();
    }

    /** Taps meter nRow and waits until its chart has the readings. */
    static Dialog_Vod_Info OpenMeter(lvlProstorActivity oProstor, int nRow) throws Exception {
        FragmentManager oFm = oProstor.getSupportFragmentManager();
        Tap(List(cApp.fragment_Prostor_szn, R.id.lstObjekty), nRow);
        // The dialog appears first and its chart data arrives later, so the wait covers both.
        WaitFor(() -> oFm.findFragmentByTag("aa") != null
                && ((LineChart) oFm.findFragmentByTag("aa").getView().findViewById(R.id.barchart_RTN_Namery)).getData() != null);
        return (Dialog_Vod_Info) oFm.findFragmentByTag("aa");
    }

    @Test
    public void ShowsMeterDetailAndChartThenFullScreenGraph() throws Exception {
        lvlProstorActivity oProstor = OpenProstor11();
        Dialog_Vod_Info oDialog = OpenMeter(oProstor, 0);
        View oView = oDialog.getView();
        assertEquals("Detail měřidla", Text(oView, R.id.lblTitle));
        assertEquals("SV1001", Text(oView, R.id.txtVyrC));
        assertEquals("Sensus 620", Text(oView, R.id.txtTyp));
        assertEquals("SV", Text(oView, R.id.txtDruh));
        assertEquals("14.05.2019", Text(oView, R.id.txtInstalace));
        // The latest reading is shown with a decimal comma and its unit.
        assertEquals("12,5 m3", Text(oView, R.id.txtNamer));
        assertEquals("neporušena", Text(oView, R.id.txtPlomba));

        LineChart oChart = oView.findViewById(R.id.barchart_RTN_Namery);
        // Data set 0 holds the readings and data set 1 the maximum line.
        ILineDataSet oNamery = oChart.getData().getDataSets().get(0);
        ILineDataSet oMax = oChart.getData().getDataSets().get(1);
        assertEquals(3, oNamery.getEntryCount());
        assertEquals(12.1f, oNamery.getEntryForIndex(2).getY(), 0.001f);
        assertEquals(9.1f, oMax.getEntryForIndex(1).getY(), 0.001f);  // null nNamerM keeps the last value
        // The x formatter maps an index to a month label; index 3 lies past the three labels and
        // gives empty text.
        assertEquals("01/2026", oChart.getXAxis().getValueFormatter().getFormattedValue(2, oChart.getXAxis()));
        assertEquals("", oChart.getXAxis().getValueFormatter().getFormattedValue(3, oChart.getXAxis()));

        // A click on the chart opens the full-screen dialog; pending transactions are run so that
        // it is in the manager.
        oChart.performClick();
        FragmentManager oFm = oProstor.getSupportFragmentManager();
        oFm.executePendingTransactions();
        Dialog_VOD_Graph oGraph = null;
        // The full-screen dialog is found by its type, not by a tag.
        for (android.support.v4.app.Fragment oFragment : oFm.getFragments()) {
            if (oFragment instanceof Dialog_VOD_Graph) oGraph = (Dialog_VOD_Graph) oFragment;
        }
        LineChart oFull = oGraph.getView().findViewById(R.id.barchart_RTN_Namery);
        assertEquals(3, oFull.getData().getDataSets().get(0).getEntryCount());
        // It shows the same three readings, with labels starting from the first month.
        assertEquals("11/2025", oFull.getXAxis().getValueFormatter().getFormattedValue(0, oFull.getXAxis()));

        // Closing the full-screen dialog and then the detail leaves no DialogFragment behind.
        oGraph.getView().findViewById(R.id.btnfullscreen_dialog_close).performClick();
        oView.findViewById(R.id.btnfullscreen_dialog_close).performClick();
        oFm.executePendingTransactions();
        assertEquals(0, oFm.getFragments().stream().filter(f -> f instanceof DialogFragment).count());
    }

    @Test
    public void SecondMeterShowsItsOwn() throws Exception {
        // Row 1 is the second meter; its fields and chart must not carry over from row 0.
        Dialog_Vod_Info oDialog = OpenMeter(OpenProstor11(), 1);
        View oView = oDialog.getView();
        assertEquals("TV1002", Text(oView, R.id.txtVyrC));
        assertEquals("TV", Text(oView, R.id.txtDruh));
        assertEquals("nenačten", Text(oView, R.id.txtNamer));
        assertEquals("porušena", Text(oView, R.id.txtPlomba));
        // This meter has two readings in its chart.
        assertEquals(2, ((LineChart) oView.findViewById(R.id.barchart_RTN_Namery)).getData().getDataSets().get(0).getEntryCount());
    }
}
