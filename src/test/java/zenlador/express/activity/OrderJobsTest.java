/*
 * Drives the main screen's order work against the stub server: going online from the start tab,
 * the polled list of offered orders, grabbing and swiping orders away, going offline, current and
 * history orders, the detail and route screens, and the background location service, push and
 * network handling. main(phone) logs the courier in and reaches MainActivity. online() runs the
 * location service by hand and waits until the first poll has filled and been taken in. Tests
 * change the server's orders and couriers directly to stand for other couriers and for the
 * server's decisions. The @After here runs before AppTestBase's endProcess: it destroys the
 * service this test built and restarts a stopped server.
 */
package zenlador.express.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.speechsynthesizer.SpeechSynthesizer;

import cn.jpush.android.api.JPushInterface;
import stubserver.StubServer;
import zenlador.express.AppTestBase;
import zenlador.express.R;
import zenlador.express.activity.grab.CurrentOrderFragment;
import zenlador.express.activity.grab.GrabFragment;
import zenlador.express.activity.grab.MineFragment;
import zenlador.express.api.CourierApi;
import zenlador.express.model.Order;
import zenlador.express.service.LocationService;
import zenlador.express.task.SingleTaskExecutor;

/** Going online, offered orders, grabbing, current and past orders, the route, background. */
public class OrderJobsTest extends AppTestBase {
	/**
	 * C3 is the courier who goes online and grabs. C4 holds current order 1005 and has history
	 * orders.
	 */
	private static final String C3 = "13800000003", C4 = "13800000004";
	private ServiceController<LocationService> service;
	/**
	 * The URLs the app uses are set once per JVM, so a server a test stopped must come back on
	 * this same port.
	 */
	private int downPort;

	@After
	public void stopApp() throws Exception {
		if (service != null) {
			service.destroy();
		}
		if (downPort != 0) {
			server = StubServer.start(downPort);
		}
	}

	/** Runs the location service the app started, as the system would. */
	private void runService() {
		// The app only asks for the service to start; this runs it. It fails if the next requested
		// service is not LocationService.
		Intent intent = shadowOf(app()).getNextStartedService();
		assertEquals(LocationService.class.getName(), intent.getComponent().getClassName());
		service = Robolectric.buildService(LocationService.class, intent).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Fragment tab(MainActivity main) {
		return main.getFragmentManager().findFragmentById(R.id.grab_content);
	}

	/** Goes online from the start-grabbing tab; returns the grab tab's list once orders fill it. */
	private ListView online(MainActivity main) {
		// The service must run first. Without it, the start tap only answers that the phone is
		// still locating, as startTabGoesOnline shows.
		runService();
		click(main, R.id.btn_StartCatchOrder);
		await("grab tab", () -> tab(main) instanceof GrabFragment);
		ListView list = (ListView) main.findViewById(R.id.order_catch_list_id);
		// Rows alone are not enough: the main thread may not yet have announced and marked them.
		await("offered orders", () -> list.getAdapter().getCount() > 0 && polled(main));
		return list;
	}

	/**
	 * Whether the app has taken in the last poll: the poll fills the list on its own thread, then has
	 * the main thread show, announce and mark the orders, then restarts the count-down.
	 */
	private static boolean polled(MainActivity main) {
		return text(main, R.id.catch_count_down).startsWith("离刷单还有");
	}

	/** Waits until the start tab's button takes a new tap (it is locked for 2 s after one). */
	private static void startFree(MainActivity main) {
		// canSubmit lives on whichever fragment is shown, so this is only called while the start
		// tab is up.
		await("the start button free", () -> (Boolean) field(tab(main), "canSubmit"));
	}

	private static Order row(ListView list, int position) {
		return (Order) list.getAdapter().getItem(position);
	}

	private static void tap(ListView list, int position) {
		// Runs pending list updates before building the row, then runs what the click posted.
		shadowOf(Looper.getMainLooper()).idle();
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the grab tab's "successPopup" or "failPopup" while it shows, else null. */
	private static String popupText(MainActivity main, String name) {
		PopupWindow popup = (PopupWindow) field(tab(main), name);
		return !popup.isShowing() ? null : ((TextView) popup.getContentView().findViewById(R.id.orderdetail_popup_text_success)).getText().toString();
	}

	/**
	 * setNetwork changes only the active network. This also sets the mobile and Wi-Fi entries the
	 * per-type lookups return.
	 */
	private static void setNetworks(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI }) {
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED
					: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, on));
		}
		setNetwork(on);
	}

	/** Current orders tab → the first row's detail screen (courier 13800000004's order 1005). */
	private OrderDetailActivity currentOrderDetail() {
		MainActivity main = main(C4);
		click(main, R.id.mainTabGrab);
		assertTrue(tab(main) instanceof CurrentOrderFragment);
		ListView list = (ListView) main.findViewById(R.id.current_order_list);
		await("current orders", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		assertEquals(1005, row(list, 0).getOid());
		tap(list, 0);
		Activity detail = next();
		assertTrue(detail instanceof OrderDetailActivity);
		return (OrderDetailActivity) detail;
	}

	@Test
	public void startTabGoesOnline() {
		MainActivity main = main(C3);
		assertTrue(tab(main) instanceof MineFragment);
		setNetwork(false);
		click(main, R.id.btn_StartCatchOrder);
		assertEquals("网络连接失败，请检查网络", toast());
		setNetwork(true);
		// The first tap locked the button for 2 s. The second tap, with no service running, gets
		// the locating answer and leaves the courier offline.
		startFree(main);
		click(main, R.id.btn_StartCatchOrder);
		assertEquals("正在定位您当前的位置，等待10s后请重试！", toast());
		assertFalse(courier(C3).online);
		startFree(main);
		online(main);
		assertTrue(courier(C3).online);
		// The reported position is the seeded location from AppTestBase, joined as "lat,lng".
		assertEquals(LAT + "," + LNG, courier(C3).position);
		assertEquals(View.VISIBLE, main.findViewById(R.id.offline_pay).getVisibility());
	}

	@Test
	public void offeredOrdersAreShownAnnouncedAndPolledAgain() {
		MainActivity main = main(C3);
		ListView list = online(main);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals(1001, row(list, 0).getOid());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("0.14千米", ((TextView) first.findViewById(R.id.tv_distance)).getText().toString());
		assertEquals("东城区东长安街1号3号楼2单元301", ((TextView) first.findViewById(R.id.tv_item_address)).getText().toString());
		assertTrue(text(main, R.id.grab_business_hint_text).matches("附近有 \\d+ 位快递员正在抢单"));
		assertTrue(text(main, R.id.catch_count_down).startsWith("离刷单还有"));
		// Only the last announcement is kept, here order 1003's, the third row.
		assertEquals("发件：距离您0.98千米处有一个快件，地址在西城区西长安街10号南门", SpeechSynthesizer.getLastSpokenText());
		// taken by another courier meanwhile: the next poll (20 s later) no longer offers it
		server.state().orders.get(1003).taker = "13900000004";
		// 45 s allows for the 20 s poll interval on a slow machine.
		assertTrue(waitUntil(() -> list.getAdapter().getCount() == 2, 45000));
	}

	@Test
	public void grabbingAnOrder() {
		MainActivity main = main(C3);
		ListView list = online(main);
		// Taken by someone else just before the tap, so the grab fails.
		server.state().orders.get(1001).taker = "13900000004";
		tap(list, 0);
		awaitToast("手慢了，该订单已被其他快递员抢走");
		assertEquals("抢单失败", popupText(main, "failPopup"));
		// the list is emptied and polled again at once, without the taken order
		await("next poll", () -> list.getAdapter().getCount() == 2 && polled(main));
		assertEquals(1002, row(list, 0).getOid());
		tap(list, 0);
		// The success popup is read once the detail screen has been requested, by which time the
		// answer has arrived.
		await("grab answer", () -> peekStarted() != null);
		assertEquals("抢单成功，请尽快联系刘女士上门取件", popupText(main, "successPopup"));
		Activity detail = next();
		assertEquals(C3, server.state().orders.get(1002).taker);
		assertEquals(1002, ((OrderDetailActivity) detail).order.getOid());
		assertEquals(2, ((OrderDetailActivity) detail).backStatus);
		// A successful grab also takes the courier offline on the server.
		await("offline after the grab", () -> !courier(C3).online);
	}

	@Test
	public void swipingOrdersAway() {
		MainActivity main = main(C3);
		ListView list = online(main);
		server.state().orders.get(1008).status = 0; // a new order appears
		long t = SystemClock.uptimeMillis();
		// A 500-pixel leftward swipe (x 600 to 100 at y 300) dismisses the shown orders. Each
		// dismissed order is recorded on the server for C3.
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 400, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 300, 0));
		await("swiped orders removed", () -> server.state().orders.get(1003).removedBy.contains(C3));
		assertTrue(server.state().orders.get(1001).removedBy.contains(C3));
		// the next poll starts at once (well before the 20 s) and offers only the new order
		await("next poll", () -> list.getAdapter().getCount() == 1 && row(list, 0).getOid() == 1008);
	}

	@Test
	public void goingOffline() {
		MainActivity main = main(C3);
		online(main);
		// Back is refused while the courier is online.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("正在刷单中,请先关闭抢单", toast());
		click(main, R.id.offline_pay);
		await("start tab", () -> tab(main) instanceof MineFragment);
		assertFalse(courier(C3).online);
		assertFalse("polling goes on", SingleTaskExecutor.getInstance().hasTask());
		assertEquals(View.GONE, main.findViewById(R.id.offline_pay).getVisibility());
		// without a network it goes offline on the phone alone, and polling stops as well
		startFree(main);
		click(main, R.id.btn_StartCatchOrder);
		await("grab tab", () -> tab(main) instanceof GrabFragment);
		// Without a network the offline tap switches tabs at once, with no server call awaited.
		setNetwork(false);
		click(main, R.id.offline_pay);
		assertTrue(tab(main) instanceof MineFragment);
		assertFalse("polling goes on", SingleTaskExecutor.getInstance().hasTask());
	}

	@Test
	public void orderDetailShowsTheOrderAndCalls() {
		OrderDetailActivity detail = currentOrderDetail();
		// backStatus is 1 from current orders, 2 after a grab and 3 from history.
		assertEquals(1, detail.backStatus);
		assertEquals("20.0", text(detail, R.id.detailPrice));
		assertEquals("郑先生", text(detail, R.id.detailContactName));
		assertEquals("东城区前门大街2号  1号院", text(detail, R.id.detailQuantity));
		assertEquals("成都", text(detail, R.id.detailType));
		// Allows ordinary or non-breaking spaces between date and time, and trailing space.
		assertTrue(text(detail, R.id.detailOrderTime).matches("2015-06-01[\\s\u00a0]+08:30:00\\s*"));
		assertEquals("用户尚未确认！", text(detail, R.id.detailPhone));
		click(detail, R.id.detailContact);
		Intent call = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13600000005", call.getDataString());
		click(detail, R.id.detailMain);
		assertTrue(detail.isFinishing());
	}

	@Test
	public void currentOrdersChangeOnlyWithTheNotify() throws Exception {
		MainActivity main = main(C4);
		click(main, R.id.mainTabGrab);
		ListView list = (ListView) main.findViewById(R.id.current_order_list);
		await("current orders", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
		server.state().orders.get(1002).taker = C4;
		server.state().orders.get(1002).status = 1;
		// loaded again while shown: the list keeps its rows until the main thread takes the answer
		java.lang.reflect.Method load = CurrentOrderFragment.class.getDeclaredMethod("loadOrders");
		load.setAccessible(true);
		load.invoke(tab(main));
		assertListKept((Handler) field(tab(main), "handler"), 500, list);
		await("the new row", () -> list.getAdapter().getCount() == 2);
	}

	@Test
	public void currentOrdersTabSurvivesRotation() {
		MainActivity main = main(C4);
		click(main, R.id.mainTabGrab);
		assertEquals(List.of(), crashes(() -> {
			// After recreation the main screen shows the start tab again, and nothing on the app's
			// threads throws meanwhile.
			current.recreate();
			pass(1000);
		}));
		assertTrue(tab((MainActivity) current.get()) instanceof MineFragment);
	}

	@Test
	public void withoutUserDetailAndHistoryOnlyAskToLogIn() {
		assertEquals(List.of(), crashes(() -> {
			start(HistoryOrdersActivity.class);
			pass(500);
			// pass(500) gives the history screen's check time to show its dialog.
			assertEquals("账号信息异常，请重新登录", dialogMessage());
			start(OrderDetailActivity.class);
			assertEquals("账号信息异常，请重新登录", dialogMessage());
		}));
	}

	@Test
	public void routeShowsBothPointsAndNavigates() throws Exception {
		OrderDetailActivity detail = currentOrderDetail();
		click(detail, R.id.detailActionLayout);
		RouteActivity route = (RouteActivity) next();
		MapView map = (MapView) route.findViewById(R.id.bmapView);
		await("markers", () -> map.getMap().getOverlays().size() == 2);
		List<MarkerOptions> markers = map.getMap().getOverlays();
		assertEquals(LAT, markers.get(0).getPosition().latitude, 1e-9);
		assertEquals(LNG, markers.get(0).getPosition().longitude, 1e-9);
		// The second marker is the order's position; the first is the phone's.
		assertEquals(39.91, markers.get(1).getPosition().latitude, 1e-9);
		assertEquals(116.40, markers.get(1).getPosition().longitude, 1e-9);
		click(route, R.id.btn_route_navigation);
		Intent navi = shadowOf(app()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, navi.getAction());
		// The route parameter joins the two points, each as lat,lng with six decimals, separated
		// by ";".
		assertTrue(navi.getDataString(), navi.getData().getQueryParameter("route").equals("39.915000,116.404000;39.910000,116.400000"));
		// leaving the map leaves the location service's client running: a new position is reported
		setStatic(LocationService.class, "interval", 300);
		runService();
		current.pause();
		Location moved = new Location(LocationManager.GPS_PROVIDER);
		moved.setLatitude(39.92);
		moved.setLongitude(116.41);
		// A fix time 1 s ahead makes the moved location newer than the seeded one.
		moved.setTime(System.currentTimeMillis() + 1000);
		shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, moved);
		await("new position", () -> courier(C4).positions.contains("39.92,116.41"));
		// closing the screen destroys its map view
		click(route, R.id.rl_route_back);
		// Destroying the route screen leaves its map with no overlays.
		current.stop().destroy();
		assertTrue(map.getMap().getOverlays().isEmpty());
	}

	@Test
	public void historyOrdersFromTheProfile() {
		MainActivity main = main(C4);
		click(main, R.id.mainMine);
		Activity profile = next();
		click(profile, R.id.user_info_history_container);
		HistoryOrdersActivity history = (HistoryOrdersActivity) next();
		ListView list = (ListView) history.findViewById(R.id.pendingOrderList);
		await("history orders", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("冯女士", ((TextView) row.findViewById(R.id.tv_item_customerName)).getText().toString());
		tap(list, 0);
		OrderDetailActivity detail = (OrderDetailActivity) next();
		assertEquals(1006, detail.order.getOid());
		assertEquals("YD1000000006", text(detail, R.id.detailPhone));
		assertEquals(3, detail.backStatus);
	}

	@Test
	public void backgroundLocationPushAndNetwork() throws Exception {
		// Set before the service starts, so the first report comes within 300 ms.
		setStatic(LocationService.class, "interval", 300);
		main(C4);
		runService();
		await("position report", () -> courier(C4).positions.contains(LAT + "," + LNG));
		// the app keeps the push state once the server has answered, a moment after the server has it
		await("push registration", () -> courier(C4).tags.contains("U") && C4.equals(courier(C4).alias)
				&& courier(C4).regid != null && !CourierApi.isJPushEnabled(app()));
		// The regid the server holds equals what JPushInterface.c returns for the app.
		assertEquals(JPushInterface.c(app()), courier(C4).regid);
		assertFalse(CourierApi.isJPushEnabled(app()));
		setNetworks(false);
		app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		// Losing both networks stops the location service, and regaining them starts it again.
		assertEquals(LocationService.class.getName(), shadowOf(app()).getNextStoppedService().getComponent().getClassName());
		setNetworks(true);
		app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LocationService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void backFromMainAsksFirst() {
		MainActivity main = main(C4);
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) dialog();
		assertFalse(main.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
		// an answer that comes once the closed screen has been collected is dropped
		((WeakReference<?>) field(main.handler, "activityRef")).clear();
		main.handler.handleMessage(Message.obtain(main.handler, 700));
	}

	@Test
	public void notApprovedAndServerError() throws Exception {
		MainActivity main = main(C3);
		runService();
		// Status 2 makes both the start tap and the grab tab answer with the review messages.
		courier(C3).status = 2;
		click(main, R.id.btn_StartCatchOrder);
		await("answer", () -> "您的账号还未通过审核，暂时不能抢单".equals(toast()));
		click(main, R.id.mainTabGrab);
		await("answer", () -> "你的账号信息正在审核中,审核完成后才可操作".equals(toast()));
		// The port is remembered so stopApp can restart the server on it.
		downPort = server.port();
		server.stop();
		click(main, R.id.mainTabHistory);
		startFree(main);
		click(main, R.id.btn_StartCatchOrder);
		await("answer", () -> "网络状况太差，请检查你的网络".equals(toast()));
		click(main, R.id.mainTabGrab);
		await("answer", () -> "当前网络连接异常，请稍后重试".equals(toast()));
	}

	@Test
	public void loggedInElsewhereWhileGrabbing() {
		MainActivity main = main(C3);
		ListView list = online(main);
		// A login from another device id makes the app's next call answer that the account is in
		// use elsewhere. The grab is then refused, the user is cleared and polling stops.
		CourierApi.login(C3, "abc123", "another-phone");
		tap(list, 0);
		await("relogin", () -> "你的账号已在其他设备登录！".equals(dialogMessage()));
		assertNull(server.state().orders.get(1001).taker);
		assertNull(app().getCurrentUser());
		assertFalse("polling goes on", SingleTaskExecutor.getInstance().hasTask());
	}
}
