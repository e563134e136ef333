/*
 * Decodes an image file in three steps. A bounds-only pass picks a power-of-two sample size, and a
 * scaled pass fits the result inside maxWidth by maxHeight without enlarging it. A
 * compress-and-decode round trip then returns a bitmap carrying the loss of the chosen format and
 * quality. The setters must be called before subscribing, since compress reads the fields only
 * when the Flowable runs.
 */
package com.welviro.internet.speedmeter.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.reactivex.Flowable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;

/** Reads an image file scaled down to fit the maximum size, and compressed as set. */
public class ImageCompressor {
	private int maxWidth = 612;
	private int maxHeight = 816;
	private int quality = 80;
	private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

	public ImageCompressor(Context context) {
	}

	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}

	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}

	public void setQuality(int quality) {
		this.quality = quality;
	}

	public void setCompressFormat(Bitmap.CompressFormat compressFormat) {
		this.compressFormat = compressFormat;
	}

	/** Emits the compressed bitmap, or an error when the file holds no image. */
	public Flowable<Bitmap> compressToBitmap(File file) {
		return Flowable.fromCallable(() -> compress(file));
	}

	private Bitmap compress(File file) throws FileNotFoundException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new FileNotFoundException("No image in " + file);
		}
		options.inSampleSize = 1;
		// The sample size doubles while both sides would still be at least the maximum after
		// another halving; a 2448 by 3264 image with the defaults gets 4, decoding near 612 by
		// 816.
		while (options.outWidth / (options.inSampleSize * 2) >= maxWidth
				&& options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
		// Scale is capped at 1, so images already inside the bounds keep their size, and each side
		// stays at least one pixel after rounding.
		float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
		bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
				Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(compressFormat, quality, out);
		// Decoding the compressed bytes again makes the returned bitmap show the compression.
		return BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
	}
}
