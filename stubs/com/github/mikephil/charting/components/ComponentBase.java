// Part of a small working replacement for MPAndroidChart 3 (not served here), with the members that
// the app calls, some under their short names.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

/** What every part of a chart has: whether it shows, and its text's size, colour and face. */
public abstract class ComponentBase {
    public boolean enabled = true;
    public float textSize = 10f;
    public int textColor = Color.BLACK;
    public Typeface typeface = Typeface.DEFAULT;

    /** Sets whether it is drawn. */
    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    /** Sets the text size in dp. */
    public void a(float size) {
        // Not clamped here; MPAndroidChart keeps the size within 6 to 24 dp.
        textSize = size;
    }

    /** Sets the text colour. */
    public void a(int color) {
        textColor = color;
    }

    /** Sets the typeface. */
    public void a(Typeface typeface) {
        this.typeface = typeface;
    }
}
