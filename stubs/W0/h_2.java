/* Stand-in for the line chart library the chart screen calls (not served here), under the names it calls. */
package W0;

import java.util.List;

/** One series: its points, its label, whether it shows and how it is drawn. */
public class h_2 {

    public final List<f_2> entries;
    public final String label;
    public boolean visible = true, drawValues = true, drawCircleHole, drawFilled;
    public int color = 0xFF888888, circleColor, valueTextColor;
    public float lineWidth = 1f, circleRadius = 3f, valueTextSize;

    public h_2(List<f_2> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public void V(boolean visible) {
        this.visible = visible;
    }

    public void R(int color) {
        this.color = color;
    }

    public void a0(int circleColor) {
        this.circleColor = circleColor;
    }

    public void Y(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void b0(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void c0(boolean drawCircleHole) {
        this.drawCircleHole = drawCircleHole;
    }

    public void U(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public void T(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public void S(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void d0(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }
}
