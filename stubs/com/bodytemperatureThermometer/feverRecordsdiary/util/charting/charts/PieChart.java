/* Stand-in for the pie chart library the summary calls (not served here), under its names. */
package com.bodytemperatureThermometer.feverRecordsdiary.util.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bodytemperatureThermometer.feverRecordsdiary.util.charting.data.PieData;
import com.bodytemperatureThermometer.feverRecordsdiary.util.charting.data.PieEntry;

/**
 * Keeps the data it is given and draws it plainly: one slice per entry, sized by its value, in the
 * data set's colours, each with the text its value formatter gives.
 */
public class PieChart extends View {

    /** The legend and the description: only whether they show is kept. */
    public static class ComponentBase {
        public boolean enabled = true;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public PieData data;
    public boolean drawHole = true, drawSliceText = true, drawEntryLabels = true;
    private final ComponentBase legend = new ComponentBase(), description = new ComponentBase();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Clears the data. */
    public void clear() {
        data = null;
        invalidate();
    }

    public void setData(PieData data) {
        this.data = data;
    }

    public void setDrawHoleEnabled(boolean drawHole) {
        this.drawHole = drawHole;
    }

    public void setDrawSliceText(boolean drawSliceText) {
        this.drawSliceText = drawSliceText;
    }

    public void setDrawEntryLabels(boolean drawEntryLabels) {
        this.drawEntryLabels = drawEntryLabels;
    }

    public ComponentBase getLegend() {
        return legend;
    }

    public ComponentBase getDescription() {
        return description;
    }

    /**
     * The hole, slice-text and entry-label flags and the legend and description switches are
     * stored but never read here. This stub therefore draws no hole, legend or description and
     * labels slices only with values, where a full pie chart draws these when they are enabled.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) return;
        float total = 0;
        for (PieEntry entry : data.dataSet.entries) total += entry.value;
        if (total <= 0) return;
        float size = Math.min(getWidth(), getHeight()) - 8, radius = size / 2;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float start = -90;
        for (int i = 0; i < data.dataSet.entries.size(); i++) {
            PieEntry entry = data.dataSet.entries.get(i);
            float sweep = 360 * entry.value / total;
            paint.setColor(data.dataSet.colors.isEmpty() ? 0xFF888888 : data.dataSet.colors.get(i % data.dataSet.colors.size()));
            canvas.drawArc(oval, start, sweep, true, paint);
            String text = data.formatter != null ? data.formatter.getFormattedValue(entry.value) : String.valueOf(entry.value);
            double middle = Math.toRadians(start + sweep / 2);
            paint.setColor(data.valueTextColor != null ? data.valueTextColor : data.dataSet.valueTextColor);
            paint.setTextSize(data.valueTextSize * getResources().getDisplayMetrics().scaledDensity);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(text, cx + (float) Math.cos(middle) * radius * 0.6f, cy + (float) Math.sin(middle) * radius * 0.6f, paint);
            start += sweep;
        }
    }
}
