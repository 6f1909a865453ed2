/* Stand-in for the line chart library the chart screen calls (not served here), under its names. */
package com.github.mikephil.charting.components;

/** A y axis: only its style is kept. */
public class YAxis extends AxisBase {

    public float axisMinimum, spaceTop;
    public boolean startAtZero, limitLinesBehindData;
    public float[] gridDash;

    /** Drops the limit lines; this stand-in draws none. */
    public void removeAllLimitLines() {
    }

    public void setAxisMinValue(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        this.gridDash = new float[]{lineLength, spaceLength, phase};
    }

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public void setDrawLimitLinesBehindData(boolean limitLinesBehindData) {
        this.limitLinesBehindData = limitLinesBehindData;
    }
}
