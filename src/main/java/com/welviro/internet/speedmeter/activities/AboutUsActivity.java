/*
 * Shows an about screen with the app's version label, titles set in fonts from the assets folder,
 * a privacy policy button that opens a web page in another app, and a Facebook interstitial ad.
 * onCreate binds the views, applies the fonts and starts loading the interstitial. onBackPressed
 * shows the ad on the way out only if it has finished loading, and onDestroy releases it. The
 * interstitialAd field is shared by all three callbacks, so onCreate must assign it before the
 * others run.
 */
package com.welviro.internet.speedmeter.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.NavUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.welviro.internet.speedmeter.PackageUtils;
import com.welviro.internet.speedmeter.R;

public class AboutUsActivity extends Activity {

    private TextView tvVersion;
    private TextView tvToolbarTitle;
    private TextView tvAppNameAbout;
    private Button privacy_policy;
    private InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        // The activity finishes first and the ad is then shown over whatever screen comes next; an
        // ad that is loaded but invalidated is skipped and never shown.
        super.onBackPressed();
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            if(interstitialAd.isAdInvalidated()){
                return;
            }
            interstitialAd.show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.about_us);

        tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/lato_black.ttf");
        tvToolbarTitle.setTypeface(typeface);

        tvVersion = findViewById(R.id.tvVersion);
        // The label text comes from PackageUtils, with this activity passed as the context.
        tvVersion.setText(PackageUtils.getVersionLabel(this));

        Typeface versionTypeface =  Typeface.createFromAsset(getAssets(), "font/lato_regular.ttf");
        tvVersion.setTypeface(versionTypeface);

        tvAppNameAbout = findViewById(R.id.tvAppNameAbout);
        Typeface appNameTypeface = Typeface.createFromAsset(getAssets(), "font/lato_black.ttf");
        tvAppNameAbout.setTypeface(appNameTypeface);


        privacy_policy = findViewById(R.id.privacy_policy);

        privacy_policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An ACTION_VIEW intent with a web URI lets the system choose an app to open it;
                // startActivity throws ActivityNotFoundException if no installed app can handle
                // it.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://policy.example/home"));
                startActivity(i);
            }
        });

        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
        // Set listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("CrashlyticsCore", "Interstitial ad displayed.");
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("CrashlyticsCore", "Interstitial ad dismissed.");
            }

            // Errors are ignored, so a failed load just leaves isAdLoaded false and back
            // navigation closes the screen with no ad.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                Log.d("CrashlyticsCore", "Interstitial ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("CrashlyticsCore", "Interstitial ad clicked!");

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("CrashlyticsCore", "Interstitial ad impression logged!");
            }
        };

        interstitialAd.setAdListener(interstitialAdListener);

        // Loading is asynchronous, so pressing back before it completes closes the screen without
        // showing the ad.
        interstitialAd.loadAd();
    }

    @Override
    protected void onDestroy() {
        // The interstitial holds this activity, so it is released with it.
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Goes to the parent activity declared for this one and reports the item as
                // handled; any other item falls through to the default handling.
                NavUtils.navigateUpFromSameTask(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
