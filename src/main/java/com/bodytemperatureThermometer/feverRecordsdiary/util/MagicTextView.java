/*
 * A TextView subclass with no behavior of its own, which layouts create through the two-argument
 * constructor.
 */
package com.bodytemperatureThermometer.feverRecordsdiary.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The scan screen's large reading text.
 */
public class MagicTextView extends TextView {

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
