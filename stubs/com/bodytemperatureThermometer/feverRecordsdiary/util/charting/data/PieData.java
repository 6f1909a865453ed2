/* Stand-in for the pie chart library the summary calls (not served here), under its names. */
package com.bodytemperatureThermometer.feverRecordsdiary.util.charting.data;

import com.bodytemperatureThermometer.feverRecordsdiary.util.charting.formatter.ValueFormatter;

/** The data set with the text style and formatter of the slices' values. */
public class PieData {

    public final PieDataSet dataSet;
    public float valueTextSize;
    public Integer valueTextColor;
    public ValueFormatter formatter;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
        this.valueTextSize = dataSet.valueTextSize;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        this.formatter = formatter;
    }
}
