// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapView, whose real renderer is native.
// A plain View: it draws a blank map with the markers of its BaiduMap and, when shown, zoom
// buttons (+ above -) in the bottom right corner. A long press turns the touched point into a
// LatLng by a linear projection around the map centre (the Mercator scale of the zoom level, with
// latitude scaled by the cosine of the centre's latitude) and calls the long-press listener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MapView extends View {

	private final BaiduMap map = new BaiduMap(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float density;
	private final int touchSlop;
	private boolean zoomControls;
	private boolean paused;
	private float downX;
	private float downY;
	private boolean longPressed;

	private final Runnable longPress = new Runnable() {
		public void run() {
			longPressed = true;
			if (map.longClickListener != null) {
				map.longClickListener.onMapLongClick(fromScreen(downX, downY));
			}
		}
	};

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = getResources().getDisplayMetrics().density;
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public BaiduMap getMap() {
		return map;
	}

	public void showZoomControls(boolean show) {
		zoomControls = show;
		invalidate();
	}

	public void onPause() {
		paused = true;
		removeCallbacks(longPress);
	}

	public void onResume() {
		paused = false;
		invalidate();
	}

	public void onDestroy() {
		removeCallbacks(longPress);
		map.longClickListener = null;
		map.clear();
	}

	// Degrees of longitude per pixel; a degree of latitude spans 1/cos(latitude) times as many.
	private double degreesPerPixel() {
		return 360.0 / (256 * Math.pow(2, map.zoom)) / density;
	}

	private LatLng fromScreen(float x, float y) {
		double d = degreesPerPixel();
		double lat = map.center.latitude - (y - getHeight() / 2f) * d * Math.cos(Math.toRadians(map.center.latitude));
		double lng = map.center.longitude + (x - getWidth() / 2f) * d;
		return new LatLng(Math.max(-85, Math.min(85, lat)), lng);
	}

	private float[] toScreen(LatLng p) {
		double d = degreesPerPixel();
		float x = (float) (getWidth() / 2f + (p.longitude - map.center.longitude) / d);
		float y = (float) (getHeight() / 2f - (p.latitude - map.center.latitude) / (d * Math.cos(Math.toRadians(map.center.latitude))));
		return new float[] { x, y };
	}

	// The zoom button under a point: 1 for +, -1 for -, 0 for none.
	private int zoomButtonAt(float x, float y) {
		float size = 40 * density;
		if (!zoomControls || x < getWidth() - size || y < getHeight() - 2 * size) {
			return 0;
		}
		return y < getHeight() - size ? 1 : -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (paused) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			longPressed = false;
			postDelayed(longPress, ViewConfiguration.getLongPressTimeout());
			return true;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
				removeCallbacks(longPress);
			}
			return true;
		case MotionEvent.ACTION_UP:
			removeCallbacks(longPress);
			int button = zoomButtonAt(downX, downY);
			if (!longPressed && button != 0 && button == zoomButtonAt(event.getX(), event.getY())) {
				map.zoom = Math.max(3, Math.min(21, map.zoom + button));
				invalidate();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			removeCallbacks(longPress);
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(243, 239, 230));
		List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
		for (OverlayOptions o : map.overlays) {
			if (o instanceof MarkerOptions && ((MarkerOptions) o).position != null && ((MarkerOptions) o).icon != null) {
				markers.add((MarkerOptions) o);
			}
		}
		Collections.sort(markers, new Comparator<MarkerOptions>() {
			public int compare(MarkerOptions a, MarkerOptions b) {
				return a.zIndex < b.zIndex ? -1 : (a.zIndex == b.zIndex ? 0 : 1);
			}
		});
		for (MarkerOptions m : markers) {
			Bitmap icon = m.icon.getBitmap(getResources());
			if (icon != null) {
				float[] p = toScreen(m.position);
				canvas.drawBitmap(icon, p[0] - icon.getWidth() / 2f, p[1] - icon.getHeight(), paint);
			}
		}
		if (zoomControls) {
			float size = 40 * density;
			float left = getWidth() - size;
			float top = getHeight() - 2 * size;
			paint.setColor(Color.WHITE);
			canvas.drawRect(left, top, getWidth(), getHeight(), paint);
			paint.setColor(Color.DKGRAY);
			paint.setStrokeWidth(3 * density);
			float cx = left + size / 2;
			float arm = size / 4;
			canvas.drawLine(cx - arm, top + size / 2, cx + arm, top + size / 2, paint);
			canvas.drawLine(cx, top + size / 2 - arm, cx, top + size / 2 + arm, paint);
			canvas.drawLine(cx - arm, top + size * 1.5f, cx + arm, top + size * 1.5f, paint);
		}
	}
}
