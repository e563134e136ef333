// Part of a small working replacement for MPAndroidChart 3 (not served here), with the members that
// the app calls.
package com.github.mikephil.charting.utils;

import android.os.Build;

public class Utils {

    /** The device's API level. */
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }
}
