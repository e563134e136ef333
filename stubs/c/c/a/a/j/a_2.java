// Part of a small working replacement for MPAndroidChart 3 (not served here), with the short names
// that the app calls.
package c.c.a.a.j;

import android.graphics.Color;

/** Ready-made colours. */
public class a_2 {
    public static final int[] a = {
            Color.rgb(64, 89, 128), Color.rgb(149, 165, 124), Color.rgb(120, 120, 120),
            Color.rgb(217, 184, 162), Color.rgb(191, 134, 134)};
}
