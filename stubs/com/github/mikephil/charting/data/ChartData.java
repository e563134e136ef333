// Part of a small working replacement for MPAndroidChart 3 (not served here), with the members that
// the app calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/** A chart's data sets and the bounds of their points. */
public class ChartData {
    public final List<ILineDataSet> sets;
    public float xMin, xMax, yMin, yMax;

    public ChartData(List<ILineDataSet> sets) {
        // Copies the list; MPAndroidChart keeps the caller's list itself.
        this.sets = new ArrayList<>(sets);
        notifyDataChanged();
    }

    /** Removes the data set at index; false when there is none. */
    public boolean removeDataSet(int index) {
        if (index < 0 || index >= sets.size()) {
            return false;
        }
        sets.remove(index);
        notifyDataChanged();
        return true;
    }

    /** Removes every data set. */
    public void clearValues() {
        sets.clear();
        notifyDataChanged();
    }

    /** Adds a data set. */
    public void addDataSet(ILineDataSet set) {
        sets.add(set);
        notifyDataChanged();
    }

    /** Recomputes the bounds of all points, 0 to 0 when there are none. */
    public void notifyDataChanged() {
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
            // MPAndroidChart leaves empty bounds at ±Float.MAX_VALUE instead.
            xMin = xMax = yMin = yMax = 0;
        }
    }
}
