// Part of a small working replacement for MPAndroidChart 3 (not served here), with the short names
// that the app calls.
package c.c.a.a.j;

import android.os.Build;

public class i {

    /** The device's API level. */
    public static int e() {
        return Build.VERSION.SDK_INT;
    }
}
