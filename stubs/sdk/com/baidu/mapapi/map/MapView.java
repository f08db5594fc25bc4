// Stand-in for the map SDK's map view (the map SDK is not available), usable from layout XML. It
// holds three children: 0 the map surface, which draws the markers of its BaiduMap around the
// centre point (a Mercator projection at the zoom level, no map tiles); 1 a label with the centre's
// coordinates; 2 zoom controls. A paused view does not redraw; a destroyed one drops its markers
// and draws no more.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public class MapView extends FrameLayout {
	private final BaiduMap map;
	private final View surface;
	private final TextView centreLabel;
	private boolean paused = false;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		map = new BaiduMap(this);
		surface = new MapSurface(context, map);
		addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		centreLabel = new TextView(context);
		addView(centreLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.LEFT));
		ZoomControls zoom = new ZoomControls(context);
		zoom.setOnZoomInClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				map.zoomBy(1);
			}
		});
		zoom.setOnZoomOutClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				map.zoomBy(-1);
			}
		});
		addView(zoom, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM | Gravity.RIGHT));
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onPause() {
		paused = true;
	}

	public void onResume() {
		paused = false;
		refresh();
	}

	public void onDestroy() {
		paused = true;
		map.overlays.clear();
	}

	void refresh() {
		if (map.target != null) {
			centreLabel.setText(String.format(Locale.US, "%.5f, %.5f", map.target.latitude, map.target.longitude));
		}
		if (!paused) {
			surface.postInvalidate();
		}
	}

	private static class MapSurface extends View {
		private final BaiduMap map;
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		MapSurface(Context context, BaiduMap map) {
			super(context);
			this.map = map;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			canvas.drawColor(Color.rgb(242, 239, 233));
			LatLng centre = map.target;
			if (centre == null) {
				return;
			}
			double pixelsPerDegree = 256 * Math.pow(2, map.zoom) / 360;
			double latitudeStretch = 1 / Math.cos(Math.toRadians(centre.latitude));
			paint.setColor(Color.rgb(51, 102, 204));
			for (MarkerOptions marker : map.overlays) {
				if (marker.position == null) {
					continue;
				}
				float x = (float) (getWidth() / 2.0 + (marker.position.longitude - centre.longitude) * pixelsPerDegree);
				float y = (float) (getHeight() / 2.0 - (marker.position.latitude - centre.latitude) * pixelsPerDegree * latitudeStretch);
				Bitmap icon = marker.icon == null ? null : marker.icon.bitmap;
				// An icon hangs above its point, like a pin.
				if (icon != null) {
					canvas.drawBitmap(icon, x - icon.getWidth() / 2f, y - icon.getHeight(), null);
				} else {
					canvas.drawCircle(x, y, 12, paint);
				}
			}
		}
	}
}
