/* Stand-in for the line chart library the chart screen calls (not served here), under the names it calls. */
package V0;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/** A popup drawn over the tapped point, from a layout. */
public abstract class d_2 extends RelativeLayout {

    public d_2(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** The x offset from the point to the popup's left edge. */
    public abstract int b(float xpos);

    /** The y offset from the point to the popup's top edge. */
    public abstract int c(float ypos);

    /** Fills the popup for this point. */
    public abstract void d(W0.f_2 e, Y0.b_2 highlight);
}
