// Stand-in for the Baidu location SDK's com.baidu.location.LocationClientOption. openGps lets the
// client wait for a GPS fix besides a network one; a scan span of 1000 ms or more makes a started
// client report again every span, a shorter one reports once per start()/requestLocation(), as in
// the real SDK.
package com.baidu.location;

public class LocationClientOption {

	boolean openGps;
	int scanSpan;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
