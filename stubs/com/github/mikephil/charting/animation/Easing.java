/* Stand-in for the line chart library the chart screen calls (not served here), under its names. */
package com.github.mikephil.charting.animation;

public class Easing {

    /** How an animation runs. */
    public enum EasingOption { Linear }
}
