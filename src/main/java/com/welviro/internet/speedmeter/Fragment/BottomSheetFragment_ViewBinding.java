/*
 * Connects a BottomSheetFragment to views found under a given root view. The constructor looks up
 * each required view by id, stores typed references in the fragment's fields, and attaches
 * debounced click listeners that call back into the fragment. unbind undoes this, and it works
 * only once after construction. Clicks on banner_select and on next both reach next(View), which
 * gets the clicked view.
 */
package com.welviro.internet.speedmeter.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welviro.internet.speedmeter.R;
import com.welviro.internet.speedmeter.view.CircularImageView;
import com.welviro.internet.speedmeter.view.IconImageView;

public class BottomSheetFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, so it also marks whether bindings are still live.
     */
    private BottomSheetFragment target;

    /**
     * Views that carry listeners are kept so unbind can detach those listeners.
     */
    private View nextButtonView;
    private View imageViewButton;
    private View nextView;

    public BottomSheetFragment_ViewBinding(final BottomSheetFragment target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
        target.userImage = Utils.findRequiredViewAsType(source, R.id.user_imagee, "field 'userImage'", CircularImageView.class);
        // This view is both a field and a click target, so it is found once and then cast. The
        // description string names both uses for the missing-view error.
        View view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
        target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.banner_select, "field 'imageView' and method 'next'");
        target.imageView = Utils.castView(view2, R.id.banner_select, "field 'imageView'", IconImageView.class);
        this.imageViewButton = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.next(view);
            }
        });
        // This view gets no fragment field; only its listener is kept.
        View view3 = Utils.findRequiredView(source, R.id.next, "method 'next'");
        nextView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.next(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local, so it can be cleared before the fragment's fields are
        // nulled.
        BottomSheetFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this first means a repeat call hits the check above and throws.
        this.target = null;
        target.name = null;
        target.userImage = null;
        target.image = null;
        target.imageView = null;

        // Removing the listeners stops the views from keeping the fragment alive through the
        // anonymous classes.
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
        imageViewButton.setOnClickListener(null);
        imageViewButton = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
