// Stand-in for Fabric's entry point (a crash-report service that is not served here): starts nothing.
package d.a.a.a;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class c_2 {

    /** Starts the given kit. */
    public static void a(Context context, Crashlytics kit) {
    }
}
