/* Stand-in for the line chart library the chart screen calls (not served here), under the names it calls. */
package W0;

/** One point: its value at an x index. */
public class f_2 {

    public final float value;
    public final int xIndex;

    public f_2(float value, int xIndex) {
        this.value = value;
        this.xIndex = xIndex;
    }

    public float a() {
        return value;
    }
}
