// Part of a small working replacement for MPAndroidChart 3 (not served here), with the members that
// the app calls.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

/** Ready-made colours. */
public class ColorTemplate {
    public static final int[] COLORS = {
            Color.rgb(64, 89, 128), Color.rgb(149, 165, 124), Color.rgb(120, 120, 120),
            Color.rgb(217, 184, 162), Color.rgb(191, 134, 134)};
}
