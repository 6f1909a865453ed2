/* Stand-in for the line chart library the chart screen calls (not served here), under the names it calls. */
package T0;

public class b_2 {

    /** How an animation runs. */
    public enum c_2 { Linear }
}
