/*
 * Sets up crash reporting, vector resource support and the mobile ads SDK when the process starts,
 * and keeps one shared interstitial ad that other code reloads through loadInterstitialAd.
 */
package com.welviro.internet.speedmeter;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import io.fabric.sdk.android.Fabric;

public class MyApplication extends Application {

    // interstitialAd
    public static InterstitialAd interstitialAd;

    // admob
    public static void loadInterstitialAd() {
        // Uses the static ad created in onCreate; a call made before then would hit a null
        // reference.
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Fabric.with(this, new Crashlytics());
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        interstitialAd = new InterstitialAd(this);
        // The ad unit ID is set here, before the first load request made just below.
        interstitialAd.setAdUnitId(getResources().getString(R.string.admob_interstitial_ad));

        // interstitialAd
        loadInterstitialAd();
    }

}
