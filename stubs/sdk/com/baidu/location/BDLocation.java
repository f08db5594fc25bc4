// Stand-in for the location SDK's fix (the location SDK is not available): a position and the type
// of fix. The app ignores fixes of type 63 and 68 and takes any other type as a position.
package com.baidu.location;

public class BDLocation {
	// A fix from the GPS provider.
	static final int TYPE_GPS = 61;
	// A fix from the network provider.
	static final int TYPE_NETWORK = 161;
	// No position is known yet; the app ignores it.
	static final int TYPE_NONE = 63;

	private final int locType;
	private final double latitude;
	private final double longitude;

	BDLocation(int locType, double latitude, double longitude) {
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
