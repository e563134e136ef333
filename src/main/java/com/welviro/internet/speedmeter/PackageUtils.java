/*
 * Reads installed-package information: a version label for this app, and whether a given package
 * is present on the device.
 */
package com.welviro.internet.speedmeter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class PackageUtils {

	public static String getVersionLabel(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			String version = packageInfo.versionName;
			// The label is the localized prefix, a space, then the manifest's version name.
			return context.getString(R.string.about_version) + " " + version;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Checks if the package is installed on users device
	 * @param context
	 * @param packageName
	 * @return true or false
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
