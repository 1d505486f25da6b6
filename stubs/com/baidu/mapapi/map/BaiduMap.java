// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap: the state of one MapView
// (centre, zoom level, overlays, my-location layer switch) and its long-press listener. The map
// starts where the real SDK starts, on Beijing at level 12.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	private final MapView view;
	LatLng center = new LatLng(39.914935, 116.403694);
	float zoom = 12;
	final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
	OnMapLongClickListener longClickListener;
	private boolean myLocationEnabled;

	public interface OnMapLongClickListener {
		void onMapLongClick(LatLng point);
	}

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public void setOnMapLongClickListener(OnMapLongClickListener listener) {
		longClickListener = listener;
	}

	public void clear() {
		overlays.clear();
		view.invalidate();
	}

	public void addOverlay(OverlayOptions options) {
		overlays.add(options);
		view.invalidate();
	}

	public void animateMapStatus(MapStatusUpdate update) {
		center = update.target;
		view.invalidate();
	}
}
