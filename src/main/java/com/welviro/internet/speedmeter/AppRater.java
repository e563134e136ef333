/*
 * Counts app launches in private preferences and, from the third counted launch on, shows a
 * non-cancelable rating dialog on each launch until the user agrees to rate. trackLaunch records
 * the launch count and first-launch time, then hands its open editor to showRateDialog, whose
 * button handlers later write through that same editor. Choosing rate stops all further counting;
 * choosing no thanks clears the count so counting restarts.
 */
package com.welviro.internet.speedmeter;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

public class AppRater {

    public static void trackLaunch(final Context context) {

        // Once dontshowagain is stored as true, launches are no longer counted or stored.
        SharedPreferences preferences = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (preferences.getBoolean("dontshowagain", false)) {
            return;
        }

        SharedPreferences.Editor editor = preferences.edit();
        long launch_count = preferences.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        Long date_firstLaunch = preferences.getLong("date_firstlaunch", 0);
        // A stored zero means no first launch was recorded, so the current time is written once
        // and kept afterwards.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Example: a fresh install stores 1, then 2, and on the third launch the count reaches 3
        // and the dialog shows; if the app closes before either button is pressed, the count keeps
        // rising and the dialog shows again on every launch.
        if (launch_count >= 3) {
            if (System.currentTimeMillis() >= date_firstLaunch + 0) {
                showRateDialog(context, editor);
            }
        }
        // Commits the count right away; the dialog's handlers commit their own changes later
        // through the same editor.
        editor.commit();
    }

    public static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {

        final Dialog dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_rating_app);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final Button rateButton = dialog.findViewById(R.id.submut);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.welviro.internet.speedmeter")));
                } catch (ActivityNotFoundException e) {
                    // No app opens store links; the choice to rate is still kept.
                }
                // Set even when no store app opened, so trackLaunch returns early on every later
                // launch.
                editor.putBoolean("dontshowagain", true);
                editor.commit();
                dialog.dismiss();
            }
        });

        final Button noThanksButton = dialog.findViewById(R.id.no_thanks);
        noThanksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dropping the count makes the next launch read it as 0, so the dialog returns
                // after three more launches.
                editor.remove("launch_count");
                editor.commit();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
