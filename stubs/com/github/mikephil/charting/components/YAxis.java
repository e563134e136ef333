// Part of a small working replacement for MPAndroidChart 3 (not served here), with the members that
// the app calls.
package com.github.mikephil.charting.components;

/** A y axis, on the left or the right of the data. */
public class YAxis extends AxisBase {
}
