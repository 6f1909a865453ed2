/* Stand-in for the line chart library the chart screen calls (not served here), under its names. */
package com.github.mikephil.charting.components;

/** The legend: only its style is kept. */
public class Legend {

    /** The legend's marker shape. */
    public enum LegendForm { SQUARE, CIRCLE, LINE }

    public int textColor;
    public LegendForm form = LegendForm.SQUARE;

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }
}
