package com.ixvevio.wrw.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The crop frame laid over the whole content area: everything outside a clip width × clip height
 * rectangle is dimmed. The frame is centred horizontally and centred vertically in the band from
 * the top bar height down to the bottom bar height, both given as y positions in this view (the
 * picture view's top and bottom). Sizes larger than the view are cut to it. After each draw the
 * listener, if any, is told.
 */
public class ClipView extends View {

	public interface OnDrawListenerComplete {
		void onDrawCompelete();
	}

	private int clipWidth = 300, clipHeight = 300;
	private int customTopBarHeight = 0, customBottomBarHeight = 0;
	private int clipLeftMargin = 0, clipTopMargin = 0;
	private OnDrawListenerComplete listenerComplete;
	private final Paint maskPaint = new Paint();
	private final Paint borderPaint = new Paint();

	public ClipView(Context context) {
		super(context);
		maskPaint.setColor(0xaa000000);
		borderPaint.setColor(Color.WHITE);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2f * context.getResources().getDisplayMetrics().density);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		if (clipWidth > width) clipWidth = width;
		if (clipHeight > height) clipHeight = height;
		int bottom = customBottomBarHeight > customTopBarHeight ? customBottomBarHeight : height;
		clipLeftMargin = (width - clipWidth) / 2;
		clipTopMargin = customTopBarHeight + (bottom - customTopBarHeight - clipHeight) / 2;
		if (clipTopMargin + clipHeight > height) clipTopMargin = height - clipHeight;
		if (clipTopMargin < 0) clipTopMargin = 0;
		int r = clipLeftMargin + clipWidth, b = clipTopMargin + clipHeight;

		canvas.drawRect(0, 0, width, clipTopMargin, maskPaint);
		canvas.drawRect(0, clipTopMargin, clipLeftMargin, b, maskPaint);
		canvas.drawRect(r, clipTopMargin, width, b, maskPaint);
		canvas.drawRect(0, b, width, height, maskPaint);
		canvas.drawRect(clipLeftMargin, clipTopMargin, r, b, borderPaint);

		OnDrawListenerComplete l = listenerComplete;
		if (l != null)
			l.onDrawCompelete();
	}

	public void addOnDrawCompleteListener(OnDrawListenerComplete listener) {
		listenerComplete = listener;
	}

	public void removeOnDrawCompleteListener() {
		listenerComplete = null;
	}

	public int getClipWidth() {
		return clipWidth;
	}

	public void setClipWidth(int clipWidth) {
		this.clipWidth = clipWidth;
	}

	public int getClipHeight() {
		return clipHeight;
	}

	public void setClipHeight(int clipHeight) {
		this.clipHeight = clipHeight;
	}

	public int getClipLeftMargin() {
		return clipLeftMargin;
	}

	public int getClipTopMargin() {
		return clipTopMargin;
	}

	public int getCustomTopBarHeight() {
		return customTopBarHeight;
	}

	public void setCustomTopBarHeight(int customTopBarHeight) {
		this.customTopBarHeight = customTopBarHeight;
	}

	public void setCustomBottomBarHeight(int customBottomBarHeight) {
		this.customBottomBarHeight = customBottomBarHeight;
	}
}
