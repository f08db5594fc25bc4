/*
 * Runs the courier's main screen. Two tab views swap one of three fragments into the same
 * grab_content container, and a location service and a connectivity receiver run for as long as
 * the activity lives. onCreate registers the receiver, starts the service and opens tab 3;
 * initView loads the current courier, initListener binds the views and initData attaches the click
 * handlers. The isGrabbing and isStartingGrab flags gate tab switching, the menu and the back key.
 * Order loading and offline status work run on ThreadPool runnables that take this activity, and
 * the handler posts the popup dismissal.
 */
package zenlador.express.activity;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.b.a.b_2;
import zenlador.express.R;
import zenlador.express.activity.grab.CurrentOrderFragment;
import zenlador.express.activity.grab.GrabFragment;
import zenlador.express.activity.grab.MineFragment;
import zenlador.express.activity.grab.Refreshable;
import zenlador.express.api.CourierApi;
import zenlador.express.application.SystemApplication;
import zenlador.express.common.activity.ManagedActivity;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.ui.ProgressBarHelper;
import zenlador.express.common.util.DeviceInfo;
import zenlador.express.common.util.NetworkUtils;
import zenlador.express.common.util.ServiceUtils;
import zenlador.express.common.util.ThreadPool;
import zenlador.express.common.util.VersionPrefs;
import zenlador.express.helper.AppUtils;
import zenlador.express.helper.LocationHelper;
import zenlador.express.model.Courier;
import zenlador.express.push.PushManager;
import zenlador.express.receiver.NetworkReceiver;
import zenlador.express.service.LocationService;

/**
 * 主页面Activity
 * 
 */
public class MainActivity extends ManagedActivity implements View.OnClickListener,
		Refreshable {

	private View grabTab;
	private View historyTab;
	private TextView grabTabText;
	private TextView historyTabText;
	/**
	 * Index of the fragment now shown; it starts at 0, the default for an int.
	 */
	private int currentTab;
	/**
	 * Last tab chosen by a click: 0 from the grab tab, and 3 or 1 from the history tab depending
	 * on isGrabbing.
	 */
	private int selectedTab;
	private ImageButton menuButton;
	private View grabContent;
	private View historyContent;
	private CurrentOrderFragment currentOrderFragment;
	private MineFragment mineFragment;

	private PopupWindow popupWindow;
	private WindowManager windowManager;
	private FragmentManager fragmentManager;
	private View popupView;
	RelativeLayout offlineLayout;
	ProgressBar progressBar;
	GrabFragment grabFragment;
	MainActivityHandler handler;

	/**
	 * While either flag is true, the grab tab, the menu and the exit dialog are refused with a
	 * toast; handleOfflineClick clears isGrabbing.
	 */
	boolean isGrabbing = false;
	boolean isStartingGrab = false;

	Courier courier = null;

	private Intent locationIntent;
	private NetworkReceiver networkReceiver;
	/**
	 * Listeners that onTouchEvent feeds each touch, in the order they were added.
	 */
	private List<MotionEventListener> touchListeners = new ArrayList<MotionEventListener>();


	private String logTag = "mainTest";

	/**
	 * 切换Tab
	 * 
	 * @param position
	 *            Tab位置
	 */
	void switchTab(int position) {
		// Reselecting the open tab does nothing, so its fragment is not rebuilt.
		if (currentTab == position)
			return;
		currentTab = position;
		// resetTabs dims both labels and hides both content views, so each case below only has to
		// highlight its own label at size 20.
		resetTabs();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		// Every fragment created so far is hidden before the replace, which leaves only the new
		// one visible in grab_content.
		hideFragments(transaction);
		Bundle bundle = null;
		switch (position) {
		case 0:
			grabTabText.setTextSize(20);
			grabTabText.setTextColor(getResources().getColor(
					R.color.superBlue));
			grabContent.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			// A new CurrentOrderFragment is built on every visit and shares the activity's
			// progressBar, which is made visible just before.
			currentOrderFragment = new CurrentOrderFragment(courier, progressBar);
			transaction.show(currentOrderFragment);
			transaction.replace(R.id.grab_content, currentOrderFragment);
			break;
		case 1:
			historyTabText.setTextSize(20);
			historyTabText.setTextColor(getResources().getColor(
					R.color.superBlue));
			historyContent.setVisibility(View.VISIBLE);
			// Tab 1 also gets a new fragment each time; the courier reaches it through its
			// arguments under "courier", not through the constructor.
			grabFragment = new GrabFragment(progressBar);
			transaction.replace(R.id.grab_content, grabFragment);
			bundle = new Bundle();
			bundle.putSerializable("courier", courier);
			grabFragment.setArguments(bundle);
			break;
		// There is no case 2, so any position other than 0, 1 or 3 only resets the tabs and
		// commits the hides. Tab 3 reuses tab 1's label and content view and keeps one
		// MineFragment for the life of the activity.
		case 3:
			historyTabText.setTextSize(20);
			historyTabText.setTextColor(getResources().getColor(R.color.superBlue));
			historyContent.setVisibility(View.VISIBLE);
			if(mineFragment==null){
				mineFragment= new MineFragment();
			}
			transaction.show(mineFragment);
			transaction.replace(R.id.grab_content, mineFragment);
			break;
		}
		transaction.commit();
	}

	/**
	 * 隐藏所有已创建的Fragment
	 * 
	 * @param transaction
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if (currentOrderFragment != null) {
			transaction.hide(currentOrderFragment);
		}
		if (mineFragment != null) {
			transaction.hide(mineFragment);
		}
		if (grabFragment != null) {
			transaction.hide(grabFragment);
		}
	}

	/**
	 * Sets up push for the courier id and device id, only when push is enabled.
	 */
	private void initPush(Context context) {
		// Push is set up only when CourierApi reports it enabled, and courier must be non-null;
		// initView calls this only after that check.
		if (CourierApi.isJPushEnabled(context)) {
			PushManager pushManager = PushManager.getInstance();
			// 初始化推送相关变量
			pushManager.init(context, courier.getCid(),
					DeviceInfo.getUniqueDeviceId(this));
		}

	}

	/**
	 * 根据位置加载附近订单
	 */
	private void loadNearbyOrders(String location) {
		// The progress bar is shown on the calling thread before the load starts on the pool.
		progressBar.setVisibility(View.VISIBLE);
		ThreadPool.execute(new MainSubmitRunnable(this, location));
	}

	/**
	 * Each listener stays registered until removeTouchListener takes it off.
	 */
	public void addTouchListener(MotionEventListener onTouchListener) {
		// A listener added twice gets each event twice, and each removeTouchListener call takes
		// off only one occurrence.
		touchListeners.add(onTouchListener);
	}

	public void removeTouchListener(MotionEventListener onTouchListener) {
		touchListeners.remove(onTouchListener);
	}

	/**
	 * With no network, grab mode is switched off locally: the offline layout is hidden, tab 3 is
	 * shown, grabbing is paused and the location service leaves fast mode. With a network,
	 * MainStatusRunnable does the work, and the offline layout stops taking clicks so a second tap
	 * cannot start another run. Both branches first need polling to be available and otherwise
	 * only show a toast.
	 */
	private void handleOfflineClick() {
		// Taps that AppUtils.isDoubleClick reports as a double click are dropped.
		if(AppUtils.isDoubleClick()){
			return;
		}
		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			// grabFragment is only set once tab 1 has been opened; this line assumes it is
			// non-null.
			if (!grabFragment.isPollingAvailable()) {
				AppUtils.showShortToast(this, "请稍候...");
				return;
			}
			isGrabbing = false;
			offlineLayout.setVisibility(View.GONE);
			switchTab(3);
			grabFragment.pauseGrabbing();
			LocationService.setFastMode(false);
		} else {
			if (!grabFragment.isPollingAvailable()) {
				AppUtils.showShortToast(this, getString(R.string.wait_close_catch));
				return;
			}
			ProgressBarHelper.show();
			offlineLayout.setClickable(false);
			ThreadPool.execute(new MainStatusRunnable(this));
		}
		b_2.a(this, "offlineClick");
	}

	final void dismissPopup() {
		// popupWindow is set to null after it is dismissed, so later calls do nothing until
		// showPopup builds a new popup.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}

	private void resetTabs() {
		historyTabText.setTextSize(16);
		grabTabText.setTextSize(16);
		grabTabText.setTextColor(getResources().getColor(
				R.color.superDark));
		historyTabText.setTextColor(getResources().getColor(
				R.color.superDark));
		historyContent.setVisibility(View.INVISIBLE);
		grabContent.setVisibility(View.INVISIBLE);
	}

	final void showPopup() {
		// A new popup is inflated on every call and replaces any earlier reference; handler is
		// used below, so this must not run before onCreate has finished.
		popupView = getLayoutInflater().inflate(R.layout.activity_startcatchorderalert, null);
		// 创建弹出框
		popupWindow = new PopupWindow(popupView);
		// 设置宽和高
		popupWindow.setWidth(LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置可否点击之外
		popupWindow.setOutsideTouchable(false);
		// 设置不获取焦点
		popupWindow.setFocusable(false);


		MainDismissPopupRunnable popupTask = new MainDismissPopupRunnable(this);
		// The popup sits at the bottom centre, raised by a tenth of the display height in integer
		// arithmetic: a 1920-pixel display gives a y offset of 192.
		popupWindow.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, windowManager
				.getDefaultDisplay().getHeight()
				* 1 / 10);

		// The dismissal runnable is posted to run one second after the popup shows.
		handler.postDelayed(popupTask, 1000);

	}

	/**
	 * 启动位置服务定位位置
	 */
	private void startLocationService() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Each call registers the receiver for connectivity changes; stopLocationService in
		// onDestroy unregisters it.
		registerReceiver(networkReceiver, filter);
		if (locationIntent == null) {
			locationIntent = new Intent(this, LocationService.class);
		}
		// The service is found by this class-name string, which must match LocationService's full
		// name; otherwise startService is called even while the service is running.
		if (!ServiceUtils.isServiceRunning(this,
				"zenlador.express.service.LocationService")) {
			startService(locationIntent);
		}
		Log.d(logTag, "开启位置服务");
	}
	
	/**
	 * 停止定位服务
	 */
	private void stopLocationService(){
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, so this depends on startLocationService having run, as it does in onCreate.
		if(networkReceiver!=null){
			unregisterReceiver(networkReceiver);
		}
		if (locationIntent == null) {
			locationIntent = new Intent(this, LocationService.class);
		}
		// stopService is called whether or not the service is running.
		stopService(locationIntent);
		Log.d(logTag, "开启位置服务");
	}

	@Override
	public void initView() {
		// Without a current user, the relogin dialog shows, courier stays null and push is not set
		// up.
		courier = ((SystemApplication) getApplication()).getCurrentUser();
		if (courier == null) {
			DialogUtils.showReloginDialog(this,
					"账号异常，请重新登录");
		} else {
			initPush(this);
		}
	}

	@Override
	public void initListener() {
		grabTab = findViewById(R.id.mainTabGrab);
		grabTabText = (TextView) findViewById(R.id.mainTabGrabText);
		grabContent = findViewById(R.id.mainGrabContent);
		historyTab = findViewById(R.id.mainTabHistory);
		historyTabText = (TextView) findViewById(R.id.mainTabHistoryText);
		historyContent = findViewById(R.id.mainHistoryContent);
		offlineLayout = (RelativeLayout) findViewById(R.id.offline_pay);
		menuButton = (ImageButton) findViewById(R.id.mainMine);
		offlineLayout.setVisibility(View.INVISIBLE);
		// One progress bar is shared with the fragments; because it is clickable and focusable, it
		// takes the touches that land on it while it is visible.
		progressBar = ProgressBarHelper.createProgressBar(this);
		progressBar.setFocusable(true);
		progressBar.setClickable(true);

	}

	@Override
	public void initData() {
		grabTab.setOnClickListener(this);
		historyTab.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		offlineLayout.setOnClickListener(this);
	}

	@Override
	public void refresh() {
		if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
			AppUtils.showShortToast(this, getString(R.string.common_net_problem));
			return;
		}
		String location = LocationService.getCurrentPosition();
		// getCurrentPosition must not return null, since equals is called on its result; an empty
		// string means there is no fix.
		if (location.equals("")) {
			// 定位失败，获取最后一次成功的位置信息
			location = LocationHelper.getLastLocation();
			// When the last known location is also empty, the user is asked to retry and no load
			// starts; a non-empty fallback is loaded.
			if (location.equals("")) {
				AppUtils.showShortToast(this, "正在定位您当前的位置，等待10s后请重试！");
			} else {
				loadNearbyOrders(location);
			}
		} else {
			// 定位成功直接获取附近订单
			loadNearbyOrders(location);
		}
	}

	@Override
	public void onClick(View v) {
		// A double click is dropped before any branch runs.
		if(AppUtils.isDoubleClick()){
			return;
		}
		switch (v.getId()) {
		case R.id.mainTabGrab:
			if (isGrabbing) {
				AppUtils.showShortToast(this, "抢单中，请关闭抢单以退出抢单模式");
				return;
			}
			if (isStartingGrab) {
				AppUtils.showShortToast(this, "正在进入抢单，请稍候...");
				return;
			}
			selectedTab = 0;
			switchTab(selectedTab);
			break;
		case R.id.mainTabHistory:
			// The history tab opens tab 3 normally, and tab 1, the grab fragment, while grabbing.
			if (!isGrabbing) {
				selectedTab = 3;
			} else {
				selectedTab = 1;
			}
			switchTab(selectedTab);
			break;
		case R.id.mainMine:
			if (isStartingGrab) {
				AppUtils.showShortToast(this, "正在进入抢单，请稍候...");
			} else if (isGrabbing) {
				AppUtils.showShortToast(this, "抢单中，请关闭抢单以退出抢单模式");
			} else {
				b_2.a(this, "menuClick");
				startActivity(new Intent(this, UserInfoActivity.class));
			}
			break;
		case R.id.offline_pay:
			if(AppUtils.isDoubleClick()){
				return;
			}
			handleOfflineClick();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate; switchTab(3) below needs the views that
		// initListener binds to be set by the time it runs.
		setContentView(R.layout.activity_main);
		super.onCreate(savedInstanceState);
		// The receiver must exist before startLocationService registers it.
		networkReceiver = new NetworkReceiver();
		startLocationService();
		windowManager = getWindowManager();
		fragmentManager = getFragmentManager();
		// Tab 3 is opened first because currentTab starts at 0, and switchTab ignores the tab that
		// is already current.
		switchTab(3);
		// The update dialog shows only when both VersionPrefs checks pass and the stored version
		// info is non-null.
		if(VersionPrefs.isNeedCheckNewVersion(this)&&VersionPrefs.isNewVersion(this)&&VersionPrefs.getNewVersionInfo(this)!=null){
			DialogUtils.showUpdateDialog(this, VersionPrefs.getNewVersionInfo(this));
		}
		
		// The handler is created last, so showPopup cannot be used before this point.
		handler = new MainActivityHandler(this);
	}
 
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After super.onDestroy, the network receiver is unregistered and LocationService is
		// stopped along with the activity.
		stopLocationService();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed: a toast refuses it while starting or grabbing, and
		// otherwise an exit dialog appears whose listeners decide what happens next.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(isStartingGrab){
				AppUtils.showLongToast(this, "正在进入抢单,请稍后退出");
				return true;
			} else if(isGrabbing){
				AppUtils.showLongToast(this, "正在刷单中,请先关闭抢单");
				return true;
			}
			new AlertDialog.Builder(this)
					.setTitle("是否确认退出本应用？")
					.setNegativeButton(R.string.cancel,
							new MainEmptyDialogListener(this))
					.setPositiveButton(R.string.ok,
							new MainDialogConfirmListener(this)).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onPause() {
	    super.onPause();
	    b_2.a(this);
	}

	@Override
	protected void onResume() {
	    super.onResume();
	    b_2.b(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Each listener sees the event before the default handling, and the default result is
		// returned.
		for (MotionEventListener listener : touchListeners) {
			listener.handleTouch(event);
		}
		return super.onTouchEvent(event);
	}


}
