// Stand-in for the map SDK's marker image (the map SDK is not available): the decoded bitmap of a
// drawable resource, null when it could not be decoded.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {
	final Bitmap bitmap;

	BitmapDescriptor(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
