/* Stand-in for the line chart library the chart screen calls (not served here), under its names. */
package com.github.mikephil.charting.components;

/** The x axis: only its style is kept. */
public class XAxis extends AxisBase {

    public int labelRotation;

    public void setLabelRotationAngle(int labelRotation) {
        this.labelRotation = labelRotation;
    }
}
