// Part of a small working replacement for MPAndroidChart 3 (not served here), with the short names
// that the app calls.
package c.c.a.a.c;

/** A y axis, on the left or the right of the data. */
public class i extends a_2 {
}
