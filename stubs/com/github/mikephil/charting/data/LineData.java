// Part of a small working replacement for MPAndroidChart 3 (not served here), with the members that
// the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** The data of a line chart. */
public class LineData extends ChartData {

    public LineData(List<ILineDataSet> sets) {
        super(sets);
    }
}
