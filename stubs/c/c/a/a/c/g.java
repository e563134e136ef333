// Part of a small working replacement for MPAndroidChart 3 (not served here), with the short names
// that the app calls.
package c.c.a.a.c;

import android.graphics.Color;
import android.graphics.DashPathEffect;

/** A line across the chart at one value of its axis, labelled above it on the left. */
public class g extends ComponentBase {
    public final float limit;
    public final String label;
    public float lineWidth = 2f;
    public int lineColor = Color.rgb(237, 91, 91);
    public DashPathEffect dash;

    public enum a_2 {LEFT_TOP}

    public g(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    /** Sets the line width in dp. */
    public void b(float width) {
        lineWidth = width;
    }

    /** Sets the line colour. */
    public void b(int color) {
        lineColor = color;
    }

    /** Draws the line dashed. */
    public void a(float lineLength, float spaceLength, float phase) {
        dash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    /** Sets where the label stands; LEFT_TOP is the only place there is. */
    public void a(a_2 position) {
    }
}
