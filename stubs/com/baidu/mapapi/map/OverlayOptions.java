// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.OverlayOptions: what BaiduMap.addOverlay
// takes (MarkerOptions is the only kind used).
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
