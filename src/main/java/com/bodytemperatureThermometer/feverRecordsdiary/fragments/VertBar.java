/*
 * Custom view that draws a dark grey track over its whole area. Over it a green bar rises from the
 * bottom to the progress percentage of the view's height. setProgress clamps the value and asks
 * for a redraw.
 */
package com.bodytemperatureThermometer.feverRecordsdiary.fragments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A vertical progress bar: the progress, 0 to 100, is drawn as a bar filled from the bottom.
 */
public class VertBar extends View {

    private final Paint track = new Paint(), fill = new Paint();
    private int progress;

    public VertBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        track.setColor(Color.DKGRAY);
        fill.setColor(Color.GREEN);
    }

    public void setProgress(int progress) {
        // Clamped to 0 to 100, so 150 draws a full bar and -5 an empty one.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), track);
        // The top edge is height × (100 − progress) / 100. With a height of 200 and progress 25,
        // the fill runs from 150 down to 200.
        canvas.drawRect(0, getHeight() * (100 - progress) / 100f, getWidth(), getHeight(), fill);
    }
}
