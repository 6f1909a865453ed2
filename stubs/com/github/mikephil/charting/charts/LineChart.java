/* Stand-in for the line chart library the chart screen calls (not served here), under the names it calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import W0.f_2;
import W0.g_2;
import W0.h_2;

/**
 * Keeps the data it is given and draws it plainly: one polyline per visible series over the x
 * labels, within the visible range. A tap picks the nearest shown point, tells the value-selected
 * listener and shows the marker view with it. Calls that only style the drawing keep their value.
 */
public class LineChart extends View {

    private static final int PAD = 24;

    private g_2 data;
    private c1.c_2 gestureListener;
    private c1.d_2 selectedListener;
    private V0.d_2 marker;
    private final V0.c_2 legend = new V0.c_2();
    private final V0.e_2 xAxis = new V0.e_2();
    private final V0.f_2 axisLeft = new V0.f_2(), axisRight = new V0.f_2();
    private float visibleXMinimum, visibleXStart;
    private f_2 selected;
    private String noDataText = "No chart data available.", description = "", noDataTextDescription = "";
    private int descriptionColor = Color.BLACK, gridBackgroundColor = Color.LTGRAY, animationMillis;
    private boolean drawGridBackground = true, touchEnabled = true, dragEnabled, scaleXEnabled, scaleYEnabled;
    private T0.b_2.c_2 easing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(g_2 data) {
        this.data = data;
        selected = null;
    }

    public void setOnChartGestureListener(c1.c_2 listener) {
        gestureListener = listener;
    }

    public void setOnChartValueSelectedListener(c1.d_2 listener) {
        selectedListener = listener;
    }

    public void setMarkerView(V0.d_2 marker) {
        this.marker = marker;
    }

    public V0.c_2 getLegend() {
        return legend;
    }

    public V0.e_2 getXAxis() {
        return xAxis;
    }

    public V0.f_2 getAxisLeft() {
        return axisLeft;
    }

    public V0.f_2 getAxisRight() {
        return axisRight;
    }

    /** The fewest x values the visible range may hold. */
    public void setVisibleXRangeMinimum(float minimum) {
        visibleXMinimum = minimum;
    }

    /** Moves the left edge of the visible range to this x value. */
    public void K(float x) {
        visibleXStart = Math.max(0, x);
    }

    /** Shows the whole x range again. */
    public void w() {
        visibleXStart = 0;
    }

    /** The animation's length and easing are kept; the stand-in draws at once. */
    public void c(int millis, T0.b_2.c_2 easing) {
        animationMillis = millis;
        this.easing = easing;
    }

    /** The view's offset, kept as the start of the visible range. */
    public void N(float x, float y) {
        K(x);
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
        return Math.max(data.xVals.size() - 1, visibleXStart + visibleXMinimum);
    }

    private float[] yRange() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (h_2 set : data.dataSets) {
            if (!set.visible) continue;
            for (f_2 e : set.entries) {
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
        for (int x = (int) Math.ceil(visibleXStart); x < data.xVals.size(); x++) {
            canvas.save();
            canvas.rotate(-xAxis.labelRotation, xPixel(x), getHeight() - 4);
            canvas.drawText(data.xVals.get(x), xPixel(x), getHeight() - 4, paint);
            canvas.restore();
        }
        for (h_2 set : data.dataSets) {
            if (!set.visible) continue;
            paint.setColor(set.color);
            paint.setStrokeWidth(set.lineWidth);
            for (int i = 0; i < set.entries.size(); i++) {
                f_2 e = set.entries.get(i);
                if (e.xIndex < visibleXStart) continue;
                float px = xPixel(e.xIndex), py = yPixel(e.value, range);
                if (i > 0 && set.entries.get(i - 1).xIndex >= visibleXStart) {
                    f_2 p = set.entries.get(i - 1);
                    canvas.drawLine(xPixel(p.xIndex), yPixel(p.value, range), px, py, paint);
                }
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
            canvas.translate(px + marker.b(px), py + marker.c(py));
            marker.draw(canvas);
            canvas.restore();
        }
    }

    /** A tap selects the nearest shown point in the visible range, or nothing. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) return false;
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        if (gestureListener != null) gestureListener.f(event);
        float[] range = yRange();
        float best = Float.MAX_VALUE;
        int bestSet = -1;
        f_2 nearest = null;
        for (int s = 0; s < data.dataSets.size(); s++) {
            h_2 set = data.dataSets.get(s);
            if (!set.visible) continue;
            for (f_2 e : set.entries) {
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
            if (selectedListener != null) selectedListener.a();
        } else {
            Y0.b_2 highlight = new Y0.b_2(nearest.xIndex, bestSet);
            if (marker != null) marker.d(nearest, highlight);
            if (selectedListener != null) selectedListener.b(nearest, bestSet, highlight);
        }
        invalidate();
        return true;
    }
}
