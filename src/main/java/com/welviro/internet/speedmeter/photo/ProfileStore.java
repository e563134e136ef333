/*
 * Reads and writes the user name in the private "profile" preferences and hands out the folder
 * under the app's files directory where the photo is kept.
 */
package com.welviro.internet.speedmeter.photo;

import android.content.Context;
import android.content.SharedPreferences;

import com.welviro.internet.speedmeter.R;

import java.io.File;

/** The user's profile: the name in the "profile" preferences and the folder of the photo. */
public class ProfileStore {
	private final Context context;
	private final SharedPreferences prefs;

	private ProfileStore(Context context) {
		// Keeps the application context, so a store made from an activity does not hold that
		// activity.
		this.context = context.getApplicationContext();
		this.prefs = context.getSharedPreferences("profile", Context.MODE_PRIVATE);
	}

	/** Cheap to call: Android keeps one copy of the preferences behind it. */
	public static ProfileStore getInstance(Context context) {
		return new ProfileStore(context);
	}

	public File getDirectory() {
		File directory = new File(context.getFilesDir(), "profile");
		// Created on every call; an existing folder is left as it is.
		directory.mkdirs();
		return directory;
	}

	public String getUserName() {
		// Falls back to R.string.user until a name has been saved.
		return prefs.getString("user_name", context.getString(R.string.user));
	}

	public void setUserName(String name) {
		prefs.edit().putString("user_name", name).apply();
	}
}
