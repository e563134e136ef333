// Part of a small working replacement for MPAndroidChart 3 (not served here), with the members that
// the app calls, some under their short names.
package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

import java.util.ArrayList;
import java.util.List;

/** An axis: its range, labels, grid lines and limit lines. */
public abstract class AxisBase extends ComponentBase {
    public int labelCount = 6;
    public float minimum = Float.NaN;
    public float maximum = Float.NaN;
    public boolean drawGridLines = true;
    public boolean drawAxisLine = true;
    public boolean drawLabels = true;
    public DashPathEffect gridDash;
    public final List<LimitLine> limitLines = new ArrayList<>();

    /** Sets how many labels (and grid lines) are drawn, evenly spread over the range. */
    public void a(int count, boolean force) {
        // The force flag is ignored and the count is not clamped; MPAndroidChart keeps the count
        // within 2 to 25, and unless forced it rounds the label steps to readable intervals
        // instead of spreading them evenly.
        labelCount = count;
    }

    /** Sets the axis maximum. */
    public void b(float max) {
        maximum = max;
    }

    /** Sets the axis minimum. */
    public void d(float min) {
        minimum = min;
    }

    /** Draws the grid lines dashed. */
    public void a(float lineLength, float spaceLength, float phase) {
        gridDash = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    /** Sets whether grid lines are drawn. */
    public void c(boolean draw) {
        drawGridLines = draw;
    }

    /** Sets whether the axis line is drawn. */
    public void b(boolean draw) {
        drawAxisLine = draw;
    }

    /** Sets whether the labels are drawn. */
    public void d(boolean draw) {
        drawLabels = draw;
    }

    /** Removes all limit lines. */
    public void y() {
        limitLines.clear();
    }

    /** Adds a limit line. */
    public void a(LimitLine limitLine) {
        limitLines.add(limitLine);
    }

    /** Sets whether limit lines are drawn behind the data; this replacement draws them in front. */
    public void e(boolean behind) {
    }

    /** The range drawn: the one set, else the data's, never empty. */
    public float[] range(float dataMin, float dataMax) {
        float min = Float.isNaN(minimum) ? dataMin : minimum;
        float max = Float.isNaN(maximum) ? dataMax : maximum;
        return new float[]{min, max > min ? max : min + 1};
    }
}
