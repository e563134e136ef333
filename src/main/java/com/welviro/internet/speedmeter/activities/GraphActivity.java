/*
 * Plots recent download and upload speeds from SpeedHistory as two line series and keeps the chart
 * and the peak-speed labels refreshed while the screen is visible. onCreate applies the user's
 * theme, sets up the toolbar, a banner ad and an interstitial ad, then calls initChart to build
 * the first chart and startUpdateThread to begin the refresh loop. The background thread does no
 * drawing itself; once a second it posts updateChart to the main thread, which rebuilds both
 * series from the shared SpeedHistory lists, picks an axis scale and peak label, and refreshes the
 * text labels. onPause and onResume steer the loop through the thread's name, and onDestroy stops
 * banner reloads and releases both ads.
 */
package com.welviro.internet.speedmeter.activities;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.welviro.internet.speedmeter.DataService;
import com.welviro.internet.speedmeter.R;
import com.welviro.internet.speedmeter.SpeedHistory;

import io.fabric.sdk.android.Fabric;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GraphActivity extends AppCompatActivity {

    /**
     * Bound in onCreate before initChart and the update loop use it.
     */
    LineChart chart;

    private TextView downloadLabel;
    private TextView uploadLabel;
    /**
     * Created while the activity is constructed on the main thread, so anything the update thread
     * posts here, such as updateChart, runs on the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * At most two decimals with trailing zeros dropped: 1.50 prints as "1.5" and 2.0 as "2".
     */
    DecimalFormat df = new DecimalFormat("#.##");
    /**
     * These point at SpeedHistory's shared lists and are reassigned on every redraw, so each
     * redraw sees the latest samples.
     */
    protected List<Long> downloadSpeeds;
    protected List<Long> uploadSpeeds;
    private ArrayList<Entry> downloadEntries;
    private ArrayList<Entry> uploadEntries;
    private AdView mAdView;

    private Thread updateThread;
    /**
     * Used only to schedule banner reload retries after a failed load.
     */
    private final Handler mainHandler = new Handler();
    private InterstitialAd interstitialAd;



    @Override
    public void onBackPressed() {
        // Same exit ad logic as the about screen: finish first, then show the ad only if it is
        // loaded and still valid.
        super.onBackPressed();
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            if(interstitialAd.isAdInvalidated()){
                return;
            }
            interstitialAd.show();
        }
    }

    private void initChart(){
        downloadSpeeds = SpeedHistory.downloadSpeeds;
        uploadSpeeds = SpeedHistory.uploadSpeeds;

        downloadEntries = new ArrayList<>();
        uploadEntries = new ArrayList<>();

        // Peak of both series together, in the same units as the plotted values.
        float maxSpeed = 0;
        // The loop length comes from the download list, and the upload list is read at the same
        // index, so it must hold at least as many samples or get throws IndexOutOfBoundsException.
        for(int i=0; i< downloadSpeeds.size();i++){
            Log.e("testing", String.valueOf(downloadSpeeds.size()));
            // Each stored value is divided by 1024, so a stored 2048 is plotted as 2.0; the peak
            // label below adds " KB/s" to these values.
            float downloadLog = ((float) downloadSpeeds.get(i) / 1024);
            float uploadLog = ((float) uploadSpeeds.get(i) / 1024);
            // The x value is the sample's index in the list, not a time.
            downloadEntries.add( new Entry(i, downloadLog));
            uploadEntries.add( new Entry(i, uploadLog));
            if(maxSpeed<downloadLog){
                maxSpeed = downloadLog;
            }
            if(maxSpeed<uploadLog){
                maxSpeed = uploadLog;
            }
        }
        // The first chart only picks between two ceilings: 512 when the peak is below 256,
        // otherwise 1024. The first updateChart call replaces this with its finer scale.
        float max = 1024;
        if(maxSpeed<256){
            max = 512;
        }

        // The second argument is the series label.
        LineDataSet set1 = new LineDataSet(downloadEntries, "Download");
        LineDataSet set2 = new LineDataSet(uploadEntries, "Upload");

        set1.c(2f);
        set1.d(1f);
        set1.a(false);
        set1.e(Color.rgb(0, 128, 0));
        set1.h(Color.rgb(0, 128, 0));
        set1.i(Color.rgb(0, 128, 0));
        set1.b(true);

        // The fade drawable is applied only from API 18 (JELLY_BEAN_MR2) on; below that the set
        // gets Color.BLACK instead.
        if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_gren);
            set1.a(drawable);
        } else {
            set1.g(Color.BLACK);
        }

        set2.c(2f);
        set2.d(1f);
        set2.a(false);
        set2.e(Color.RED);
        set2.h(Color.RED);
        set2.i(Color.RED);
        set2.b(true);


        if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
            set2.a(drawable);
        } else {
            set2.g(Color.BLACK);
        }

        // Animates both axes over 2000 ms each.
        chart.animateXY(2000, 2000);
        chart.setDrawGridBackground(false);

        chart.setMaxHighlightDistance(300);

        chart.setPinchZoom(false);

        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);

        // Upload is added first and download second; updateChart adds them in the same order.
        ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        sets.add(set2);
        sets.add(set1);



        // Always in KB/s here, for example a peak of 300.456 gives "300.46 KB/s"; only updateChart
        // switches the label to MB/s.
        String peakLabel = df.format(maxSpeed) +" KB/s";
        // The limit line sits at the peak value and carries the peak label.
        LimitLine peakLine = new LimitLine(maxSpeed, peakLabel);
        peakLine.b(1f);
        peakLine.a(10f, 10f, 0f);
        peakLine.a(LimitLine.LimitLabelPosition.LEFT_TOP);
        peakLine.a(12f);
        peakLine.a(Typeface.DEFAULT);
        XAxis xAxis = chart.getXAxis();
        xAxis.a(XAxis.XAxisPosition.BOTTOM);
        xAxis.c(true);

        xAxis.b(true);
        xAxis.a(11, true);
        xAxis.d(0f);
        xAxis.b(299f);

        xAxis.d(false);
        xAxis.a(Typeface.DEFAULT);
        xAxis.a(5f, 5f, 1f);
        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.a(9, true);
        leftAxis.b(max);
        leftAxis.d(0f);
        leftAxis.d(0f);
        leftAxis.a(12f);
        leftAxis.a(5f, 5f, 1f);
        leftAxis.y();
        leftAxis.a(peakLine);
        leftAxis.e(true);
        // The same variable is reused for the right axis, which is set up in two passes below.
        leftAxis = chart.getAxisRight();
        leftAxis.a(true);

        leftAxis = chart.getAxisRight();
        chart.setTouchEnabled(true);
        leftAxis.a(5f, 5f, 1f);
        leftAxis.a(9, true);
        leftAxis.a(12f);
        leftAxis.c(false);
        leftAxis.b(1024f);
        leftAxis.d(0f);

        LineData data = new LineData( sets);
        chart.setData(data);

        // These chart settings come after setData. The setTouchEnabled(false) call is the last
        // one, so it overrides the earlier true value and the chart ignores touch.
        chart.setDrawGridBackground(true);
        chart.setGridBackgroundColor( Color.rgb(230, 230, 230));
        chart.setTouchEnabled(false);

        Description description = new Description();
        description.a(ColorTemplate.COLORS[2]);
        description.a("Last 5 minutes");
        description.a(10f);
        chart.setDescription(description);
    }

    /**
     * A null color means "use the current theme's colorPrimaryDark". Call this after setTheme so
     * the color resolves against the chosen theme. Below API 20 (KITKAT_WATCH) it does nothing.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void setStatusBarColor(Integer color) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {

            if (color == null) {
                TypedValue typedValue = new TypedValue();

                // With resolveRefs set to true, a color given as a reference is followed to its
                // final value, which ends up in typedValue.data.
                getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, typedValue, true);
                color = typedValue.data;

            }

            getWindow().setStatusBarColor(color);
        }
    }

    // Refreshes the chart every second until the thread is renamed to "stopped"
    public void startUpdateThread(){
        // Each pass posts updateChart to the main-thread handler and then sleeps 1000 ms. The name
        // is checked only once per pass, so one more redraw can still be posted after onPause
        // renames the thread.
        updateThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads the updateThread field on every pass. The thread's name is the only stop
                // signal.
                while (!updateThread.getName().equals("stopped")) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateChart();
                        }
                    });
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The name is set before start so the loop condition holds on its first check.
        updateThread.setName("started");
        updateThread.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Fabric.with(this, new Crashlytics());

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The theme index is stored as a string. The default "0" selects the Dark theme, for
        // example, and "7" selects Theme_DigitalIndia. The value must parse as an integer from 0
        // to 11 to fit the twelve-entry array.
        int theme = Integer.valueOf(prefs.getString("pref_theme", "0"));
        final int[] themes = {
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
                R.style.Theme_DigitalIndia_ORANGE
        };
        int target = themes[theme];
        // The theme must be set before setContentView so the inflated views use it. It must also
        // come before setStatusBarColor(null), which reads colorPrimaryDark from that theme.
        setTheme(target);
        setContentView(R.layout.fragment_graph);
        setStatusBarColor(null);

        Toolbar toolbar = findViewById(R.id.toolbar);
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // View elevation exists only from API 21 (LOLLIPOP) on.
            toolbar.setElevation(8f);
        }
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);


        chart = findViewById(R.id.lineChart);

        downloadLabel = findViewById(R.id.text_download);
        uploadLabel = findViewById(R.id.text_upload);

        // The labels stay blank until the first updateChart call fills them through
        // updateSpeedLabels.
        downloadLabel.setText(" ");
        uploadLabel.setText(" ");


        mAdView= findViewById(R.id.adView);
        // The banner stays hidden until the listener's onAdLoaded callback makes it visible, and it
        // is hidden again on every failure.
        mAdView.setVisibility(View.GONE);


        // Initializes the Google Mobile Ads SDK with the id held in the ad_unit_id_main string
        // resource before the first banner request.
        MobileAds.initialize(this, getResources().getString(R.string.ad_unit_id_main));
        // One request is built here and stored, and AdReloadTask reuses it for every retry.
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                mAdView.setVisibility(View.GONE);
                // Load the next banner after a delay
                mainHandler.removeCallbacks(adReloadTask);
                // Removing the pending task first keeps at most one retry queued. Each failure
                // schedules another load 5 seconds later, so retries go on until a load succeeds
                // or onDestroy cancels them.
                mainHandler.postDelayed(adReloadTask, 5000L);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        // initChart has to run before the loop starts, because updateChart does nothing until the
        // chart has data.
        initChart();
        startUpdateThread();


        // Same interstitial setup as the about screen; onBackPressed shows it only after loading
        // has finished.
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

        interstitialAd.loadAd();
    }




    /**
     * An inner class, so it can reach this activity's banner view and stored request and reload
     * the same request.
     */
    public class AdReloadTask implements Runnable {

        @Override
        public void run() {
            mAdView.loadAd(adRequest);
        }
    }

    /**
     * A single instance, so removeCallbacks can cancel a pending retry by identity both in the
     * failure callback and in onDestroy.
     */
    private final Runnable adReloadTask = new AdReloadTask();

    private AdRequest adRequest;

    @Override
    protected void onDestroy() {
        // Ends the banner's reloads and releases both ads, which hold this activity.
        mainHandler.removeCallbacks(adReloadTask);
        mAdView.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause(){
        super.onPause();
        // Renaming only lets the loop end after its current sleep; the thread is not interrupted.
        updateThread.setName("stopped");
        Log.e("astatus","onPause");
    }

    @Override
    public void onResume(){
        super.onResume();
        DataService.uiVisible = true;
        // The name is restored before the liveness check. A thread paused less than a second ago
        // then keeps looping, and a new thread starts only if the old one has already exited,
        // which keeps the loops from doubling.
        updateThread.setName("started");
        Log.e("astatus","onResume");
        if(!updateThread.isAlive()) {
            startUpdateThread();
        }
    }

    /**
     * Runs on the main thread through the handler. It has no effect until the chart holds data, so
     * initChart must have run first.
     */
    private void updateChart() {
        LineData data = chart.getData();
        Log.e("datatest", String.valueOf(SpeedHistory.downloadSpeeds.size()));
        if (data != null) {
            downloadSpeeds = SpeedHistory.downloadSpeeds;
            uploadSpeeds = SpeedHistory.uploadSpeeds;

            downloadEntries = new ArrayList<>();
            uploadEntries = new ArrayList<>();

            // The text labels come from SpeedHistory's stored maximums, not from the plotted
            // samples.
            updateSpeedLabels();

            float maxSpeed = 0;
            // Same rule as in initChart: the upload list must hold at least as many samples as the
            // download list.
            for(int i=0; i< downloadSpeeds.size();i++){
                float downloadLog = ((float) downloadSpeeds.get(i) / 1024);
                float uploadLog = ((float) uploadSpeeds.get(i) / 1024);
                downloadEntries.add( new Entry(i, downloadLog));
                uploadEntries.add( new Entry(i, uploadLog));
                if(maxSpeed<downloadLog){
                    maxSpeed = downloadLog;
                }
                if(maxSpeed<uploadLog){
                    maxSpeed = uploadLog;
                }
            }
            // Axis maximum and the speed shown on the limit line label
            float max = 1024;
            String suffix = " KB/s";
            float displaySpeed = maxSpeed;
            // Examples: a peak of 200 gives a ceiling of 256 and the label "200 KB/s"; 600 gives
            // 1024; 950 gives 2048 but still a KB/s label; 1500 gives 2048 and 1500/1024, shown as
            // "1.46 MB/s"; 20000 gives 32768 and "19.53 MB/s". Only the label changes units, and
            // the axis values stay unconverted.
            if(maxSpeed<=224){
                max = 256;
            } else if(maxSpeed <=256){
                max = 512;
            } else if (maxSpeed <=896){
                max = 1024;
            } else if (maxSpeed <1024){
                max = 2048;
            } else if (maxSpeed <1792){
                max = 2048;
                displaySpeed = maxSpeed /1024;
                suffix = " MB/s";
            } else if (maxSpeed <3584){
                max = 4096;
                displaySpeed = maxSpeed /1024;
                suffix = " MB/s";
            } else if (maxSpeed <7168){
                max = 8192;
                displaySpeed = maxSpeed /1024;
                suffix = " MB/s";
            } else if (maxSpeed <14336){
                max = 16384;
                displaySpeed = maxSpeed /1024;
                suffix = " MB/s";
            } else {
                max = 32768;
                displaySpeed = maxSpeed /1024;
                suffix = " MB/s";
            }
            // New data sets are built on every tick and replace the previous ones below, so no
            // entries carry over between redraws.
            LineDataSet set1 = new LineDataSet(downloadEntries, "Download");
            LineDataSet set2 = new LineDataSet(uploadEntries, "Upload");

            set1.c(1f);
            set1.d(1f);
            set1.a(false);
            set1.e(Color.rgb(0, 128, 0));
            set1.h(Color.rgb(0, 128, 0));
            set1.i(Color.rgb(0, 128, 0));
            set1.b(15f);
            set1.c(false);
            set1.b(true);
            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_gren);
                set1.a(drawable);
            } else {
                set1.g(Color.BLACK);
            }

            set2.c(1f);
            set2.d(1f);
            set2.e(Color.RED);
            set2.h(Color.RED);
            set2.i(Color.RED);
            set2.f(Color.rgb(0, 102, 0));
            set2.a(false);

            set2.c(false);
            set2.b(true);

            if (Utils.getSDKInt() >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_red);
                set2.a(drawable);
            } else {
                set2.g(Color.BLACK);
            }



            // The label uses the converted displaySpeed, but the line is still placed at the
            // unconverted maxSpeed so it lines up with the left axis.
            String peakLabel = df.format(displaySpeed)+suffix;
            LimitLine peakLine = new LimitLine(maxSpeed, peakLabel);
            peakLine.b(1f);
            peakLine.a(10f, 10f, 0f);
            peakLine.a(LimitLine.LimitLabelPosition.LEFT_TOP);
            peakLine.a(12f);
            peakLine.b(Color.rgb(51, 153, 51));
            peakLine.a(Typeface.DEFAULT);

            XAxis xAxis = chart.getXAxis();
            xAxis.a(XAxis.XAxisPosition.BOTTOM);
            xAxis.c(true);

            xAxis.b(true);
            xAxis.a(11, true);
        xAxis.d(0f);
        xAxis.b(299f);
            xAxis.d(true);
            xAxis.a(Typeface.DEFAULT);
            xAxis.a(5f, 5f, 1f);
            AxisBase leftAxis = chart.getAxisLeft();
            leftAxis.a(9, true);
            leftAxis.b(max);
            leftAxis.d(0f);
            leftAxis.a(5f, 5f, 1f);
            leftAxis.y();
            leftAxis.a(peakLine);
            leftAxis.e(true);
            chart.getAxisRight().a(true);

            // The right axis gets the left ceiling divided by 1024, for example 2048 becomes 2.0.
            leftAxis = chart.getAxisRight();
            leftAxis.a(9, true);
            leftAxis.b(max/1024);
            leftAxis.d(0f);
            leftAxis.a(5f, 5f, 1f);
            leftAxis.c(false);

            // add data sets
            data.removeDataSet(0);
            data.removeDataSet(1);
            data.clearValues();
            // Upload is added before download, matching the order used in initChart.
            data.addDataSet(set2);
            data.addDataSet(set1);

            Legend legend = chart.getLegend();
            legend.a(15f);
            legend.a(Typeface.DEFAULT);
            legend.a(Legend.LegendPosition.BELOW_CHART_CENTER);

            // The data and the chart are both told about the change before invalidate, so the
            // redraw uses the new sets and axis settings.
            chart.setData(data);
            data.notifyDataChanged();
            chart.notifyDataSetChanged();
            chart.setBackgroundColor(Color.TRANSPARENT);
            chart.setDrawGridBackground(false);
            chart.invalidate();
        }
    }

    /**
     * Formats SpeedHistory's maximum download and upload speeds in bytes per second and picks a
     * unit from the size. Below 1024 the raw value is shown, for example "1000 B/s". Below 1024 *
     * 1024 the value is divided by 1024 for KB/s, and anything larger is divided by 1048576 for
     * MB/s.
     */
    public void updateSpeedLabels(){
        Long maxDownload = SpeedHistory.maxDownloadSpeed;
        Long maxUpload = SpeedHistory.maxUploadSpeed;
        String download;
        String upload;
        if (maxDownload < 1024) {
            download = maxDownload+ " B/s";
        } else if (maxDownload < 1024 * 1024) {
            // Up to two decimals: 1536 shows as "1.5 KB/s".
            download = df.format(maxDownload / 1024.0) + " KB/s";
        } else if (maxDownload < 1024 * 1024) {
            download = " ";
        } else {
            // For example, 5500000 / 1048576 is about 5.245, which prints as "5.25 MB/s".
            download = df.format(((double) maxDownload) / (1024 * 1024)) + " MB/s";
        }
        if (maxUpload < 1024) {
            upload = maxUpload + " B/s";
        } else if (maxUpload < 1024 * 1024) {
            // Upload uses the same thresholds and the same KB/s decimals as download.
            upload = df.format(maxUpload / 1024.0) + " KB/s";
        } else{
            upload = df.format(((double) maxUpload) / (1024 * 1024)) + " MB/s";
        }
        downloadLabel.setText(download);
        uploadLabel.setText(upload);
        // Size and bold style are applied again on every tick, together with the new text.
        downloadLabel.setTextSize(18);
        downloadLabel.setTypeface(Typeface.DEFAULT_BOLD);
        uploadLabel.setTextSize(18);
        uploadLabel.setTypeface(Typeface.DEFAULT_BOLD);
    }
}
