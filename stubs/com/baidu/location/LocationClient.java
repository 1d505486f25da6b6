// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient, whose real client uses
// native libraries and Baidu's servers. It asks the device: start() and requestLocation() report
// the newest last known location of the android.location.LocationManager providers; when
// there is none, the client waits for the next fix from the network provider (and GPS when the
// option opens it). The city and address come from android.location.Geocoder. Listeners are
// called on the main thread; nothing is reported while the client is stopped.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final LocationManager manager;
	private final Geocoder geocoder;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final LocationListener fixListener = new LocationListener() {
		public void onLocationChanged(Location location) {
			manager.removeUpdates(this);
			deliver(location);
		}
	};

	private final Runnable scan = new Runnable() {
		public void run() {
			requestLocation();
		}
	};

	public LocationClient(Context context) {
		manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
		geocoder = new Geocoder(context.getApplicationContext());
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (!started) {
			started = true;
			requestLocation();
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacksAndMessages(null);
		manager.removeUpdates(fixListener);
	}

	// 0 when a position is on its way, 1 when the client is not started (the real SDK's codes).
	public int requestLocation() {
		if (!started) {
			return 1;
		}
		final Location last = lastKnown();
		if (last != null) {
			handler.post(new Runnable() {
				public void run() {
					deliver(last);
				}
			});
		} else {
			waitForFix(LocationManager.NETWORK_PROVIDER);
			if (option.openGps) {
				waitForFix(LocationManager.GPS_PROVIDER);
			}
		}
		return 0;
	}

	private Location lastKnown() {
		Location best = null;
		try {
			for (String provider : manager.getAllProviders()) {
				Location l = manager.getLastKnownLocation(provider);
				if (l != null && (best == null || l.getTime() > best.getTime())) {
					best = l;
				}
			}
		} catch (SecurityException e) {
			// no location permission: the device gives no position
		}
		return best;
	}

	private void waitForFix(String provider) {
		try {
			manager.requestLocationUpdates(provider, 0, 0, fixListener, Looper.getMainLooper());
		} catch (SecurityException e) {
			// no location permission: no fix will come
		} catch (IllegalArgumentException e) {
			// the device has no such provider
		}
	}

	private void deliver(Location l) {
		if (!started) {
			return;
		}
		BDLocation location = new BDLocation();
		location.latitude = l.getLatitude();
		location.longitude = l.getLongitude();
		if (Geocoder.isPresent()) {
			try {
				List<Address> found = geocoder.getFromLocation(l.getLatitude(), l.getLongitude(), 1);
				if (found != null && found.size() > 0) {
					Address a = found.get(0);
					location.city = a.getLocality();
					location.addrStr = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
				}
			} catch (Exception e) {
				// no address service: the position goes without city and address
			}
		}
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
		handler.removeCallbacks(scan);
		if (option.scanSpan >= 1000) {
			handler.postDelayed(scan, option.scanSpan);
		}
	}
}
