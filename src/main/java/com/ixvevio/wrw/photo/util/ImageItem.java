package com.ixvevio.wrw.photo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * A picture of the device's gallery, by its file path.
 */
public class ImageItem {
	/** Longest side, in pixels, getBitmap reduces a picture to at most (by powers of two). */
	private static final int MAX_SIDE = 1280;

	private String imagePath;

	public ImageItem(String imagePath) {
		this.imagePath = imagePath;
	}

	public String getImagePath() {
		return imagePath;
	}

	/** The picture freshly decoded from its file, or null when the file can't be read. */
	public Bitmap getBitmap() {
		try {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath, opts);
			int s = 1;
			while (Math.max(opts.outWidth, opts.outHeight) / s > MAX_SIDE)
				s *= 2;
			opts.inJustDecodeBounds = false;
			opts.inSampleSize = s;
			return BitmapFactory.decodeFile(imagePath, opts);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}
}
