/*
 * Clips each draw to a circle centred in the view, with half the shorter side as its radius.
 */
package com.welviro.internet.speedmeter.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Draws its image within the largest circle that fits the view. */
public class CircularImageView extends AppCompatImageView {
	private final Path circle = new Path();

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Centre crop fills the view, so the circle is covered even when the image's shape
		// differs.
		setScaleType(ScaleType.CENTER_CROP);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		circle.reset();
		circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		canvas.save();
		// Saving before the clip and restoring after keeps the circle from limiting anything drawn
		// later on the same canvas.
		canvas.clipPath(circle);
		super.onDraw(canvas);
		canvas.restore();
	}
}
