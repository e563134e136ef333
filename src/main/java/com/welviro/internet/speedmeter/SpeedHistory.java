/*
 * Holds process-wide download and upload speed samples and their peaks as static fields shared by
 * all callers. initialize marks the lists ready and adds zero samples to them.
 */
package com.welviro.internet.speedmeter;

import java.util.ArrayList;
import java.util.List;

public class SpeedHistory {
    public static List<Long> downloadSpeeds = new ArrayList<>();
    public static List<Long> uploadSpeeds = new ArrayList<>();

    public static long maxDownloadSpeed = 0L;
    public static long maxUploadSpeed = 0L;


    protected static boolean initialized = false;

    public static void initialize() {
        initialized = true;

        // Each call appends 300 zeros to both lists.
        for (int i = 0; i < 300; i++) {
            downloadSpeeds.add(0L);
            uploadSpeeds.add(0L);
        }


    }
}
