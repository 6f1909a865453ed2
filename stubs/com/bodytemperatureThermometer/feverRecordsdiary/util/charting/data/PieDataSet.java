/* Stand-in for the pie chart library the summary calls (not served here), under its names. */
package com.bodytemperatureThermometer.feverRecordsdiary.util.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The slices and how their values are drawn. */
public class PieDataSet {

    public final List<PieEntry> entries;
    public final String label;
    public List<Integer> colors = new ArrayList<>();
    public int valueTextColor;
    public float valueTextSize = 13f;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /** The slice colours, used in turn. */
    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }
}
