// Stand-in for the Baidu location SDK's com.baidu.location.BDLocationListener: receives the
// positions a LocationClient reports.
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
