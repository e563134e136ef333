/*
 * Holds a package name and the store web address built from it.
 */
package com.welviro.internet.speedmeter;

public class AppLinks {

    public static String packageName ="com.taj.wa.star";

    public static String storeUrl = "https://play.google.com/store/apps/details?id=" + packageName;
}
