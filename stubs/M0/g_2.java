/* Stand-in for the pie chart library the summary calls (not served here), under the names it calls. */
package M0;

import java.util.ArrayList;
import java.util.List;

/** The slices and how their values are drawn. */
public class g_2 {

    public final List<h_2> entries;
    public final String label;
    public List<Integer> colors = new ArrayList<>();
    public int valueTextColor;
    public float valueTextSize = 13f;

    public g_2(List<h_2> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /** The slice colours, used in turn. */
    public void M(List<Integer> colors) {
        this.colors = colors;
    }

    public void F(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public void v(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }
}
