// Stand-in for the map SDK's map controller (the map SDK is not available): it keeps the markers
// added to it and the point the map is centred on, and has its MapView draw them.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
	private final MapView view;
	final List<MarkerOptions> overlays = new ArrayList<MarkerOptions>();
	LatLng target;
	int zoom = 15;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void clear() {
		overlays.clear();
		view.refresh();
	}

	public void setMapStatus(MapStatusUpdate update) {
		target = update.target;
		view.refresh();
	}

	public void addOverlay(MarkerOptions options) {
		overlays.add(options);
		view.refresh();
	}

	// The markers on the map, in the order they were added.
	public List<MarkerOptions> getOverlays() {
		return new ArrayList<MarkerOptions>(overlays);
	}

	void zoomBy(int step) {
		zoom = Math.max(3, Math.min(19, zoom + step));
		view.refresh();
	}
}
