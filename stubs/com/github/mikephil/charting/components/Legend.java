// Part of a small working replacement for MPAndroidChart 3 (not served here), with the members that
// the app calls, some under their short names.
package com.github.mikephil.charting.components;

/** The legend: each data set's colour and label, centred below the chart. */
public class Legend extends ComponentBase {

    public enum LegendPosition {BELOW_CHART_CENTER}

    /** Sets where the legend stands; BELOW_CHART_CENTER is the only place there is. */
    public void a(LegendPosition position) {
    }
}
