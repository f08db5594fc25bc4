/*
 * Shows a Baidu map for one order around a point parsed from the order's origin text, and can open
 * Baidu web navigation between two points. initView parses the point into coordinates, and
 * initListener finds the views and restyles the zoom buttons. onResume starts the shared
 * LocationHelper and hands it the map and both numbers, and onPause clears the map again. The
 * MapView's own pause, resume and destroy calls are forwarded from the matching lifecycle methods,
 * as the Baidu map SDK requires.
 */
package zenlador.express.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviPara;
import com.stats.agent.AnalyticsAgent;

import zenlador.express.R;
import zenlador.express.common.activity.ManagedActivity;
import zenlador.express.helper.LocationHelper;
import zenlador.express.model.Order;

/**
 * Map screen for one order. The order's origin field carries the destination coordinates.
 */
public class RouteActivity extends ManagedActivity {

	private MapView mapView = null;
	private BaiduMap baiduMap;
	private Order order = null;
	private LocationHelper navigator;
	private RelativeLayout backLayout;
	private String tag = "route";
	private Button naviButton;

	/**
	 * Filled by initView from the origin text and read by onResume; index 0 holds the part before
	 * the comma and index 1 the part after it.
	 */
	Double[] coordinates = new Double[2];

	@Override
	public void initView() {
		order = (Order) this.getIntent().getExtras()
				.getSerializable("order");
		Log.d(tag, order.getCallbackUrl() + "#" + order.getOrigin());
		// 坐标以","作为间隔
		String[] coordinateParts = order.getOrigin().split(",");
		// For "30.5,120.2" this gives 30.5 and 120.2; text with no comma throws
		// ArrayIndexOutOfBoundsException on the second part, and non-numeric parts throw
		// NumberFormatException.
		coordinates[0] = Double.parseDouble(coordinateParts[0]);
		coordinates[1] = Double.parseDouble(coordinateParts[1]);

	}

	// 开启百度地图的网页版导航
	public void openNavi(View v, double startLat, double startLng, double endLat,
			double endLng) {
		// Both points go into a NaviPara, which the SDK opens as web navigation, with this
		// activity as the context.
		LatLng startPoint = new LatLng(startLat, startLng);
		LatLng endPoint = new LatLng(endLat, endLng);
		NaviPara para = new NaviPara();
		para.startPoint = startPoint;
		para.endPoint = endPoint;
		BaiduMapNavigation.openWebBaiduMapNavi(para, this);
	}

	@Override
	public void initListener() {
		backLayout = (RelativeLayout) findViewById(R.id.rl_route_back);
		naviButton = (Button) findViewById(R.id.btn_route_navigation);

		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		// The map's child at index 1 is removed before the loop below counts the children, so the
		// count already reflects the removal.
		mapView.removeViewAt(1);
		int count = mapView.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = mapView.getChildAt(i);
			// The first and second children of ZoomControls are taken as zoom in and zoom out, and
			// each gets the app's own background.
			if (child instanceof ZoomControls) {
				ZoomControls zoom = (ZoomControls) child;
				zoom.getChildAt(0).setBackgroundResource(
						R.drawable.map_zoom_in_bg);
				zoom.getChildAt(1).setBackgroundResource(
						R.drawable.map_zoom_out_bg);
			}
		}
	}

	@Override
	public void initData() {
		backLayout.setOnClickListener(new RouteCloseListener(this));
		naviButton.setOnClickListener(new RouteNavigateListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_route);
		// 定位
		navigator = LocationHelper.getInstance();
		// The singleton's client is initialised before super.onCreate, ahead of the start call
		// made in every onResume.
		navigator.initClient();
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		// The location client is shared with LocationService, so it keeps running; only the map
		// stops being drawn while the screen is not visible.
		navigator.clearMap();
		AnalyticsAgent.onPagePause(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
		navigator.start();
		// start comes before setMap on each resume, which pairs with clearMap in onPause.
		navigator.setMap(baiduMap, coordinates[0], coordinates[1]);
		AnalyticsAgent.onPageResume(this);
	}

}
