/* Stand-in for the line chart library the chart screen calls (not served here), under the names it calls. */
package W0;

import java.util.List;

/** The x labels and the series over them. */
public class g_2 {

    public final List<String> xVals;
    public final List<h_2> dataSets;

    public g_2(List<String> xVals, List<h_2> dataSets) {
        this.xVals = xVals;
        this.dataSets = dataSets;
    }
}
