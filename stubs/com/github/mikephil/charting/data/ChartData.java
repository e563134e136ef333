// Part of a small working replacement for MPAndroidChart 3 (not served here), with the members that
// the app calls, some under their short names.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/** A chart's data sets and the bounds of their points. */
public class ChartData {
    public final List<ILineDataSet> sets;
    public float xMin, xMax, yMin, yMax;

    public ChartData(List<ILineDataSet> sets) {
        this.sets = new ArrayList<>(sets);
        j();
    }

    /** Removes the data set at index; false when there is none. */
    public boolean b(int index) {
        if (index < 0 || index >= sets.size()) {
            return false;
        }
        sets.remove(index);
        j();
        return true;
    }

    /** Removes every data set. */
    public void b() {
        sets.clear();
        j();
    }

    /** Adds a data set. */
    public void a(ILineDataSet set) {
        sets.add(set);
        j();
    }

    /** Recomputes the bounds of all points, 0 to 0 when there are none. */
    public void j() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        for (ILineDataSet set : sets) {
            for (Entry entry : set.getEntries()) {
                xMin = Math.min(xMin, entry.x);
                xMax = Math.max(xMax, entry.x);
                yMin = Math.min(yMin, entry.y);
                yMax = Math.max(yMax, entry.y);
            }
        }
        if (xMin > xMax) {
            xMin = xMax = yMin = yMax = 0;
        }
    }
}
