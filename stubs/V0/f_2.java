/* Stand-in for the line chart library the chart screen calls (not served here), under the names it calls. */
package V0;

/** A y axis: only its style is kept. */
public class f_2 extends e_2 {

    public float axisMinimum, spaceTop;
    public boolean startAtZero, limitLinesBehindData;
    public float[] gridDash;

    /** Drops the limit lines; this stand-in draws none. */
    public void t() {
    }

    public void u(float axisMinimum) {
        this.axisMinimum = axisMinimum;
    }

    public void i(float lineLength, float spaceLength, float phase) {
        this.gridDash = new float[]{lineLength, spaceLength, phase};
    }

    public void S(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public void v(boolean limitLinesBehindData) {
        this.limitLinesBehindData = limitLinesBehindData;
    }
}
