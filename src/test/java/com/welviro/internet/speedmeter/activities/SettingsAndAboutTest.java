/*
 * Robolectric tests that the theme picked in settings is applied when the main and graph screens
 * are created. They also check that the about screen shows the version, opens the privacy policy
 * in a viewer and handles Up. The theme is read back through the colorPrimary attribute, and the
 * started intent through the activity's shadow.
 */
package com.welviro.internet.speedmeter.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.preference.ListPreference;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import com.welviro.internet.speedmeter.MainActivity;
import com.welviro.internet.speedmeter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndAboutTest {

	/**
	 * Resolves colorPrimary through the activity's theme with references followed, so data holds
	 * the colour itself, which differs from theme to theme.
	 */
	private static int colorPrimary(Activity activity) {
		TypedValue value = new TypedValue();
		activity.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
		return value.data;
	}

	@Test
	public void chosenThemeIsWhatTheMainAndGraphScreensComeUpIn() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		ListPreference theme = (ListPreference) settings.findPreference("pref_theme");
		// Twelve themes keyed "0" to "11", each with one display name.
		assertArrayEquals(new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"}, theme.getEntryValues());
		assertEquals(12, theme.getEntries().length);
		// Stores the choice before either screen is built, so each screen must come up in theme
		// "1", whose primary colour is 0xFFF44336.
		theme.setValue("1");

		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(0xFFF44336, colorPrimary(main.get()));
		main.pause().stop().destroy();
		ActivityController<GraphActivity> graph = Robolectric.buildActivity(GraphActivity.class).setup();
		assertEquals(0xFFF44336, colorPrimary(graph.get()));
		graph.pause().stop().destroy();
	}

	@Test
	public void aboutShowsTheVersionOpensThePolicyAndGoesUp() {
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
		assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.tvVersion)).getText().toString());
		about.findViewById(R.id.privacy_policy).performClick();
		// Robolectric records the started intent instead of launching anything, and this call
		// takes it off that record.
		Intent policy = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, policy.getAction());
		assertEquals("https://policy.example/home", policy.getDataString());

		// Up goes to the parent that the manifest names; without one NavUtils throws.
		assertTrue(about.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		assertEquals(MainActivity.class.getName(), NavUtils.getParentActivityName(about));
	}
}
