// Part of a small working replacement for MPAndroidChart 3 (not served here), with the short names
// that the app calls.
package c.c.a.a.d;

/** One point of a data set. */
public class i {
    public final float x;
    public final float y;

    public i(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
