package com.welviro.internet.speedmeter;

import android.app.Application;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import d.a.a.a.c_2;

public class MyApplication extends Application {

    // interstitialAd
    public static com.google.android.gms.ads.h interstitialAd;

    // admob
    public static void loadInterstitialAd() {
        // Each call builds a new request object.
        interstitialAd.a(new AdRequest.Builder().build());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        c_2.a(this, new Crashlytics());
        androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // The ad unit id is set before the first load below. interstitialAd stays null until
        // onCreate runs, so loadInterstitialAd() must not be called before then.
        interstitialAd = new com.google.android.gms.ads.h(this);
        interstitialAd.a(getResources().getString(R.string.admob_interstitial_ad));

        // interstitialAd
        loadInterstitialAd();
    }

}
