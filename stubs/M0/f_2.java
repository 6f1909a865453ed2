/* Stand-in for the pie chart library the summary calls (not served here), under the names it calls. */
package M0;

/** The data set with the text style and formatter of the slices' values. */
public class f_2 {

    public final g_2 dataSet;
    public float valueTextSize;
    public Integer valueTextColor;
    public N0.b_2 formatter;

    public f_2(g_2 dataSet) {
        this.dataSet = dataSet;
        this.valueTextSize = dataSet.valueTextSize;
    }

    public void q(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public void p(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public void o(N0.b_2 formatter) {
        this.formatter = formatter;
    }
}
