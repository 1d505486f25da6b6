// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.MapStatusUpdate: a new map centre.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

	final LatLng target;

	MapStatusUpdate(LatLng target) {
		this.target = target;
	}
}
