/*
 * Brings MainActivity through setup(), then alternates short sleeps with draining the main looper
 * so work from other threads can post its results before the screen is read. It then lists the
 * visible texts depth first, draws the decor view into a bitmap of the same size and saves it as
 * PNG. Last, it takes the activity back down.
 */
package com.welviro.internet.speedmeter;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app with Robolectric as its host: MyApplication and the launcher MainActivity. Prints
 * the main screen's texts and writes its picture to target/main-screen.png. Not part of the test
 * run: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Twenty rounds of 50 ms give other threads about one second of real time; idling alone
		// would not wait for them.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		View screen = controller.get().getWindow().getDecorView();
		System.out.println("Main screen of " + controller.get().getString(R.string.app_name) + ":");
		print(screen);
		// createBitmap rejects a zero width or height, so this depends on setup() having laid the
		// window out.
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(picture));
		// The relative path resolves against the working directory, and opening fails if its
		// target folder does not exist.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/main-screen.png");
		controller.pause().stop().destroy();
	}

	private static void print(View view) {
		// An invisible or gone view ends the walk for its whole subtree, not just for itself.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Texts that are blank after trimming are skipped; the others are printed untrimmed.
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
