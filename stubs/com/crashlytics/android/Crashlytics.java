// Stand-in for Fabric Crashlytics (a crash-report service that is not served here): reports nothing.
package com.crashlytics.android;

public class Crashlytics {
}
