// Part of a small working replacement for MPAndroidChart 3 (not served here), with the members that
// the app calls.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

/** A data set that a line chart can draw. */
public interface ILineDataSet {
    List<Entry> getEntries();

    String getLabel();

    int getColor();

    float getLineWidth();

    boolean isFilled();

    Drawable getFillDrawable();

    int getFillColor();
}
