/* Stand-in for the chart libraries' value formatter (not served here), under its name. */
package com.bodytemperatureThermometer.feverRecordsdiary.util.charting.formatter;

/** Turns a slice's value into its text. */
public interface ValueFormatter {

    String getFormattedValue(float value);
}
