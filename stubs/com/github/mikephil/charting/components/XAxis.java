// Part of a small working replacement for MPAndroidChart 3 (not served here), with the members that
// the app calls, some under their short names.
package com.github.mikephil.charting.components;

/** The x axis, drawn below the data. */
public class XAxis extends AxisBase {

    /**
     * Only BOTTOM; MPAndroidChart has four more.
     */
    public enum XAxisPosition {BOTTOM}

    /** Sets where the axis is drawn; BOTTOM is the only place there is. */
    public void a(XAxisPosition position) {
    }
}
