/* Stand-in for the line chart library the chart screen calls (not served here), under the names it calls. */
package V0;

/** The x axis: only its style is kept. */
public class e_2 {

    public boolean drawGridLines = true, enabled = true;
    public int textColor = 0xFF000000;
    public int labelRotation;

    public void D(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void h(int textColor) {
        this.textColor = textColor;
    }

    public void E(int labelRotation) {
        this.labelRotation = labelRotation;
    }

    public void g(boolean enabled) {
        this.enabled = enabled;
    }
}
