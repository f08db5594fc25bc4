// Stand-in for the map SDK's map-status change (the map SDK is not available): the point the map is
// to centre on.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
	final LatLng target;

	MapStatusUpdate(LatLng target) {
		this.target = target;
	}
}
