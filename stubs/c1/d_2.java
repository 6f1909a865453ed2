/* Stand-in for the line chart library the chart screen calls (not served here), under the names it calls. */
package c1;

/** Told when a point is tapped (b) or a tap selects nothing (a). */
public interface d_2 {

    void b(W0.f_2 e, int dataSetIndex, Y0.b_2 h);

    void a();
}
