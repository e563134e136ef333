/*
 * Runs DataService under Robolectric with faked traffic counters and a faked active network. It
 * checks the speed window, the per-connection day totals, the move of a finished day into
 * monthdata, the notification switch and the start at boot. Every test starts from counters of
 * 1000 received and 100 sent, so each expected delta is the new counter minus that baseline. Tests
 * either advance the main looper's clock to let the one-second sampler run, or call sample()
 * directly.
 */
package com.welviro.internet.speedmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTrafficStats;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private ServiceController<DataService> service;

	/**
	 * SpeedHistory and TrafficSpeedCalculator hold static state that would carry over from earlier
	 * tests; the counters are set before create() so onCreate's baseline call reads 1000 and 100.
	 */
	@Before
	public void resetCounters() {
		SpeedHistory.downloadSpeeds.clear();
		SpeedHistory.uploadSpeeds.clear();
		SpeedHistory.initialized = false;
		TrafficSpeedCalculator.lastRxBytes = 0;
		TrafficSpeedCalculator.lastTxBytes = 0;
		traffic(1000, 100);
		connect(ConnectivityManager.TYPE_WIFI);
		// startCommand puts the service in the foreground, as a real start would.
		service = Robolectric.buildService(DataService.class).create().startCommand(0, 1);
	}

	@After
	public void stopService() {
		service.destroy();
	}

	private static void traffic(int received, int sent) {
		ShadowTrafficStats.setTotalRxBytes(received);
		ShadowTrafficStats.setTotalTxBytes(sent);
	}

	private void connect(int type) {
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	private SharedPreferences today() {
		return app.getSharedPreferences("todaydata", Context.MODE_PRIVATE);
	}

	@Test
	public void samplesEverySecondKeepingThreeHundredAndTheirPeaks() {
		assertTrue(DataService.isRunning);
		traffic(5000, 300);
		// One second of clock runs the posted sampler once: 5000 and 300 give deltas 4000 and 200,
		// then 6000 and 400 give 1000 and 100.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		traffic(6000, 400);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		List<Long> download = SpeedHistory.downloadSpeeds;
		// The lists stay at 300 after two samples, so the two new pairs are the last entries and
		// the peaks come from them.
		assertEquals(300, download.size());
		assertEquals(300, SpeedHistory.uploadSpeeds.size());
		assertEquals(List.of(4000L, 1000L), download.subList(298, 300));
		assertEquals(List.of(200L, 100L), SpeedHistory.uploadSpeeds.subList(298, 300));
		assertEquals(4000L, SpeedHistory.maxDownloadSpeed);
		assertEquals(200L, SpeedHistory.maxUploadSpeed);
	}

	@Test
	public void addsBytesToTheBucketOfTheConnectionType() {
		traffic(3000, 200);
		// 3000 and 200 give 2000 + 100 = 2100 bytes on Wi-Fi; then 3500 and 300 give 500 + 100 =
		// 600 bytes on mobile.
		service.get().sample();
		connect(ConnectivityManager.TYPE_MOBILE);
		traffic(3500, 300);
		service.get().sample();

		assertEquals(2100L, today().getLong("WIFI_DATA", -1));
		assertEquals(600L, today().getLong("MOBILE_DATA", -1));
	}

	@Test
	public void movesAFinishedDayIntoMonthDataForTheMainScreen() {
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		String date = new SimpleDateFormat("MMM dd, yyyy").format(yesterday.getTime());
		// Yesterday's 3 MiB Wi-Fi and 1 MiB mobile must be filed, and 2024 - 1000 = 1024 new bytes
		// go to the new day's Wi-Fi.
		today().edit().putString("DATE", date).putLong("WIFI_DATA", 3 << 20).putLong("MOBILE_DATA", 1 << 20).commit();
		traffic(2024, 100);
		service.get().sample();

		assertEquals(1024L, today().getLong("WIFI_DATA", -1));
		assertEquals(0L, today().getLong("MOBILE_DATA", -1));
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// Item 0 is Today, so item 1 is the filed day, shown with both connections' totals.
		DataItem day = main.get().loadHistory(30).get(1);
		main.pause().stop().destroy();
		assertEquals(date, day.date);
		assertEquals("3 MB", day.wifi);
		assertEquals("1 MB", day.mobile);
		assertEquals("4 MB", day.total);
	}

	@Test
	public void notificationFollowsTheDrawerSwitch() {
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Deltas of 2048 and 512 format as "2 KB/s" and "512 B/s".
		traffic(3048, 612);
		service.get().sample();
		String text = shadowOf(notifications).getNotification(DataService.NOTIFICATION_ID).extras.getString("android.text");
		assertEquals("↓ 2 KB/s   ↑ 512 B/s", text);

		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// sample() decides only from the preference under R.string.VIBRATE, so this passes only if
		// unchecking the switch stores false there.
		main.get().drawerSwitch.setChecked(false);
		main.pause().stop().destroy();
		service.get().sample();
		assertNull(shadowOf(notifications).getNotification(DataService.NOTIFICATION_ID));
		assertTrue(shadowOf(service.get()).isForegroundStopped());
	}

	@Test
	public void bootStartsTheServiceUnlessItRuns() {
		shadowOf(app).clearStartedServices();
		// While the service runs, the boot broadcast starts nothing; after destroy it starts
		// DataService.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedService());

		service.destroy();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(DataService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// A newly created service gives the @After destroy a live instance to stop.
		service = Robolectric.buildService(DataService.class).create();
	}
}
