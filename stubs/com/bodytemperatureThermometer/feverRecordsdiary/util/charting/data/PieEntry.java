/* Stand-in for the pie chart library the summary calls (not served here), under its names. */
package com.bodytemperatureThermometer.feverRecordsdiary.util.charting.data;

/** One slice: its value and its label. */
public class PieEntry {

    public final float value;
    public final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }
}
