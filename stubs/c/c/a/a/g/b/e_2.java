// Part of a small working replacement for MPAndroidChart 3 (not served here), with the short names
// that the app calls.
package c.c.a.a.g.b;

import android.graphics.drawable.Drawable;

import c.c.a.a.d.i;

import java.util.List;

/** A data set that a line chart can draw. */
public interface e_2 {
    List<i> getEntries();

    String getLabel();

    int getColor();

    float getLineWidth();

    boolean isFilled();

    Drawable getFillDrawable();

    int getFillColor();
}
