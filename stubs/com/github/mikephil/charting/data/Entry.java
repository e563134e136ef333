// Part of a small working replacement for MPAndroidChart 3 (not served here), with the members that
// the app calls.
package com.github.mikephil.charting.data;

/** One point of a data set. */
public class Entry {
    /**
     * Final; MPAndroidChart's are settable.
     */
    public final float x;
    public final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
