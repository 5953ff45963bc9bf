/*
 * Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart), which no registry here serves:
 * only the members that CRS40 calls. It keeps what it is given and draws nothing.
 */
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendPosition { BELOW_CHART_LEFT }

    private float mFormSize = 8f;
    private float mTextSize = 10f;
    private LegendPosition mPosition;

    public void setFormSize(float size) { mFormSize = size; }
    public void setTextSize(float size) { mTextSize = size; }
    public void setPosition(LegendPosition pos) { mPosition = pos; }
}
