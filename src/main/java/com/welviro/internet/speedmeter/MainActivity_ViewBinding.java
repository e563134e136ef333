/*
 * Binds MainActivity's header image, graph button, user image and welcome title from a source
 * view, and wires the two buttons to open their bottom sheets. The constructor fills the activity
 * fields and keeps the two clickable views; unbind may be called once, after which it clears those
 * fields and detaches both listeners so the views stop referring to the activity.
 */
package com.welviro.internet.speedmeter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welviro.internet.speedmeter.view.CircularImageView;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a second unbind call be detected.
     */
    private MainActivity target;

    /**
     * Kept only so unbind can remove the click listeners from these views.
     */
    private View gafView;
    private View userImageView;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error ButterKnife raises when the view is missing
        // or of the wrong type.
        target.image = Utils.findRequiredViewAsType(source, R.id.header_art, "field 'image'", ImageView.class);
        // One lookup serves both the field and the click listener, so the description names both.
        View gafViewRef = Utils.findRequiredView(source, R.id.grafe, "field 'gaf' and method 'showBottomSheetGraphFragment'");
        target.graphButton = Utils.castView(gafViewRef, R.id.grafe, "field 'gaf'", ImageButton.class);
        gafView = gafViewRef;
        // ButterKnife's debouncing listener ignores further clicks that arrive before its
        // re-enable task runs on the main thread, so a quick double tap opens one sheet.
        gafViewRef.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(View view) {
                  target.showBottomSheetGraphFragment();
              }
          });
        View userImageViewRef = Utils.findRequiredView(source, R.id.user_image, "field 'userImage' and method 'showBottomSheetDialogFragment'");
        target.userImage = Utils.castView(userImageViewRef, R.id.user_image, "field 'userImage'", CircularImageView.class);
        userImageView = userImageViewRef;
        userImageViewRef.setOnClickListener(new DebouncingOnClickListener() {
              @Override
              public void doClick(View view) {
                  target.showBottomSheetDialogFragment();
              }
          });
        target.titleWelcome = Utils.findRequiredViewAsType(source, R.id.title_welcome, "field 'titleWelcome'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind call throws instead of touching views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.graphButton = null;
        target.userImage = null;
        target.titleWelcome = null;

        // The anonymous listeners capture target, so removing them stops the views from holding on
        // to the activity.
        gafView.setOnClickListener(null);
        gafView = null;
        userImageView.setOnClickListener(null);
        userImageView = null;
    }
}
