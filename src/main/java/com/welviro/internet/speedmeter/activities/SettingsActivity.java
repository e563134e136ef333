/*
 * Inflates R.xml.preferences into a PreferenceActivity, which saves each change to the default
 * shared preferences, where the other screens read it.
 */
package com.welviro.internet.speedmeter.activities;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.welviro.internet.speedmeter.R;

/** Chooses the theme ("pref_theme") that the main and graph screens come up in. */
public class SettingsActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
