// Stand-in for the map SDK's web navigation (the map SDK is not available): it opens a web page with
// directions from the start point to the end point (OpenStreetMap's directions page) through an
// ACTION_VIEW intent. Without a browser the intent throws ActivityNotFoundException.
package com.baidu.mapapi.navi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

public class BaiduMapNavigation {
	public static void openWebBaiduMapNavi(NaviPara para, Context context) {
		String route = String.format(Locale.US, "%f,%f;%f,%f", para.startPoint.latitude, para.startPoint.longitude,
				para.endPoint.latitude, para.endPoint.longitude);
		Uri uri = Uri.parse("https://www.openstreetmap.org/directions").buildUpon()
				.appendQueryParameter("route", route).build();
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}
}
