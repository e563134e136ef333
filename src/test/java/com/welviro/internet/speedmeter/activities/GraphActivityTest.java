/*
 * Robolectric tests of the speed graph screen, drawn with native graphics so that real pixels can
 * be counted. Before each test, a fixture fills the shared SpeedHistory with five minutes of
 * samples. Each test then builds GraphActivity, changes the history, and lets the activity's
 * one-second refresh run through nextSecond, which sleeps on the test thread and then drains the
 * main looper. The checks read the chart's data sets, axis maxima, limit lines and the peak
 * labels. After each test the controller is torn down, unless the test already did so itself.
 */
package com.welviro.internet.speedmeter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import com.github.mikephil.charting.components.LimitLine;
import com.welviro.internet.speedmeter.R;
import com.welviro.internet.speedmeter.SpeedHistory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GraphActivityTest {
	/**
	 * Assigned by each test; stopUpdates uses it to shut the activity down afterwards.
	 */
	private ActivityController<GraphActivity> controller;

	@Before
	public void fiveMinutesOfSpeeds() {
		// SpeedHistory's lists and peaks are static, so they are cleared to keep samples from an
		// earlier test out.
		SpeedHistory.downloadSpeeds.clear();
		SpeedHistory.uploadSpeeds.clear();
		// 300 samples, one per second for five minutes: download ramps from 0 to 299 KB/s (i *
		// 1024 bytes per second), while upload stays at 100 KB/s.
		for (int i = 0; i < 300; i++) {
			SpeedHistory.downloadSpeeds.add(i * 1024L);
			SpeedHistory.uploadSpeeds.add(100 * 1024L);
		}
		// The peaks are set by hand to match the samples, since the loop does not update them.
		SpeedHistory.maxDownloadSpeed = 299 * 1024;
		SpeedHistory.maxUploadSpeed = 100 * 1024;
	}

	@After
	public void stopUpdates() {
		// The first test destroys the activity itself to check what stays queued, so it is only
		// destroyed here if it is still alive.
		if (!controller.get().isDestroyed()) {
			controller.pause().stop().destroy();
		}
	}

	/** Lets the update thread post its next refresh, and runs it. */
	private static void nextSecond() {
		try {
			// Longer than one second, so at least one refresh is posted before the main looper is
			// drained; under Robolectric the looper does not run by itself.
			Thread.sleep(1500);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Counts only pixels of exactly this colour, so anti-aliased edges are left out; it only has
	 * to prove that a line of that colour was drawn.
	 */
	private static int pixels(Bitmap bitmap, int color) {
		int count = 0;
		for (int x = 0; x < bitmap.getWidth(); x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				count += bitmap.getPixel(x, y) == color ? 1 : 0;
			}
		}
		return count;
	}

	@Test
	public void graphDrawsBothSpeedsWithPeakLabelsRefreshedEverySecond() throws IOException {
		controller = Robolectric.buildActivity(GraphActivity.class).setup();
		GraphActivity activity = controller.get();
		// Runs the refresh posted during setup, so the chart and labels hold the fixture data.
		shadowOf(Looper.getMainLooper()).idle();
		// Two sets, one per direction; index 1 is the download set, as the later check of its last
		// entry shows.
		assertEquals(2, activity.chart.getData().sets.size());
		assertEquals(300, activity.chart.getData().sets.get(1).getEntries().size());
		assertEquals("299 KB/s", ((TextView) activity.findViewById(R.id.text_download)).getText().toString());
		assertEquals("100 KB/s", ((TextView) activity.findViewById(R.id.text_upload)).getText().toString());

		// Drops the oldest sample and appends a new one, so the history stays at 300 and 600 KB/s
		// lands at index 299.
		SpeedHistory.downloadSpeeds.remove(0);
		SpeedHistory.downloadSpeeds.add(600 * 1024L);
		SpeedHistory.maxDownloadSpeed = 600 * 1024;
		nextSecond();
		assertEquals("600 KB/s", ((TextView) activity.findViewById(R.id.text_download)).getText().toString());
		// Entries are in KB/s: 600 * 1024 bytes per second gives y = 600.
		assertEquals(600f, activity.chart.getData().sets.get(1).getEntries().get(299).y, 0f);

		android.view.View screen = activity.getWindow().getDecorView();
		// Draws the whole window into a bitmap; the PNG is written under target/, which must
		// already exist or FileOutputStream throws.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/graph-screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// More than 100 pixels of each line colour shows that both sets were actually painted, not
		// just held in the data.
		assertTrue(pixels(picture, Color.rgb(0, 128, 0)) > 100);
		assertTrue(pixels(picture, Color.RED) > 100);

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		// The banner that failed to load is not retried once the screen is gone.
		controller.pause().stop().destroy();
		nextSecond();
		// Six more seconds must leave nothing scheduled; ZERO means no task is pending on the main
		// looper.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}

	@Test
	public void scaleAndLimitLabelFollowThePeak() {
		controller = Robolectric.buildActivity(GraphActivity.class).setup();
		GraphActivity activity = controller.get();
		// Each step holds the peak in KB/s, the expected left axis maximum in KB/s and the limit
		// label. The maximum leaves room above the peak: 250 expects 512, not 256. From 1024 KB/s
		// up the label switches to MB/s with two decimals, so 1500 / 1024 = 1.4648 reads 1.46
		// MB/s.
		Object[][] steps = {{200f, 256f, "200 KB/s"}, {250f, 512f, "250 KB/s"}, {900f, 2048f, "900 KB/s"},
				{1500f, 2048f, "1.46 MB/s"}, {20000f, 32768f, "19.53 MB/s"}};
		for (Object[] step : steps) {
			// Only upload index 10 holds the peak and download is all zero, while the max fields
			// still say 299 and 100 KB/s, so the scale must follow the samples, not those fields.
			Collections.fill(SpeedHistory.uploadSpeeds, 0L);
			SpeedHistory.uploadSpeeds.set(10, (long) ((float) step[0] * 1024));
			Collections.fill(SpeedHistory.downloadSpeeds, 0L);
			nextSecond();
			LimitLine limit = activity.chart.getAxisLeft().limitLines.get(0);
			assertEquals(step[1], activity.chart.getAxisLeft().maximum);
			// The right axis shows the same scale in MB/s: 2048 KB/s gives 2.
			assertEquals((float) step[1] / 1024, activity.chart.getAxisRight().maximum, 0f);
			assertEquals(step[0], limit.limit);
			assertEquals(step[2], limit.label);
		}
	}
}
