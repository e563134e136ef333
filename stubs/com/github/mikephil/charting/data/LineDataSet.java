// Part of a small working replacement for MPAndroidChart 3 (not served here), with the members that
// the app calls, some under their short names.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** Points drawn as one line, filled below where asked. It draws no circles, values or highlights. */
public class LineDataSet implements ILineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int color = Color.rgb(140, 234, 255);
    /**
     * Defaults to 1 here; MPAndroidChart starts at 2.5.
     */
    private float lineWidth = 1f;
    private boolean filled;
    private Drawable fillDrawable;
    private int fillColor = color;

    public LineDataSet(List<Entry> entries, String label) {
        // A null list stays null here; MPAndroidChart uses an empty one.
        this.entries = entries;
        this.label = label;
    }

    /** Sets the line width in dp. */
    public void c(float width) {
        // Stored as given; MPAndroidChart clamps it to 0–10.
        lineWidth = width;
    }

    /** Sets the line colour. */
    public void e(int color) {
        this.color = color;
    }

    /** Sets whether the area below the line is filled. */
    public void b(boolean filled) {
        this.filled = filled;
    }

    /** Fills with a drawable. */
    public void a(Drawable drawable) {
        fillDrawable = drawable;
    }

    /** Fills with a colour. */
    public void g(int color) {
        // The drawable is kept; MPAndroidChart's setFillColor clears it.
        fillColor = color;
    }

    /** Sets the circle radius; no circles are drawn. */
    public void d(float radius) {
    }

    /** Sets whether circles are drawn; none are. */
    public void a(boolean draw) {
    }

    /** Sets the circle colour; no circles are drawn. */
    public void h(int color) {
    }

    /** Sets the circle hole colour; no circles are drawn. */
    public void i(int color) {
    }

    /** Sets the highlight line width; nothing is highlighted. */
    public void b(float width) {
    }

    /** Sets whether values are written; none are. */
    public void c(boolean draw) {
    }

    /** Sets the highlight colour; nothing is highlighted. */
    public void f(int color) {
    }

    @Override public List<Entry> getEntries() { return entries; }
    @Override public String getLabel() { return label; }
    @Override public int getColor() { return color; }
    @Override public float getLineWidth() { return lineWidth; }
    @Override public boolean isFilled() { return filled; }
    @Override public Drawable getFillDrawable() { return fillDrawable; }
    @Override public int getFillColor() { return fillColor; }
}
