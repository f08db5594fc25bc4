// Stand-in for the map SDK's factory of marker images (the map SDK is not available): it decodes a
// drawable resource with the context kept by SDKInitializer.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

public class BitmapDescriptorFactory {
	public static BitmapDescriptor fromResource(int resourceId) {
		Context context = SDKInitializer.getContext();
		return new BitmapDescriptor(context == null ? null : BitmapFactory.decodeResource(context.getResources(), resourceId));
	}
}
