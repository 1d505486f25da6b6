// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation: a position the device gave
// (see LocationClient), with the city and address the device's Geocoder found for it, or null
// when it found none.
package com.baidu.location;

public class BDLocation {

	double latitude;
	double longitude;
	String city;
	String addrStr;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getCity() {
		return city;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
