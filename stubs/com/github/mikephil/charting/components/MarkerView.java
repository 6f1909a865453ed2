/* Stand-in for the line chart library the chart screen calls (not served here), under its names. */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/** A popup drawn over the tapped point, from a layout. */
public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** The x offset from the point to the popup's left edge. */
    public abstract int getXOffset(float xpos);

    /** The y offset from the point to the popup's top edge. */
    public abstract int getYOffset(float ypos);

    /** Fills the popup for this point. */
    public abstract void refreshContent(Entry e, Highlight highlight);
}
