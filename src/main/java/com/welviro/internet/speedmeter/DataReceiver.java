/*
 * Starts DataService whenever a broadcast arrives and the service's static running flag is false.
 * On Android 8.0 and later the start goes through startForegroundService, which the platform
 * requires for services started from the background; earlier versions use startService. Boot and
 * quick-boot broadcasts send the same start request again.
 */
package com.welviro.internet.speedmeter;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class DataReceiver extends BroadcastReceiver {

    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {

        // The flag is a static field, so it reflects only this process; a false value leads to a
        // start request.
        if (!DataService.isRunning) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(context, new Intent(context, DataService.class));
            } else {
                context.startService(new Intent(context, DataService.class));
            }

            // Repeated start requests for a running service reach the same instance's
            // onStartCommand rather than creating a second service.
            if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(context, new Intent(context, DataService.class));
                } else {
                    context.startService(new Intent(context, DataService.class));
                }
            }

            if ("android.intent.action.QUICKBOOT_POWERON".equals(intent.getAction())) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(context, new Intent(context, DataService.class));
                } else {
                    context.startService(new Intent(context, DataService.class));
                }
            }
        }
    }
}
