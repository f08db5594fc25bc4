// Stand-in for the location SDK's options (the location SDK is not available). The stand-in uses
// whether GPS may be used and the interval between fixes; it reports no address or direction, and
// its coordinates are those of Android's LocationManager whatever coordinate type is asked for.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy
	}

	boolean openGps = false;
	int scanSpan = 0;

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	// Milliseconds between fixes; 0 reports once per start.
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean needAddress) {
	}

	public void setNeedDeviceDirect(boolean needDirection) {
	}
}
