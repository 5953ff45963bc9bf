/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
 * only the members that CRS40 calls. It keeps what it is given and draws nothing.
 */
package com.github.mikephil.charting.data;

/** A stacked entry: its y is the sum of its values. */
public class BarEntry extends Entry {
    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
    }

    private static float sum(float[] vals) {
        float s = 0f;
        for (float v : vals) s += v;
        return s;
    }
}
