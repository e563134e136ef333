/*
 * Drives MainActivity under Robolectric through its greeting, usage totals and peaks, daily list,
 * profile sheet, drawer links, back handling, rating dialog, monitor thread and graph sheet.
 * Results that other threads produce are waited for with idle(), which sleeps between looper
 * drains, and with await(), which repeats idle() until a condition holds. Static state in
 * SpeedHistory is reset per test, and the network is connected Wi-Fi unless a test goes offline.
 * @After takes the activity down so its monitor thread stops. Native graphics mode lets the tests
 * read real pixel colours from drawables.
 */
package com.welviro.internet.speedmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.navigation.NavigationView;
import com.welviro.internet.speedmeter.activities.AboutUsActivity;
import com.welviro.internet.speedmeter.activities.GraphActivity;
import com.welviro.internet.speedmeter.activities.SettingsActivity;
import com.welviro.internet.speedmeter.photo.ProfileStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<MainActivity> controller;

	/**
	 * SpeedHistory's peaks are static, so a value left by another test would show on the main
	 * screen.
	 */
	@Before
	public void online() {
		SpeedHistory.maxDownloadSpeed = 0;
		SpeedHistory.maxUploadSpeed = 0;
		setOnline(true);
	}

	private void setOnline(boolean online) {
		// A null active network stands for no connection at all.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(online
				? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
				: null);
	}

	private static String day(int daysBack) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -daysBack);
		// Same pattern and default time zone as DataService's day keys, so the strings match the
		// stored keys.
		return new SimpleDateFormat("MMM dd, yyyy").format(calendar.getTime());
	}

	/** The colour in the middle of a drawable. */
	private static int color(Drawable drawable) {
		// An 8 by 8 bitmap is enough for solid fills; pixel 4,4 sits in the middle.
		Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, 8, 8);
		drawable.draw(new Canvas(bitmap));
		return bitmap.getPixel(4, 4);
	}

	private static String row(RecyclerView list, int position) {
		// findViewHolderForAdapterPosition returns null for a row that is not laid out, so this is
		// used only for the first rows.
		View row = list.findViewHolderForAdapterPosition(position).itemView;
		return Arrays.asList(R.id.id_date, R.id.id_wifi, R.id.mobile, R.id.total).stream()
				.map(id -> ((TextView) row.findViewById(id)).getText().toString()).reduce((a, b) -> a + " | " + b).get();
	}

	private MainActivity start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return controller.get();
	}

	static void idle() {
		// Sleeping between drains gives other threads time to post back; one call takes at least
		// 100 ms.
		for (int i = 0; i < 5; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the work of other threads makes condition true, 5 s at most. */
	private static void await(BooleanSupplier condition) {
		// Ends quietly when the limit runs out, so callers assert the condition afterwards.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
			idle();
		}
	}

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@After
	public void stopMonitor() {
		// Pausing and stopping end the monitor thread, as
		// monitorStopsWithTheScreenAndStartsAgainWithIt shows, so none is left running into the
		// next test.
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void startShowsGreetingTotalsAndSpeeds() {
		MainActivity activity = start();
		// With empty preferences the name defaults to User and every total and peak is zero.
		assertTrue(text(activity, R.id.title_welcome), text(activity, R.id.title_welcome).matches("Good (Morning|Afternoon|Evening|Night), User!"));
		assertEquals(text(activity, R.id.title_welcome), text(activity, R.id.welcom));
		assertEquals("0 MB", text(activity, R.id.id_wifi));
		assertEquals("0 MB", text(activity, R.id.id_total));
		// id_mobilee shows the download peak and id_wifii the upload peak, as the next test's
		// values confirm.
		assertEquals("0 B/s", text(activity, R.id.id_mobilee));
		assertEquals("0 B/s", text(activity, R.id.id_wifii));
		assertEquals("Internet Speed Meter", activity.getSupportActionBar().getTitle().toString());
	}

	@Test
	public void dailyListTotalsAndPeaksShowWhatIsStoredAndFollowTheMonitor() {
		// Yesterday holds 1 MiB Wi-Fi and 2 MiB mobile; the day 50 back lies outside the 30 shown
		// days and must be deleted on start.
		app.getSharedPreferences("monthdata", Context.MODE_PRIVATE).edit()
				.putString(day(1), "{\"WIFI_DATA\":\"1048576\",\"MOBILE_DATA\":\"2097152\"}")
				.putString(day(50), "{\"WIFI_DATA\":\"1\",\"MOBILE_DATA\":\"1\"}").commit();
		app.getSharedPreferences("todaydata", Context.MODE_PRIVATE).edit().putLong("WIFI_DATA", 2 << 20).commit();
		// 3 MiB plus 512 KiB is 3670016 bytes per second, shown as "3.5 MB/s"; 1536 shows as "1.5
		// KB/s".
		SpeedHistory.maxDownloadSpeed = 3 * 1024 * 1024 + 512 * 1024;
		SpeedHistory.maxUploadSpeed = 1536;
		MainActivity activity = start();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		RecyclerView list = activity.findViewById(R.id.daily_list);
		// Today plus the 29 days before; days with nothing stored appear as zeros.
		assertEquals(30, list.getAdapter().getItemCount());
		assertEquals("Today | 2 MB | 0 MB | 2 MB", row(list, 0));
		assertEquals(day(1) + " | 1 MB | 2 MB | 3 MB", row(list, 1));
		DataItem last = ((DataAdapter) list.getAdapter()).items.get(29);
		assertEquals(day(29) + " | 0 MB | 0 MB | 0 MB", String.join(" | ", last.date, last.wifi, last.mobile, last.total));
		// Totals add today and the stored days: Wi-Fi 2 + 1 = 3 MB, mobile 0 + 2 = 2 MB, together
		// 5 MB.
		assertEquals("3 MB", text(activity, R.id.id_wifi));
		assertEquals("2 MB", text(activity, R.id.id_mobile));
		assertEquals("5 MB", text(activity, R.id.id_total));
		assertEquals("3.5 MB/s", text(activity, R.id.id_mobilee));
		assertEquals("1.5 KB/s", text(activity, R.id.id_wifii));
		assertFalse(app.getSharedPreferences("monthdata", Context.MODE_PRIVATE).contains(day(50)));

		// Raising today's Wi-Fi to 4 MiB must reach the list and totals within a second, making
		// Wi-Fi 4 + 1 = 5 MB.
		app.getSharedPreferences("todaydata", Context.MODE_PRIVATE).edit().putLong("WIFI_DATA", 4 << 20).commit();
		idle();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("Today | 4 MB | 0 MB | 4 MB", row(list, 0));
		assertEquals("5 MB", text(activity, R.id.id_wifi));
	}

	@Test
	public void usageSizesTurnIntoGigabytesFrom1024Megabytes() {
		MainActivity activity = start();
		// Values are in megabytes and switch unit at 1024: 1024 is "1 GB", and 1546.5 / 1024 =
		// 1.5102 shows as "1.51 GB".
		assertEquals(Arrays.asList("1023.5 MB", "1 GB", "1.51 GB"), activity.formatUsageSizes(1023.5, 1024, 1546.5));
	}

	@Test
	public void profileSheetStoresNameAndPhotoForTheMainScreen() throws IOException {
		MainActivity activity = start();
		// 0xFF9E9E9E is the grey of the placeholder before a photo exists.
		assertEquals(0xFF9E9E9E, color(activity.userImage.getDrawable()));

		// Tapping the photo opens the profile sheet under the tag "bottomSheetFragment".
		activity.findViewById(R.id.user_image).performClick();
		idle();
		View sheet = activity.getSupportFragmentManager().findFragmentByTag("bottomSheetFragment").getView();
		((EditText) sheet.findViewById(R.id.name)).setText("Alice");
		sheet.findViewById(R.id.image).performClick();
		idle();
		// The pick request is only recorded, so the result is delivered by hand with a 600 by 400
		// blue PNG.
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		File photo = new File(app.getCacheDir(), "picked.png");
		Bitmap blue = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
		blue.eraseColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			blue.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		sheet.findViewById(R.id.next).performClick();
		// The new photo appears only after work off the main thread, so this waits for the colour
		// to change.
		await(() -> color(activity.userImage.getDrawable()) != 0xFF9E9E9E);

		assertTrue(text(activity, R.id.title_welcome).endsWith(", Alice!"));
		assertTrue(text(activity, R.id.welcom).endsWith(", Alice!"));
		assertTrue(new File(ProfileStore.getInstance(app).getDirectory(), "profile.jpg").exists());
		Bitmap shown = ((BitmapDrawable) activity.userImage.getDrawable()).getBitmap();
		// The 600 by 400 picture is shown at 300 by 200, with its proportions kept.
		assertEquals(300, shown.getWidth());
		assertEquals(200, shown.getHeight());
		assertTrue(Color.blue(shown.getPixel(150, 100)) > 200 && Color.red(shown.getPixel(150, 100)) < 50);
		// next() dismisses the sheet, so its fragment is gone.
		assertNull(activity.getSupportFragmentManager().findFragmentByTag("bottomSheetFragment"));
	}

	@Test
	public void greetingAndHeaderArtFollowTheHour() {
		MainActivity activity = start();
		TimeZone zone = TimeZone.getDefault();
		int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
		// The expected art colour changes between 13 and 17, not with the greeting, so hour 3
		// expects Good Night with the first colour.
		Object[][] bands = {{3, "Good Night", 0xFFE66A00}, {9, "Good Morning", 0xFFE66A00},
				{13, "Good Afternoon", 0xFFE66A00}, {17, "Good Evening", 0xFF1A237E}, {22, "Good Night", 0xFF1A237E}};
		try {
			for (Object[] band : bands) {
				// Picks a whole-hour offset from -12 to 11 that makes the local hour equal the
				// band's hour; with UTC at 20 and a band of 3, floorMod(-5, 24) - 12 = 7, and 20 +
				// 7 = 27, which is 3.
				int offset = Math.floorMod((int) band[0] - utcHour + 12, 24) - 12;
				TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
				activity.showGreeting();
				// The art is waited for because it may arrive after showGreeting returns.
				await(() -> activity.image.getDrawable() != null && color(activity.image.getDrawable()) == (int) band[2]);
				assertEquals(band[1] + ", User!", text(activity, R.id.title_welcome));
				assertEquals(band[1] + ", User!", text(activity, R.id.welcom));
				assertEquals(band[1].toString(), band[2], color(activity.image.getDrawable()));
			}
		} finally {
			// The default time zone is process-wide, so it is restored even when an assertion
			// fails.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void drawerLinksOpenTheirTargetsOrSayOffline() {
		MainActivity activity = start();
		Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
		Object[][] links = {
				{R.id.nav_gallery, new ComponentName(activity, GraphActivity.class).flattenToString()},
				{R.id.nav_manage, new ComponentName(activity, SettingsActivity.class).flattenToString()},
				{R.id.about, new ComponentName(activity, AboutUsActivity.class).flattenToString()},
				{R.id.nav_share, Intent.ACTION_CHOOSER},
				{R.id.more, "https://play.google.com/store/apps/developer?id=Example_Developer"},
				{R.id.feedback, "mailto:feedback@speedmeter.example"},
				{R.id.nav_update, "https://play.google.com/store/apps/details?id=com.welviro.internet.speedmeter"},
				{R.id.nav_ad, AppLinks.storeUrl}};
		for (Object[] link : links) {
			assertTrue(activity.onNavigationItemSelected(menu.findItem((int) link[0])));
			Intent started = shadowOf(activity).getNextStartedActivity();
			// A link is identified by its component, else by its data URI, else by its action,
			// which for sharing is the chooser.
			String target = started.getComponent() != null ? started.getComponent().flattenToString()
					: started.getData() != null ? started.getData().toString() : started.getAction();
			assertEquals(link[1], target);
		}
		// The switch item is not a navigation target, so selecting it returns false.
		assertFalse(activity.onNavigationItemSelected(menu.findItem(R.id.nav_switch)));

		// Once an app with this package has a launcher activity, nav_ad opens that app rather than
		// the store page.
		ComponentName other = new ComponentName(AppLinks.packageName, AppLinks.packageName + ".Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(other);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(other, launcher);
		activity.onNavigationItemSelected(menu.findItem(R.id.nav_ad));
		assertEquals(other, shadowOf(activity).getNextStartedActivity().getComponent());

		setOnline(false);
		// Offline, the three web links show a toast and start nothing.
		for (int id : new int[]{R.id.more, R.id.feedback, R.id.nav_update}) {
			ShadowToast.reset();
			activity.onNavigationItemSelected(menu.findItem(id));
			assertEquals("No Internet Connection found!", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(activity).getNextStartedActivity());
		}
	}

	@Test
	public void backClosesTheDrawerThenExitsOnASecondPressWithinTwoSeconds() {
		setOnline(false);
		MainActivity activity = start();
		DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
		// Back first closes an open drawer, with no exit toast.
		drawer.openDrawer(Gravity.START, false);
		activity.onBackPressed();
		// The drawer slides shut as frames are drawn.
		View screen = activity.getWindow().getDecorView();
		Canvas frame = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			screen.draw(frame);
		}
		assertFalse(drawer.isDrawerOpen(Gravity.START));
		assertNull(ShadowToast.getLatestToast());

		activity.onBackPressed();
		assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
		// Waiting 2.1 s lets the two-second window pass, so the next press counts as a first press
		// again and shows no dialog.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		activity.onBackPressed();
		assertNull(ShadowDialog.getLatestDialog());
		activity.onBackPressed();
		// A second press inside the window shows the thank-you dialog, and the activity finishes
		// about two seconds later.
		Dialog thanks = ShadowDialog.getLatestDialog();
		assertTrue(thanks.isShowing());
		assertNotNull(thanks.findViewById(R.id.thank_you));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void ratingDialogComesFromTheThirdExitToastUntilRated() {
		MainActivity activity = start();
		for (int round = 0; round < 3; round++) {
			// Presses 2.1 s apart each count as a first press, so each round gives three exit
			// toasts, and the dialog must appear only with the third.
			for (int press = 0; press < 3; press++) {
				assertNull(ShadowDialog.getLatestDialog());
				activity.onBackPressed();
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
			}
			if (round < 2) {
				Dialog rating = ShadowDialog.getLatestDialog();
				// Round 0 declines and round 1 rates; after rating, round 2 shows no dialog at
				// all.
				rating.findViewById(round == 0 ? R.id.no_thanks : R.id.submut).performClick();
				assertFalse(rating.isShowing());
				ShadowDialog.reset();
			}
		}
		// The store intent started by rating in round 1 is still queued here.
		assertEquals("market://details?id=com.welviro.internet.speedmeter", shadowOf(activity).getNextStartedActivity().getData().toString());
		assertNull(ShadowDialog.getLatestDialog());

		// With no app for store links, rating still closes the dialog for good.
		app.getSharedPreferences("apprater", 0).edit().clear().commit();
		shadowOf(app).checkActivities(true);
		for (int press = 0; press < 3; press++) {
			activity.onBackPressed();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		}
		Dialog rating = ShadowDialog.getLatestDialog();
		rating.findViewById(R.id.submut).performClick();
		assertFalse(rating.isShowing());
		assertTrue(app.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
	}

	@Test
	public void monitorStopsWithTheScreenAndStartsAgainWithIt() {
		MainActivity activity = start();
		controller.pause().stop();
		Thread monitor = activity.monitorThread;
		// The thread is read before waiting, because resuming later replaces the field with a new
		// thread.
		await(() -> !monitor.isAlive());
		assertFalse(monitor.isAlive());
		controller.start().resume();
		assertTrue(activity.monitorThread.isAlive());
	}

	@Test
	public void graphButtonOpensTheSheetWithTheFiveMinutesOfSpeeds() {
		// Clearing the lists and the flag makes start() build the history anew, which must leave
		// 300 entries for set(299) to work.
		SpeedHistory.downloadSpeeds.clear();
		SpeedHistory.uploadSpeeds.clear();
		SpeedHistory.initialized = false;
		MainActivity activity = start();
		SpeedHistory.downloadSpeeds.set(299, 2048L);
		activity.findViewById(R.id.grafe).performClick();
		idle();
		LineChart chart = (LineChart) activity.getSupportFragmentManager().findFragmentByTag("bottomSheetGraphFragment").getView();
		assertEquals(Arrays.asList("Upload", "Download"), Arrays.asList(chart.getData().sets.get(0).getLabel(), chart.getData().sets.get(1).getLabel()));
		assertEquals(300, chart.getData().sets.get(1).getEntries().size());
		// 2048 bytes per second is drawn as 2 in the download set, which is the second set.
		assertEquals(2f, chart.getData().sets.get(1).getEntries().get(299).y, 0f);
	}
}
