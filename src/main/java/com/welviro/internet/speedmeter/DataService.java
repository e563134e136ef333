/*
 * Runs as a foreground service that, once a second on the main thread, asks TrafficSpeedCalculator
 * for the bytes received and sent since its previous call. sample() appends that pair to
 * SpeedHistory's paired lists, trims them to a 300-entry window and refreshes the peaks. It then
 * adds the pair's sum to the day bucket of the active connection type. The day totals live in the
 * "todaydata" preferences and are copied into "monthdata" under the old date once the date
 * changes. The notification is rebuilt with the latest pair each second, or removed while the
 * preference under R.string.VIBRATE is false.
 */
package com.welviro.internet.speedmeter;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Samples the traffic counters every second: keeps the speeds in SpeedHistory, adds the bytes to
 * today's Wi-Fi or mobile usage, files a finished day under "monthdata" and shows the speed in
 * its notification while the user wants it.
 */
public class DataService extends Service {
	/**
	 * Set in onCreate and cleared in onDestroy, so it tells other code in the process whether an
	 * instance currently exists.
	 */
	public static boolean isRunning = false;
	public static boolean activityVisible = false;
	public static boolean uiVisible = false;

	static final int NOTIFICATION_ID = 1;
	private static final String CHANNEL_ID = "speed";
	/**
	 * Formats the day keys of both preference files in the default locale and time zone;
	 * MainActivityTest builds its keys with the same pattern, so the two must stay in step.
	 */
	@SuppressLint("SimpleDateFormat")
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
	private final DecimalFormat speedFormat = new DecimalFormat("#.##");
	private final Handler handler = new Handler();
	/**
	 * Reposts itself after each run, so samples are about one second apart plus the time sample()
	 * takes; removing it in onDestroy is the only way the loop ends.
	 */
	private final Runnable sampler = new Runnable() {
		@Override
		public void run() {
			sample();
			handler.postDelayed(this, 1000);
		}
	};

	/**
	 * False when there is no active network at all as well as when it is not yet connected.
	 */
	public static boolean isOnline(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		isRunning = true;
		// Channels exist only from Android O; IMPORTANCE_LOW shows the notification without sound.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
					CHANNEL_ID, getString(R.string.speed_notification), NotificationManager.IMPORTANCE_LOW));
		}
		// The first call only sets the counters' baseline.
		TrafficSpeedCalculator.getTrafficDeltas();
		// The first real sample comes one second after the baseline, so its deltas cover one
		// second.
		handler.postDelayed(sampler, 1000);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A service started with startForegroundService must enter the foreground; sample() leaves
		// it again at once when the notification is switched off.
		startForeground(NOTIFICATION_ID, buildNotification(0, 0));
		// START_STICKY asks the system to recreate the service if it kills the process.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		handler.removeCallbacks(sampler);
		isRunning = false;
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; clients can only start the service.
		return null;
	}

	void sample() {
		List<Long> deltas = TrafficSpeedCalculator.getTrafficDeltas();
		if (!SpeedHistory.initialized) {
			SpeedHistory.initialize();
		}
		// Index 0 of the deltas is received bytes and index 1 sent; with a baseline of 1000 and
		// 100 and counters now at 5000 and 300, this adds 4000 and 200.
		SpeedHistory.downloadSpeeds.add(deltas.get(0));
		SpeedHistory.uploadSpeeds.add(deltas.get(1));
		// Both lists are trimmed together so a position in one always pairs with the same second
		// in the other, and neither grows past 300 entries.
		while (SpeedHistory.downloadSpeeds.size() > 300) {
			SpeedHistory.downloadSpeeds.remove(0);
			SpeedHistory.uploadSpeeds.remove(0);
		}
		// The lists are never empty here because an entry was just added; the peaks cover only the
		// window, so a burst drops out of them 300 samples later.
		SpeedHistory.maxDownloadSpeed = Collections.max(SpeedHistory.downloadSpeeds);
		SpeedHistory.maxUploadSpeed = Collections.max(SpeedHistory.uploadSpeeds);
		recordUsage(deltas.get(0) + deltas.get(1));

		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Checked on every sample, so toggling the preference takes effect within a second; the
		// default true shows the notification when nothing is stored.
		if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.VIBRATE), true)) {
			manager.notify(NOTIFICATION_ID, buildNotification(deltas.get(0), deltas.get(1)));
		} else {
			// Runs on every sample while the preference is false; turning it true again posts the
			// notification with notify() only, since startForeground is called only from
			// onStartCommand.
			stopForeground(true);
			manager.cancel(NOTIFICATION_ID);
		}
	}

	/** Adds bytes to today's usage of the active connection, after filing a day that is over. */
	private void recordUsage(long bytes) {
		// A missing stored date defaults to today, so the very first run never files an empty day.
		SharedPreferences today = getSharedPreferences("todaydata", MODE_PRIVATE);
		String date = dateFormat.format(new Date());
		String day = today.getString("DATE", date);
		long wifi = today.getLong("WIFI_DATA", 0);
		long mobile = today.getLong("MOBILE_DATA", 0);
		// On a new day the old totals go to monthdata under the old date as strings in a JSON
		// object, then both counters restart at zero before this sample is added. With 3145728
		// Wi-Fi and 1048576 mobile bytes stored for yesterday and 1024 new Wi-Fi bytes, monthdata
		// gets {"WIFI_DATA":"3145728","MOBILE_DATA":"1048576"} and today restarts at 1024 and 0.
		if (!day.equals(date)) {
			try {
				JSONObject usage = new JSONObject();
				usage.put("WIFI_DATA", String.valueOf(wifi));
				usage.put("MOBILE_DATA", String.valueOf(mobile));
				getSharedPreferences("monthdata", MODE_PRIVATE).edit().putString(day, usage.toString()).apply();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			wifi = 0;
			mobile = 0;
		}
		// Bytes counted while offline or on any other connection type are dropped, though the date
		// and totals are still written back.
		NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info != null && info.isConnected()) {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				wifi += bytes;
			} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				mobile += bytes;
			}
		}
		// apply() writes asynchronously; writing DATE every time is what moves the stored day
		// forward after a rollover.
		today.edit().putString("DATE", date).putLong("WIFI_DATA", wifi).putLong("MOBILE_DATA", mobile).apply();
	}

	private Notification buildNotification(long download, long upload) {
		// Ongoing keeps it from being swiped away, and only-alert-once keeps the per-second
		// updates under the same ID from sounding again.
		return new NotificationCompat.Builder(this, CHANNEL_ID)
				.setSmallIcon(android.R.drawable.stat_sys_download)
				.setContentTitle(getString(R.string.app_name))
				.setContentText("↓ " + formatSpeed(download) + "   ↑ " + formatSpeed(upload))
				.setOngoing(true)
				.setOnlyAlertOnce(true)
				.build();
	}

	private String formatSpeed(long bytes) {
		// Thresholds are 1024 and 1048576 bytes per second; "#.##" keeps at most two decimals and
		// drops trailing zeros, so 512 gives "512 B/s", 2048 "2 KB/s" and 1536 "1.5 KB/s".
		if (bytes < 1024) {
			return bytes + " B/s";
		} else if (bytes < 1024 * 1024) {
			return speedFormat.format(bytes / 1024.0) + " KB/s";
		}
		return speedFormat.format(bytes / (1024.0 * 1024.0)) + " MB/s";
	}
}
