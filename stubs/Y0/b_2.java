/* Stand-in for the line chart library the chart screen calls (not served here), under the names it calls. */
package Y0;

/** The tapped point: its x index and the index of its series. */
public class b_2 {

    public final int xIndex, dataSetIndex;

    public b_2(int xIndex, int dataSetIndex) {
        this.xIndex = xIndex;
        this.dataSetIndex = dataSetIndex;
    }
}
