/*
 * Adds nothing to AppCompatImageView beyond the two-argument constructor that layout inflation
 * calls.
 */
package com.welviro.internet.speedmeter.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An icon of the profile sheet. */
public class IconImageView extends AppCompatImageView {

	public IconImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
