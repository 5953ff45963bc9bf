/*
 * Extends the list adapter so that rows whose layout holds a LineChart also plot the item's
 * values. After the base binding, each value becomes a point at its index and the x-axis shows the
 * matching label. Rows without the chart, such as headers, get only the base binding.
 */
package com.example.crs40.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;

import com.example.crs40.R;
import com.example.crs40.models.cMyRecyclerItem;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * cMyRecyclerAdapter whose rows also draw the item's values (AddValue) as a line over their labels.
 */
public abstract class cMyRecyclerAdapter_Graph extends cMyRecyclerAdapter {

    public cMyRecyclerAdapter_Graph(Context oContext, List<cMyRecyclerItem> oList) {
        super(oContext, oList);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        LineChart mChart = holder.itemView.findViewById(R.id.chartGraf);
        if (mChart == null) return;
        final cMyRecyclerItem item = oList.get(position);

        ArrayList<Entry> yVals = new ArrayList<>();
        // AddValue fills aValues and aLabels in pairs, so point i and label i belong together:
        // values [3, 5] with labels "a", "b" give points (0,3) and (1,5), labelled "a" and "b".
        for (int i = 0; i < item.aValues.size(); i++) {
            yVals.add(new Entry(i, item.aValues.get(i)));
        }
        LineDataSet set = new LineDataSet(yVals, "%");
        set.setColor(Color.rgb(70, 130, 200));
        set.setDrawCircles(false);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        mChart.getDescription().setEnabled(false);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setLabelCount(item.aLabels.size());
        mChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // The axis value is the point's x, which is its index, so casting it back to int
                // finds its label.
                return item.aLabels.get((int) value);
            }
        });
        mChart.getAxisLeft().setAxisMinimum(0f);
        // New data is set on every bind because a recycled row still holds the chart of the item
        // it showed before.
        mChart.setData(new LineData(dataSets));
        mChart.invalidate();
    }
}
