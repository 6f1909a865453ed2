/* Stand-in for the line chart library the chart screen calls (not served here), under the names it calls. */
package c1;

public class b_2 {

    /** The kind of gesture last made on the chart. */
    public enum a_2 { NONE, DRAG, X_ZOOM, Y_ZOOM, PINCH_ZOOM, ROTATE, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING }
}
