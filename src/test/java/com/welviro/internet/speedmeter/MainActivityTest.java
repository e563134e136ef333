package com.welviro.internet.speedmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;

	private MainActivity start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle();
		return controller.get();
	}

	static void idle() {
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

	private static String text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@After
	public void stopMonitor() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	@Test
	public void startShowsGreetingTotalsAndSpeeds() {
		MainActivity activity = start();
		assertTrue(text(activity, R.id.title_welcome), text(activity, R.id.title_welcome).matches("Good (Morning|Afternoon|Evening|Night), User!"));
		assertEquals(text(activity, R.id.title_welcome), text(activity, R.id.welcom));
		assertEquals("0 MB", text(activity, R.id.id_wifi));
		assertEquals("0 MB", text(activity, R.id.id_total));
		assertEquals("0 B/s", text(activity, R.id.id_mobilee));
		assertEquals("0 B/s", text(activity, R.id.id_wifii));
		assertEquals("Internet Speed Meter", activity.getSupportActionBar().getTitle().toString());
	}
}
