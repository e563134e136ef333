// Part of a small working replacement for MPAndroidChart 3 (not served here), with the members that
// the app calls, some under their short names.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

/** A line across the chart at one value of its axis, labelled above it on the left. */
public class LimitLine extends ComponentBase {
    public final float limit;
    public final String label;
    public float lineWidth = 2f;
    public int lineColor = Color.rgb(237, 91, 91);
    public DashPathEffect dash;

    /**
     * Only LEFT_TOP here; MPAndroidChart also has LEFT_BOTTOM, RIGHT_TOP and RIGHT_BOTTOM.
     */
    public enum LimitLabelPosition {LEFT_TOP}

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    /** Sets the line width in dp. */
    public void b(float width) {
        // Kept as given; MPAndroidChart clamps it to 0.2–12.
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
    public void a(LimitLabelPosition position) {
    }
}
