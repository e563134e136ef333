// Part of a small working replacement for MPAndroidChart 3 (not served here), with the short names
// that the app calls.
package c.c.a.a.d;

import c.c.a.a.g.b.e_2;

import java.util.List;

/** The data of a line chart. */
public class j extends g {

    public j(List<e_2> sets) {
        super(sets);
    }
}
