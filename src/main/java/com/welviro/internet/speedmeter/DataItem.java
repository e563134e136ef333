/*
 * Bare holder for one row's four display strings, set field by field.
 */
package com.welviro.internet.speedmeter;

public class DataItem {
    protected String date, wifi, mobile, total;

    public DataItem() {
    }
}
