/* Stand-in for the pie chart library the summary calls (not served here), under the names it calls. */
package M0;

/** One slice: its value and its label. */
public class h_2 {

    public final float value;
    public final String label;

    public h_2(float value, String label) {
        this.value = value;
        this.label = label;
    }
}
