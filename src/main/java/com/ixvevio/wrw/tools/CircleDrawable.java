package com.ixvevio.wrw.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * Draws a bitmap cut to a circle filling the bounds (centre-cropped), inset by margin pixels.
 */
public class CircleDrawable extends Drawable {

	private final Bitmap mBitmap;
	private final int mMargin;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final BitmapShader mShader;

	public CircleDrawable(Bitmap bitmap, int margin) {
		mBitmap = bitmap;
		mMargin = margin;
		mShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		mPaint.setShader(mShader);
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		// Scale the bitmap so its shorter side covers the bounds, then centre it.
		float scale = Math.max((float) bounds.width() / mBitmap.getWidth(),
				(float) bounds.height() / mBitmap.getHeight());
		Matrix m = new Matrix();
		m.setScale(scale, scale);
		m.postTranslate(bounds.left + (bounds.width() - mBitmap.getWidth() * scale) / 2f,
				bounds.top + (bounds.height() - mBitmap.getHeight() * scale) / 2f);
		mShader.setLocalMatrix(m);
	}

	@Override
	public void draw(Canvas canvas) {
		Rect b = getBounds();
		float r = Math.min(b.width(), b.height()) / 2f - mMargin;
		if (r > 0)
			canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), r, mPaint);
	}

	@Override
	public int getIntrinsicWidth() {
		return mBitmap.getWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		return mBitmap.getHeight();
	}

	@Override
	public void setAlpha(int alpha) {
		mPaint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		mPaint.setColorFilter(cf);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
