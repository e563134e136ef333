package com.welviro.internet.speedmeter;

import android.app.Application;

import com.crashlytics.android.a_2;

import d.a.a.a.c_2;

public class MyApplication extends Application {

    // interstitialAd
    public static com.google.android.gms.ads.h interstitialAd;

    // admob
    public static void loadInterstitialAd() {
        // Each call builds a new request object.
        interstitialAd.a(new com.google.android.gms.ads.d_2.a_2().a());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        c_2.a(this, new a_2());
        androidx.appcompat.app.g.a(true);

        com.google.android.gms.ads.i.a(this, "ca-app-pub-0000000000000000~0000000000");

        // The ad unit id is set before the first load below. interstitialAd stays null until
        // onCreate runs, so loadInterstitialAd() must not be called before then.
        interstitialAd = new com.google.android.gms.ads.h(this);
        interstitialAd.a(getResources().getString(R.string.admob_interstitial_ad));

        // interstitialAd
        loadInterstitialAd();
    }

}
