// Part of a small working replacement for MPAndroidChart 3 (not served here), with the short names
// that the app calls.
package c.c.a.a.c;

/** The x axis, drawn below the data. */
public class h extends c.c.a.a.c.a_2 {

    public enum a_2 {BOTTOM}

    /** Sets where the axis is drawn; BOTTOM is the only place there is. */
    public void a(a_2 position) {
    }
}
