/*
 * Turns TrafficStats' cumulative device byte totals into per-call counts of bytes received and
 * sent since the previous call, in that order.
 */
package com.welviro.internet.speedmeter;

import android.net.TrafficStats;

import java.util.ArrayList;
import java.util.List;

public class TrafficSpeedCalculator {
    static long lastTxBytes = 0;
    static long lastRxBytes = 0;

    public static List<Long> getTrafficDeltas() {
        List<Long> deltas = new ArrayList<>();
        // Zero means no earlier reading, so the total is seeded now and the first deltas come out
        // near zero.
        if (lastRxBytes == 0) {
            lastRxBytes = TrafficStats.getTotalRxBytes();
        }
        if (lastTxBytes == 0) {
            lastTxBytes = TrafficStats.getTotalTxBytes();
        }

        long rx = TrafficStats.getTotalRxBytes();
        long speedRX = rx - lastRxBytes;
        lastRxBytes = rx;
        long tx = TrafficStats.getTotalTxBytes();
        long speedTX = tx - lastTxBytes;
        lastTxBytes = tx;
        deltas.add(speedRX);
        deltas.add(speedTX);

        return deltas;
    }
}
