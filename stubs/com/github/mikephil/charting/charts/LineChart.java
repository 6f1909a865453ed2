/* Stand-in for the line chart library the chart screen calls (not served here), under its names. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Keeps the data it is given and draws it plainly: one polyline per visible series over the x
 * labels, within the visible range. A tap picks the nearest shown point, tells the value-selected
 * listener and shows the marker view with it. Calls that only style the drawing keep their value.
 */
public class LineChart extends View {

    private static final int PAD = 24;

    private LineData data;
    private OnChartGestureListener gestureListener;
    private OnChartValueSelectedListener selectedListener;
    private MarkerView marker;
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private float visibleXMinimum, visibleXStart;
    private Entry selected;
    private String noDataText = "No chart data available.", description = "", noDataTextDescription = "";
    private int descriptionColor = Color.BLACK, gridBackgroundColor = Color.LTGRAY, animationMillis;
    private boolean drawGridBackground = true, touchEnabled = true, dragEnabled, scaleXEnabled, scaleYEnabled;
    private Easing.EasingOption easing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        selected = null;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectedListener = listener;
    }

    public void setMarkerView(MarkerView marker) {
        this.marker = marker;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** The fewest x values the visible range may hold. */
    public void setVisibleXRangeMinimum(float minimum) {
        visibleXMinimum = minimum;
    }

    /** Moves the left edge of the visible range to this x value. */
    public void moveViewToX(float x) {
        visibleXStart = Math.max(0, x);
    }

    /** Shows the whole x range again. */
    public void fitScreen() {
        visibleXStart = 0;
    }

    /** The animation's length and easing are kept; the stand-in draws at once. */
    public void animateX(int millis, Easing.EasingOption easing) {
        animationMillis = millis;
        this.easing = easing;
    }

    /** The view's offset, kept as the start of the visible range. */
    public void moveViewTo(float x, float y) {
        moveViewToX(x);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
    }

    public void setDescriptionColor(int color) {
        descriptionColor = color;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setDrawGridBackground(boolean draw) {
        drawGridBackground = draw;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = scaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    /** The chart as it is drawn now. */
    public Bitmap getChartBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    private float lastX() {
        // The visible minimum only widens the x span here, while in the library it limits how far
        // the user may zoom in.
        return Math.max(data.xVals.size() - 1, visibleXStart + visibleXMinimum);
    }

    private float[] yRange() {
        // The y range fits the visible points alone and ignores the axes' minimum, start-at-zero
        // and top space, which the library applies.
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (LineDataSet set : data.dataSets) {
            if (!set.visible) continue;
            for (Entry e : set.entries) {
                min = Math.min(min, e.value);
                max = Math.max(max, e.value);
            }
        }
        if (min > max) return new float[]{0, 1};
        return min == max ? new float[]{min - 1, max + 1} : new float[]{min, max};
    }

    private float xPixel(int xIndex) {
        float span = Math.max(lastX() - visibleXStart, 1);
        return PAD + (xIndex - visibleXStart) / span * (getWidth() - 2 * PAD);
    }

    /** Room under the plot for the x labels, turned as the x axis asks. */
    private int bottom() {
        return xAxis.labelRotation == 0 ? PAD : 5 * PAD;
    }

    private float yPixel(float value, float[] range) {
        return getHeight() - bottom() - (value - range[0]) / (range[1] - range[0]) * (getHeight() - bottom() - PAD);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(12);
        if (data == null || data.xVals.isEmpty()) {
            paint.setColor(descriptionColor);
            canvas.drawText(noDataText, PAD, getHeight() / 2f, paint);
            return;
        }
        if (drawGridBackground) canvas.drawColor(gridBackgroundColor);
        float[] range = yRange();
        paint.setColor(xAxis.textColor);
        // X labels are drawn even when the x axis is disabled, and no legend, y labels, grid
        // lines, value texts or fills are drawn, unlike the library, which draws these as set.
        for (int x = (int) Math.ceil(visibleXStart); x < data.xVals.size(); x++) {
            canvas.save();
            canvas.rotate(-xAxis.labelRotation, xPixel(x), getHeight() - 4);
            canvas.drawText(data.xVals.get(x), xPixel(x), getHeight() - 4, paint);
            canvas.restore();
        }
        for (LineDataSet set : data.dataSets) {
            if (!set.visible) continue;
            paint.setColor(set.color);
            paint.setStrokeWidth(set.lineWidth);
            for (int i = 0; i < set.entries.size(); i++) {
                Entry e = set.entries.get(i);
                if (e.xIndex < visibleXStart) continue;
                float px = xPixel(e.xIndex), py = yPixel(e.value, range);
                if (i > 0 && set.entries.get(i - 1).xIndex >= visibleXStart) {
                    Entry p = set.entries.get(i - 1);
                    canvas.drawLine(xPixel(p.xIndex), yPixel(p.value, range), px, py, paint);
                }
                // Circles take the line colour here, not the circle colour that the library uses.
                canvas.drawCircle(px, py, set.circleRadius, paint);
            }
        }
        paint.setColor(descriptionColor);
        canvas.drawText(description, PAD, PAD, paint);
        if (selected != null && marker != null) {
            float px = xPixel(selected.xIndex), py = yPixel(selected.value, range);
            marker.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());
            canvas.save();
            canvas.translate(px + marker.getXOffset(px), py + marker.getYOffset(py));
            marker.draw(canvas);
            canvas.restore();
        }
    }

    /** A tap selects the nearest shown point in the visible range, or nothing. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return false;
        // Drag and scale settings are ignored, so nothing pans or zooms, unlike the library. Every
        // finger lift counts as a tap, even after a move, whereas the library reports single taps
        // only and also sends gesture start and end.
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        if (gestureListener != null) gestureListener.onChartSingleTapped(event);
        float[] range = yRange();
        float best = Float.MAX_VALUE;
        int bestSet = -1;
        Entry nearest = null;
        for (int s = 0; s < data.dataSets.size(); s++) {
            LineDataSet set = data.dataSets.get(s);
            if (!set.visible) continue;
            for (Entry e : set.entries) {
                if (e.xIndex < visibleXStart) continue;
                float dx = xPixel(e.xIndex) - event.getX(), dy = yPixel(e.value, range) - event.getY();
                if (dx * dx + dy * dy < best) {
                    best = dx * dx + dy * dy;
                    nearest = e;
                    bestSet = s;
                }
            }
        }
        selected = nearest;
        if (nearest == null) {
            if (selectedListener != null) selectedListener.onNothingSelected();
        } else {
            Highlight highlight = new Highlight(nearest.xIndex, bestSet);
            if (marker != null) marker.refreshContent(nearest, highlight);
            if (selectedListener != null) selectedListener.onValueSelected(nearest, bestSet, highlight);
        }
        invalidate();
        return true;
    }
}
