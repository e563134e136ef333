/*
 * Runs the app's main screen: it applies a saved theme, builds the layout and home fragment, wires
 * the navigation drawer and its notification switch, and loads banner and interstitial ads. A
 * background loop posts work to the main thread about every 10 ms. Each post redraws the maximum
 * speed labels from SpeedHistory and re-reads today's byte counts, and it rebuilds the 30-day
 * history list whenever the formatted date changes. Usage is read in bytes from the "todaydata"
 * and "monthdata" preference files, converted to MB, summed into wifiTotal and mobileTotal, and
 * shown as MB or GB labels. Lifecycle callbacks start that loop and end it by renaming the thread,
 * and the back key needs two presses within two seconds before an exit dialog finishes the
 * activity.
 */
package com.welviro.internet.speedmeter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import com.bumptech.glide.Glide;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.welviro.internet.speedmeter.Fragment.BottomSheetFragment;
import com.welviro.internet.speedmeter.Fragment.GraphBottomSheetFragment;
import com.welviro.internet.speedmeter.activities.AboutUsActivity;
import com.welviro.internet.speedmeter.activities.GraphActivity;
import com.welviro.internet.speedmeter.activities.SettingsActivity;
import com.welviro.internet.speedmeter.photo.ImageCompressor;
import com.welviro.internet.speedmeter.photo.ProfileStore;
import com.welviro.internet.speedmeter.view.CircularImageView;

import io.fabric.sdk.android.Fabric;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity
		implements NavigationView.OnNavigationItemSelectedListener {
	/**
	 * The pattern gives a month abbreviation, a two-digit day and a four-digit year; the same
	 * string is the key of each day's entry in "monthdata" and the value held in todayDate.
	 */
	@SuppressLint("SimpleDateFormat")
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
	/**
	 * At most two decimals with trailing zeros dropped, so 2.5 prints as "2.5", 3.0 as "3" and
	 * 0.004 as "0".
	 */
	private final DecimalFormat speedFormat = new DecimalFormat("#.##");
	/**
	 * Index 0 is today and each later index is one day further back. It stays null until the
	 * monitor loop's first main-thread post, which takes the reload branch because todayDate
	 * starts null.
	 */
	List<DataItem> history;
	private TextView wifiTotalView;
	private TextView mobileTotalView;
	private TextView totalView;
	/**
	 * Holds only the runnable that disarms exitPressed two seconds after the first back press;
	 * onDestroy clears it.
	 */
	private Handler delayHandler = new Handler();
	/**
	 * Created during field setup on the main thread, so the runnables the monitor loop posts here
	 * run on the UI thread.
	 */
	private Handler dateHandler = new Handler();
	private TextView mobileSpeedView;
	private TextView wifiSpeedView;
	private TextView welcomeView;
	private TextView subtitleView;
	/**
	 * True during the two seconds after a first back press; a second press in that window starts
	 * the exit path.
	 */
	private boolean exitPressed;
	private TextView appNameView;
	/**
	 * Running usage in MB over the history window. loadHistory resets it, and loadTodayUsage adds
	 * only the growth of today's count since its last read.
	 */
	private double wifiTotal;
	private double mobileTotal;
	/**
	 * Today's usage in MB as of the last loadTodayUsage call, i.e. the part of today already
	 * counted in the totals; the loop sets it back to 0 when the date changes.
	 */
	private double lastWifiToday = 0;
	private double lastMobileToday = 0;
	/**
	 * Set by every loadTodayUsage call; the monitor loop compares it with the current date to
	 * detect a new day.
	 */
	private String todayDate = null;
	private AdView adView;
	public Switch drawerSwitch;
	/**
	 * Holds the profile image subscription so onDestroy can dispose of it; it must exist before
	 * loadProfileImage runs.
	 */
	private CompositeDisposable disposables;
	@BindView(R.id.header_art)
	ImageView image;

	@BindView(R.id.user_image)
	CircularImageView userImage;
	@BindView(R.id.title_welcome)
	AppCompatTextView titleWelcome;
	/**
	 * The drawer switch state lives in its own preference file, named by switchPrefsName, under
	 * switchKey; switchChecked is the default when nothing is stored yet.
	 */
	SharedPreferences switchPrefs;
	boolean switchChecked = true;
	String switchKey = "key";
	String switchPrefsName = "isMySwitchChecked";
	String[] permissions = new String[]{
			Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION,

	};

	@BindView(R.id.grafe)
	ImageButton graphButton;

	/**
	 * Redraws the speed labels; the log line only records how many download samples SpeedHistory
	 * holds.
	 */
	private void refreshSpeeds() {
		Log.e("datatest", String.valueOf(SpeedHistory.downloadSpeeds.size()));
		updateSpeedLabels();
	}


	/**
	 * Collects every entry of permissions not yet granted and asks for all of them at once with
	 * request code 100. Returns true only when nothing had to be asked for, so a false result
	 * means a system dialog is on its way.
	 */
	private boolean checkPermissions() {
		List<String> listPermissionsNeeded = new ArrayList<>();
		for (String p : permissions) {
			int result = ContextCompat.checkSelfPermission(this, p);

			if (result != PackageManager.PERMISSION_GRANTED) {

				listPermissionsNeeded.add(p);
			}
		}
		if (!listPermissionsNeeded.isEmpty()) {
			ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 100);
			return false;
		}
		return true;
	}

	final Handler uiHandler = new Handler();

	/**
	 * Shows a fullscreen, non-cancelable dialog with a slide-down animation, then leaves the
	 * activity after 2200 ms so the animation can play first.
	 */
	private void showExitDialog() {
		final Dialog dialog = new Dialog(this, R.style.FullscreenDialogTheme);
		dialog.setContentView(R.layout.fullscreen_dialog);
		dialog.setCancelable(false);
		LinearLayout thankYou = dialog.findViewById(R.id.thank_you);
		Animation slideDown = AnimationUtils.loadAnimation(this, R.anim.slide_down);
		thankYou.startAnimation(slideDown);
		uiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					// Calls AppCompatActivity's back handling, not this class's override, so the
					// exit does not loop back into the two-press logic.
					MainActivity.super.onBackPressed();
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}
				dialog.dismiss();
			}
		}, 2200);

		dialog.show();
	}

	/**
	 * Picks a greeting string and header art by hour of day and also writes the greeting into
	 * welcomeView, so welcomeView must already be found. For example, hour 14 falls in the 12–15
	 * bucket: "good afternoon" with the day art. Hours 0–15 use the day art and 16–23 the night
	 * art.
	 */
	private String updateGreeting() {
		String text = getString(R.string.title_good_day);
		Calendar calendar = Calendar.getInstance();
		int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
		Integer dayArt = R.drawable.goodmorning;
		Integer nightArt = R.drawable.night;
		if (hourOfDay >= 0 && hourOfDay < 6) {
			welcomeView.setText(R.string.good_night);
			text = getString(R.string.good_night);
			Glide.with(this).load(dayArt).into(image);
		} else if (hourOfDay >= 6 && hourOfDay < 12) {
			welcomeView.setText(R.string.good_morning);
			text = getString(R.string.good_morning);
			Glide.with(this).load(dayArt).into(image);
		} else if (hourOfDay >= 12 && hourOfDay < 16) {
			welcomeView.setText(R.string.good_afternoon);
			text = getString(R.string.good_afternoon);
			Glide.with(this).load(dayArt).into(image);
		} else if (hourOfDay >= 16 && hourOfDay < 20) {
			welcomeView.setText(R.string.good_evening);
			text = getString(R.string.good_evening);

			Glide.with(this).load(nightArt).into(image);
		} else if (hourOfDay >= 20 && hourOfDay < 24) {
			welcomeView.setText(R.string.good_night);
			text = getString(R.string.good_night);
			Glide.with(this).load(nightArt).into(image);
		}
		return text;
	}

	public void loadProfileImage() {
		ImageCompressor compressor = new ImageCompressor(this);
		compressor.setMaxWidth(300);
		compressor.setMaxHeight(300);
		compressor.setQuality(100);
		compressor.setCompressFormat(Bitmap.CompressFormat.WEBP);
		disposables.add(
				compressor.compressToBitmap(new File(ProfileStore.getInstance(this).getDirectory(), "profile.jpg"))
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(bitmap -> userImage.setImageBitmap(bitmap), throwable -> {
							// Any failure, including a missing profile.jpg, shows the default
							// ic_man drawable instead.
							userImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_man));
						})
		);
	}

	/** Greets the user by name in title_welcome and in the drawer header. */
	public void showGreeting() {
		// Each call to updateGreeting reads the clock again and reloads the header art; the user
		// name comes from ProfileStore.
		titleWelcome.setText(String.format("%s, %s!", updateGreeting(), ProfileStore.getInstance(this).getUserName()));
		welcomeView.setText(String.format("%s, %s!", updateGreeting(), ProfileStore.getInstance(this).getUserName()));
	}

	/**
	 * Sets up the whole screen. The order of steps matters: the theme is applied before layout
	 * inflation, views and bindings are ready before they are used, and the drawer header views
	 * exist before the greeting is written.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		int[] themes = new int[]{
				R.style.Theme_DigitalIndia_Dark,
				R.style.Theme_DigitalIndia_Red,
				R.style.Theme_DigitalIndia_Purple,
				R.style.Theme_DigitalIndia_Indigo,
				R.style.Theme_DigitalIndia_Green,
				R.style.Theme_DigitalIndia_Lime,
				R.style.Theme_DigitalIndia_Brown,
				R.style.Theme_DigitalIndia,
				R.style.Theme_DigitalIndia_PINK,
				R.style.Theme_DigitalIndia_CYAN,
				R.style.Theme_DigitalIndia_DEEPPURPLE,
				R.style.Theme_DigitalIndia_ORANGE,
		};

		// The stored preference is a string index into themes and must parse to 0–11; the default
		// "0" picks the dark theme.
		int themeSelection = Integer.valueOf(prefs.getString("pref_theme", "0"));
		// setTheme has to run before setContentView, or the inflated views would keep the manifest
		// theme.
		setTheme(themes[themeSelection]);
		Fabric.with(this, new Crashlytics());
		setContentView(R.layout.activity_main);
		wifiTotalView = findViewById(R.id.id_wifi);
		mobileTotalView = findViewById(R.id.id_mobile);
		totalView = findViewById(R.id.id_total);
		mobileSpeedView = findViewById(R.id.id_mobilee);
		wifiSpeedView = findViewById(R.id.id_wifii);
		mobileSpeedView.setText(" ");
		wifiSpeedView.setText(" ");
		// The disposable container and the ButterKnife bindings (userImage among them) must both
		// exist before loadProfileImage subscribes and writes to userImage.
		this.disposables = new CompositeDisposable();
		ButterKnife.bind(this);
		loadProfileImage();
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle(R.string.app_name);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		// Totals are still 0 here, so the labels start as "0 MB" until the monitor loop's first
		// post loads real history.
		updateTotalLabels();
		// Prunes old daily entries before any history is read, so the stored file stays bounded.
		clearOldData();
		startMonitor();
		updateSpeedLabels();
		// SpeedHistory keeps a static flag, so initialization runs once per process, not once per
		// activity creation.
		if (!SpeedHistory.initialized) {
			SpeedHistory.initialize();
		}
		Intent intent = new Intent();
		intent.setAction("com.welviro.internet.speedmeter");
		sendBroadcast(intent);
		HomeFragment homeFragment = new HomeFragment();
		// show the home fragment when the app starts
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.content_frame, homeFragment);
		transaction.commit();

		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
				this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
		drawer.addDrawerListener(toggle);
		toggle.syncState();

		NavigationView navigationView = findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);
		View header = navigationView.getHeaderView(0);

		// The greeting, subtitle and app name live in the navigation header, found through header
		// view 0, not in the activity layout.
		welcomeView = header.findViewById(R.id.welcom);
		subtitleView = header.findViewById(R.id.sub);
		appNameView = header.findViewById(R.id.appName);

		Typeface boldFont = Typeface.createFromAsset(getAssets(), "font/lato_black.ttf");
		appNameView.setTypeface(boldFont);
		Typeface regularFont = Typeface.createFromAsset(getAssets(), "font/lato_regular.ttf");
		subtitleView.setTypeface(regularFont);

		MenuItem item = navigationView.getMenu().findItem(R.id.nav_switch);
		// The switch is the action view of the nav_switch menu item, so it has to be looked up
		// through that item.
		drawerSwitch = MenuItemCompat.getActionView(item).findViewById(R.id.drawer_switch);
		switchPrefs = getSharedPreferences(switchPrefsName, MODE_PRIVATE);
		final SharedPreferences defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// With no stored value, the switch starts checked, because switchChecked is true.
		switchChecked = switchPrefs.getBoolean(switchKey, switchChecked);
		drawerSwitch.setChecked(switchChecked);
		drawerSwitch.setOnCheckedChangeListener((CompoundButton buttonView, boolean isChecked) -> {
			//to check or uncheck the switch on the basis of notification show/hide
			SharedPreferences.Editor editor = defaultPrefs.edit();
			// Each toggle writes the same state to two places: the VIBRATE key in default
			// preferences and switchKey in the switch's own file.
			editor.putBoolean(getString(R.string.VIBRATE), isChecked);
			editor.apply();
			if (isChecked) {
				switchPrefs = getSharedPreferences(switchPrefsName, MODE_PRIVATE);
				switchPrefs.edit().putBoolean(switchKey, true).apply();
			} else {
				switchPrefs = getSharedPreferences(switchPrefsName, MODE_PRIVATE);
				switchPrefs.edit().putBoolean(switchKey, false).apply();
			}
			Snackbar.make(buttonView, drawerSwitch.isChecked() ? "Notification On" : "Notification Off", Snackbar.LENGTH_SHORT).setAction("Action", null).show();
		});

		showGreeting();

		exitPressed = false;
		//ads
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
		// Only when online: show a preloaded interstitial if it is ready, or start loading one for
		// a later show.
		if (DataService.isOnline(this)) {
			if (MyApplication.interstitialAd != null && MyApplication.interstitialAd.isLoaded()) {
				MyApplication.interstitialAd.show();
			} else {
				MyApplication.loadInterstitialAd();
			}
		}
		//ads
		adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// The banner is hidden when loading fails and shown once an ad arrives.
		adView.setAdListener(new AdListener() {

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				adView.setVisibility(View.GONE);
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				adView.setVisibility(View.VISIBLE);
			}
		});

		// The static isRunning flag keeps a second startService call from being made while the
		// service reports itself as running.
		if (!DataService.isRunning) {
			startService(new Intent(this, DataService.class));
		}

	}

	/**
	 * Cancels a pending exit-flag reset and any profile image load still in flight, since both
	 * refer to this activity's state.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		delayHandler.removeCallbacksAndMessages(null);
		disposables.dispose();
		Log.e("astatus", "onDestroy");
	}

	/**
	 * Renaming the thread held in monitorThread to "stopped" ends every loop that is checking that
	 * field.
	 */
	@Override
	public void onPause() {
		super.onPause();
		monitorThread.setName("stopped");
		Log.e("astatus", "onPause");
	}

	/**
	 * Marks the activity as visible for DataService and makes sure a monitor loop is running again
	 * after onPause stopped it.
	 */
	@Override
	public void onResume() {
		super.onResume();
		DataService.activityVisible = true;
		monitorThread.setName("started");
		startMonitor();
		Log.e("astatus", "onResume");
		Log.e("astatus", monitorThread.getState().toString());
		if (!monitorThread.isAlive()) {
			startMonitor();
		}
	}

	/**
	 * Starts a monitor loop when the activity becomes visible; onStop ends it by renaming.
	 */
	@Override
	public void onStart() {
		super.onStart();
		Log.e("astatus", "onStart");
		startMonitor();
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.e("astatus", "onStop");
		monitorThread.setName("stopped");
	}

	/**
	 * Always points at the most recently started monitor thread; each loop tests this field's
	 * name, not its own thread.
	 */
	Thread monitorThread;

	/**
	 * Starts a new thread named "started" whose loop keeps going until the thread held in
	 * monitorThread is renamed "stopped". The loop only computes the date string; all reads of
	 * preferences and all view updates are posted to the main thread.
	 */
	public void startMonitor() {
		monitorThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// This loop's own copy, as other loops and the main thread use dateFormat too.
				SimpleDateFormat loopDateFormat = (SimpleDateFormat) dateFormat.clone();
				// The name check is the only stop signal; interruption is caught and logged, and
				// it does not end the loop.
				while (!monitorThread.getName().equals("stopped")) {
					Calendar cal = Calendar.getInstance();
					final String today = loopDateFormat.format(cal.getTime());
					// History, totals, todayDate and the views are all touched only inside this
					// main-thread runnable, so they are never changed from two threads.
					dateHandler.post(new Runnable() {
						@Override
						public void run() {

							refreshSpeeds();
							// check to see if date is changed on every iteration

							if (today.equals(todayDate)) {
								// Same day: only today's row is rebuilt, and the totals grow by
								// the change since the last read.
								history.set(0, loadTodayUsage());
								Log.e("datechange", today);
							} else {
								// bring back counter to zero in next day
								lastWifiToday = 0;
								lastMobileToday = 0;
								history = loadHistory(30);
								// Right after loadHistory read today, this second read adds only
								// the usage counted in between, which is usually 0.
								history.set(0, loadTodayUsage());
							}

							updateTotalLabels();
						}
					});
					try {
						// Each pass sleeps about 10 ms, so the main thread receives roughly a
						// hundred refresh posts a second.
						Thread.sleep(10);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		});

		monitorThread.setName("started");
		monitorThread.start();
	}

	/**
	 * Formats SpeedHistory's maximum download and upload values, in bytes per second, with binary
	 * thresholds. For example, 2,621,440 is at least 1,048,576, so it is divided by 1024×1024 and
	 * shows as "2.5 MB/s".
	 */
	public void updateSpeedLabels() {
		String upload = " ";
		String download = " ";
		Long maxDl = SpeedHistory.maxDownloadSpeed;
		Long maxUl = SpeedHistory.maxUploadSpeed;
		if (maxDl < 1024) {
			download = maxDl + " B/s";
		} else if (maxDl < 1024 * 1024) {
			download = speedFormat.format(maxDl / 1024.0) + " KB/s";
		} else if (maxDl < 1024 * 1024) {
			download = " ";
		} else {
			download = speedFormat.format(maxDl / (1024.0 * 1024.0)) + " MB/s";
		}
		if (maxUl < 1024) {
			upload = maxUl + " B/s";
		} else if (maxUl < 1024 * 1024) {
			// Like the MB branches, KB keeps up to two decimals: 1536 B/s shows as "1.5 KB/s".
			upload = speedFormat.format(maxUl / 1024.0) + " KB/s";
		} else if (maxUl >= 1024 * 1024) {
			upload = speedFormat.format(maxUl / (1024.0 * 1024.0)) + " MB/s";
		}
		// The download text goes into mobileSpeedView and the upload text into wifiSpeedView.
		mobileSpeedView.setText(download);
		wifiSpeedView.setText(upload);
		mobileSpeedView.setTextSize(18);
		mobileSpeedView.setTypeface(Typeface.DEFAULT_BOLD);
		wifiSpeedView.setTextSize(18);
		wifiSpeedView.setTypeface(Typeface.DEFAULT_BOLD);
	}

	/**
	 * The first press either closes an open drawer or arms exitPressed for two seconds. A press
	 * while armed shows an online interstitial and opens the exit dialog after it closes, or opens
	 * the dialog straight away.
	 */
	@Override

	public void onBackPressed() {

		if (exitPressed) {
			if (DataService.isOnline(this) && MyApplication.interstitialAd != null && MyApplication.interstitialAd.isLoaded()) {
				MyApplication.interstitialAd.show();
				MyApplication.interstitialAd.setAdListener(new AdListener() {
					@Override
					public void onAdClosed() {
						super.onAdClosed();
						showExitDialog();
					}
				});
			} else {
				showExitDialog();
			}
			return;

		}
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		// Closing the drawer uses up the press without arming the exit.
		if (drawer.isDrawerOpen(Gravity.START)) {
			drawer.closeDrawer(Gravity.START);
		} else {
			exitPressed = true;
			Toast toast = Toast.makeText(this, getText(R.string.action_exit), Toast.LENGTH_LONG);
			toast.show();
			if (DataService.isOnline(this)) {
				// Each armed first press while online also counts as a launch for AppRater.
				AppRater.trackLaunch(this);
			}
			try {
				// Disarms the exit two seconds later, so presses 2000 ms or more apart never exit.
				delayHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						exitPressed = false;
					}
				}, 2000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Opens the screen, store page, share sheet or mail app for the chosen drawer item; every item
	 * except the switch row then closes the drawer and returns true, which marks it selected.
	 */
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Handle navigation view item clicks here.
		int id = item.getItemId();
		Intent intent = new Intent();
		if (id == R.id.nav_gallery) {
			Intent intent2 = new Intent(this, GraphActivity.class);
			startActivity(intent2);

		} else if (id == R.id.nav_ad) {
			// If the package named in AppLinks is installed it is launched; otherwise its store
			// URL is opened with ACTION_VIEW.
			boolean installed = PackageUtils.isPackageInstalled(getApplicationContext(), AppLinks.packageName);

			if (!installed) {
				intent.setData(Uri.parse(AppLinks.storeUrl));
				intent.setAction("android.intent.action.VIEW");
				startActivity(intent);

			} else {
				Intent LaunchIntent = getPackageManager()
						.getLaunchIntentForPackage(AppLinks.packageName);
				if (LaunchIntent != null) {
					LaunchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				}
				startActivity(LaunchIntent);
			}
		} else if (id == R.id.nav_switch) {
			// Returning false leaves the drawer open and the row unselected, so tapping the switch
			// row does not close the menu.
			return false;
		} else if (id == R.id.nav_share) {
			//share the App
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("text/plain");
			share.putExtra(Intent.EXTRA_SUBJECT, "Try out this Awesome app!");
			share.putExtra(Intent.EXTRA_TEXT, "Try out this awesome app on Google Play! " +
					"https://play.google.com/store/apps/details?id=com.welviro.internet.speedmeter");
			Intent chooser = Intent.createChooser(share, "Share Via");
			startActivity(chooser);


		} else if (id == R.id.more) {
			if (DataService.isOnline(this)) {
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example_Developer"));
				startActivity(intent);
			} else {
				Toast.makeText(this, "No Internet Connection found!", Toast.LENGTH_SHORT).show();
			}

		} else if (id == R.id.feedback) {

			if (DataService.isOnline(this)) {
				intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("mailto:feedback@speedmeter.example"));
				intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Internet Speed Meter");
				intent.putExtra(Intent.EXTRA_TEXT, "Write your feedback");
				startActivity(intent);
			} else {
				Toast.makeText(this, "No Internet Connection found!", Toast.LENGTH_SHORT).show();
			}
		} else if (id == R.id.nav_manage) {
			Intent intent2 = new Intent(this, SettingsActivity.class);
			startActivity(intent2);
		} else if (id == R.id.about) {
			Intent intent2 = new Intent(this, AboutUsActivity.class);
			startActivity(intent2);
		} else if (id == R.id.nav_update) {
			if (!DataService.isOnline(this)) {
				Toast.makeText(this, "No Internet Connection found!", Toast.LENGTH_SHORT).show();
			} else {
				Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.welviro.internet.speedmeter"));
				startActivity(intent2);
			}

		}
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		drawer.closeDrawer(Gravity.START);
		return true;
	}

	/**
	 * Builds one row per day, today first, for the given number of days. It also recomputes
	 * wifiTotal and mobileTotal from scratch, in MB, over the same days.
	 */
	public List<DataItem> loadHistory(int days) {
		Double wifi_usage;
		Double mobile_usage;
		Double total_usage;
		List<String> value;
		List<DataItem> result = new ArrayList<>();
		// The totals are reset here, so they cover only the days this call reads.
		wifiTotal = 0;
		mobileTotal = 0;
		SharedPreferences prefs = getSharedPreferences("monthdata", MODE_PRIVATE);
		for (int i = 1; i <= days; i++) {

			if (i == 1) {
				result.add(loadTodayUsage());
			} else {
				Calendar cal = Calendar.getInstance();
				// The offset 1 − i goes back i − 1 days, so with days = 30 the oldest row is 29
				// days ago.
				cal.add(Calendar.DATE, 1 - i);
				String date = dateFormat.format(cal.getTime());
				value = new ArrayList<String>();
				wifi_usage = 0D;
				mobile_usage = 0D;
				total_usage = 0D;
				// A day with no stored entry still gets a row, shown as "0 MB" for each column.
				if (prefs.contains(date)) {
					String json = prefs.getString(date, null);
					try {
						JSONObject obj = new JSONObject(json);
						// read the stored byte counts and convert them to MB
						long wifi_int = Long.parseLong(obj.getString("WIFI_DATA"));
						wifi_usage = wifi_int / (1024.0 * 1024.0);
						long mobile_int = Long.parseLong(obj.getString("MOBILE_DATA"));
						mobile_usage = mobile_int / (1024.0 * 1024.0);
						total_usage = wifi_usage + mobile_usage;
						value = formatUsageSizes(wifi_usage, mobile_usage, total_usage);
						wifiTotal += wifi_usage;
						mobileTotal += mobile_usage;
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					value = formatUsageSizes(wifi_usage, mobile_usage, total_usage);
				}
				DataItem item = new DataItem();
				item.date = date;
				item.wifi = value.get(0);
				item.mobile = value.get(1);
				item.total = value.get(2);
				result.add(item);
			}
		}
		return result;
	}

	/**
	 * Takes values in MB and returns three labels in the order WiFi, mobile, total. Below 1024 MB
	 * a value stays in MB; otherwise it is divided by 1024, so 1536 MB becomes "1.5 GB".
	 */
	public List<String> formatUsageSizes(double wifi_usage, double mobile_usage, double total_usage) {
		List<String> value = new ArrayList<>();
		// here from MB we have converted into GB
		if (wifi_usage < 1024) {
			value.add(speedFormat.format(wifi_usage) + " MB");
		} else {
			value.add(speedFormat.format(wifi_usage / 1024) + " GB");
		}
		if (mobile_usage < 1024) {
			value.add(speedFormat.format(mobile_usage) + " MB");
		} else {
			value.add(speedFormat.format(mobile_usage / 1024) + " GB");
		}
		if (total_usage < 1024) {
			value.add(speedFormat.format(total_usage) + " MB");
		} else {
			value.add(speedFormat.format(total_usage / 1024) + " GB");
		}
		return value;
	}

	/**
	 * Removes the "monthdata" entries from 39 up to 999 days ago, keeping the last 39 days, which
	 * covers the 30 that loadHistory reads.
	 */
	void clearOldData() {
		SharedPreferences prefs = getSharedPreferences("monthdata", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		for (int i = 40; i <= 1000; i++) {
			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DATE, 1 - i);
			String date = dateFormat.format(cal.getTime());
			if (prefs.contains(date)) {
				editor.remove(date);
			}
		}
		editor.apply();
	}

	/**
	 * Reads today's byte counts from "todaydata", converts them to MB and returns the "Today" row.
	 * It also records todayDate and adds the change since the previous read to the running totals.
	 */
	public DataItem loadTodayUsage() {
		List<String> value;
		Double wifi_usage = 0d;
		Double mobile_usage = 0d;
		Calendar cal = Calendar.getInstance();
		todayDate = dateFormat.format(cal.getTime());
		try {
			// today's usage, converted from bytes to MB
			SharedPreferences prefs = getSharedPreferences("todaydata", MODE_PRIVATE);
			// A missing key counts as 0 bytes.
			long wifi_int = prefs.getLong("WIFI_DATA", 0);
			wifi_usage = wifi_int / (1024.0 * 1024.0);
			long mobile_int = prefs.getLong("MOBILE_DATA", 0);
			mobile_usage = mobile_int / (1024.0 * 1024.0);

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("crashed","hello");
		}
		value = formatUsageSizes(wifi_usage, mobile_usage, wifi_usage + mobile_usage);
		// add only the change since the last read to the running totals
		wifiTotal += wifi_usage - lastWifiToday;
		mobileTotal += mobile_usage - lastMobileToday;
		lastWifiToday = wifi_usage;
		lastMobileToday = mobile_usage;
		DataItem item = new DataItem();
		item.date = "Today";
		item.wifi = value.get(0);
		item.mobile = value.get(1);
		item.total = value.get(2);
		return item;
	}

	/**
	 * Shows the running totals in the three summary labels, each formatted as MB or GB.
	 */
	public void updateTotalLabels() {

		List<String> value = formatUsageSizes(wifiTotal, mobileTotal, wifiTotal + mobileTotal);
		wifiTotalView.setText(value.get(0));
		mobileTotalView.setText(value.get(1));
		totalView.setText(value.get(2));
	}

	/**
	 * Opens the bottom sheet from the FAB, then checks permissions; any missing ones are requested
	 * through the system dialog.
	 */
	@OnClick(R.id.fab)
	public void showBottomSheetDialogFragment() {
		BottomSheetFragment fragment = BottomSheetFragment.newInstance();
		fragment.show(getSupportFragmentManager(), "bottomSheetFragment");
		if (checkPermissions()) {
			checkPermissions();
		}
	}

	/**
	 * Opens the graph bottom sheet; the button is bound both to the field graphButton and to this
	 * click handler.
	 */
	@OnClick(R.id.grafe)
	public void showBottomSheetGraphFragment() {
		GraphBottomSheetFragment fragment = GraphBottomSheetFragment.newInstance();
		fragment.show(getSupportFragmentManager(), "bottomSheetGraphFragment");
	}
}
