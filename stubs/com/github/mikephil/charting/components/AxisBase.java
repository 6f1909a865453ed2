/* Stand-in for the line chart library the chart screen calls (not served here), under its names. */
package com.github.mikephil.charting.components;

/** What both axes share: only its style is kept. */
public class AxisBase {

    public boolean drawGridLines = true, enabled = true;
    public int textColor = 0xFF000000;

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
