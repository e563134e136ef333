// Stand-in for Fabric's entry point (a crash-report service that is not served here): starts nothing.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    /** Starts the given kit. */
    public static void with(Context context, Crashlytics kit) {
    }
}
