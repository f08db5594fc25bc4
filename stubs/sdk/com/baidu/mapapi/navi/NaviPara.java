// Stand-in for the map SDK's navigation request (the map SDK is not available): where the route
// starts and ends.
package com.baidu.mapapi.navi;

import com.baidu.mapapi.model.LatLng;

public class NaviPara {
	public LatLng startPoint;
	public LatLng endPoint;
}
