// Stand-in for the location SDK's client (the location SDK is not available): while started it
// keeps Android's LocationManager updating its GPS (if allowed) and network providers, and hands the
// newest last-known position of those providers to each registered listener on the main thread, at
// once on start and then every scanSpan ms, until stop. With no position known the fix has type 63.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final LocationManager manager;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started = false;

	// Only keeps the providers updating; fixes are read back as last-known positions.
	private final LocationListener updates = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
		}
	};

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			if (!started) {
				return;
			}
			BDLocation fix = currentFix();
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
				listener.onReceiveLocation(fix);
			}
			// Any positive scanSpan repeats the report here, even one under 1000 ms; the Baidu SDK
			// locates only once when the span is under 1000 ms.
			if (started && option.scanSpan > 0) {
				handler.postDelayed(this, option.scanSpan);
			}
		}
	};

	public LocationClient(Context context) {
		manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		for (String provider : providers()) {
			try {
				manager.requestLocationUpdates(provider, Math.max(option.scanSpan, 1000), 0, updates, Looper.getMainLooper());
			} catch (SecurityException e) {
				// Without the location permission only positions already known are reported.
			}
		}
		handler.post(report);
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
		manager.removeUpdates(updates);
	}

	private List<String> providers() {
		List<String> providers = new ArrayList<String>();
		List<String> all = manager.getAllProviders();
		if (option.openGps && all.contains(LocationManager.GPS_PROVIDER)) {
			providers.add(LocationManager.GPS_PROVIDER);
		}
		if (all.contains(LocationManager.NETWORK_PROVIDER)) {
			providers.add(LocationManager.NETWORK_PROVIDER);
		}
		return providers;
	}

	private BDLocation currentFix() {
		Location newest = null;
		int type = BDLocation.TYPE_NONE;
		for (String provider : providers()) {
			Location location = null;
			try {
				location = manager.getLastKnownLocation(provider);
			} catch (SecurityException e) {
				// No permission: this provider knows no position.
			}
			if (location != null && (newest == null || location.getTime() > newest.getTime())) {
				newest = location;
				type = LocationManager.GPS_PROVIDER.equals(provider) ? BDLocation.TYPE_GPS : BDLocation.TYPE_NETWORK;
			}
		}
		return newest == null ? new BDLocation(type, 0, 0) : new BDLocation(type, newest.getLatitude(), newest.getLongitude());
	}
}
