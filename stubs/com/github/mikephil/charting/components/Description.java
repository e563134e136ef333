// Part of a small working replacement for MPAndroidChart 3 (not served here), with the members that
// the app calls, some under their short names.
package com.github.mikephil.charting.components;

/** The description, written in the chart's bottom right corner. */
public class Description extends ComponentBase {
    /**
     * Empty by default; MPAndroidChart's default text is "Description Label".
     */
    public String text = "";

    /** Sets the text. */
    public void a(String text) {
        this.text = text;
    }
}
