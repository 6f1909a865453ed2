/* Stand-in for the line chart library the chart screen calls (not served here), under the names it calls. */
package V0;

/** The legend: only its style is kept. */
public class c_2 {

    /** The legend's marker shape. */
    public enum b_2 { SQUARE, CIRCLE, LINE }

    public int textColor;
    public b_2 form = b_2.SQUARE;

    public void h(int textColor) {
        this.textColor = textColor;
    }

    public void G(b_2 form) {
        this.form = form;
    }
}
