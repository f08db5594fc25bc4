/*
 * Shows the orders available to grab, polls for new ones and sends the courier's grab or dismiss
 * requests. OrderPollTask runs on the shared SingleTaskExecutor, fills orders and posts a code to
 * uiHandler, a GrabHandler, which calls refreshOrderList to redraw the list and announce each
 * order by speech and vibration. Tapping a row pauses polling, marks the row as grabbed and runs a
 * GrabRequestThread through the TaskManager; its result code also comes back through uiHandler. A
 * horizontal swipe, seen by the gesture detector that the list and activity touch listeners feed,
 * clears the orders locally and sends their ids to the server through SubmitOrdersTask. The helper
 * classes read and write these package-private fields, partly from background threads.
 */
package zenlador.express.activity.grab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.GestureDetector.OnGestureListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import zenlador.express.R;
import zenlador.express.activity.MainActivity;
import zenlador.express.activity.MotionEventListener;
import zenlador.express.activity.adapter.TripAdapter;
import zenlador.express.activity.adapter.TripHolder;
import zenlador.express.common.ui.JumpingBeansBuilder;
import zenlador.express.common.ui.JumpingBeansManager;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.common.util.DeviceInfo;
import zenlador.express.common.util.RandomUtils;
import zenlador.express.common.util.ThreadPool;
import zenlador.express.helper.AppUtils;
import zenlador.express.helper.SpeechHelper;
import zenlador.express.model.Courier;
import zenlador.express.model.Order;
import zenlador.express.task.SingleTaskExecutor;
import zenlador.express.task.TaskManager;

import com.b.a.b_2;

/**
 * <code>GrabFragment</code> 提供抢单和显示可用订单列表的UI逻辑。
 * <p>
 * UI-Event - 对各种用户事件的处理。
 * <p>
 * 该类有两个最主要的任务：
 * </p>
 * <p>
 * 1.处理部分事件。
 * </p>
 * <p>
 * 2.管理订单获取线程。
 * </p>
 */
@SuppressLint({ "NewApi", "HandlerLeak" })
public class GrabFragment extends Fragment implements OnGestureListener,
		OnItemClickListener {

	// Length of the countdown in milliseconds, 20 s, the same as the sleep between polls in
	// OrderPollTask.
	private final int timeoutMs = 20000;

	/** 订单列表 */
	List orders = new ArrayList();

	/** 抢单列表 */
	private List<Boolean> grabStates = new ArrayList<Boolean>();

	/** UI Handler */
	Handler uiHandler;

	/** 是否正在抢单 */
	boolean grabbing = false;

	/** 抢单请求线程 */
	private GrabRequestThread grabThread;

	/** 当前订单 */
	Order currentOrder = null;

	/** 当前骑手 */
	Courier courier = null;

	/** 订单轮询服务 */
	private static OrderPollTask pollTask;

	// Handed to TripAdapter together with orders in onCreateView.
	private TripHolder rowHolder = new TripHolder();

	/** 订单列表适配器 */
	private TripAdapter orderAdapter;

	/** 订单列表UI */
	private ListView orderList;

	/** 单例线程 */
	static SingleTaskExecutor pollingService;

	/** 抢单任务管理 */
	private TaskManager grabTaskManager;

	/** 倒计时 */
	CountDownTimer countDownTimer;

	/** Fragment 参数 */
	private Bundle arguments;

	/** 进度条 */
	ProgressBar progressBar;

	/** 手势监听 */
	GestureDetector gestureDetector;

	/** Activity 管理 */
	private Activity activity;

	/** Activity 触摸事件监听 */
	private MotionEventListener touchListener;

	/** 抢单响应结果 */
	Map result;

	/** Debug Tag */
	String logTag = "catch";

	// Set only by the ProgressBar constructor; GrabHandler reports the seconds since then with
	// each grab result.
	long startTime;

	// Set in onCreate; both popups take their width from its display.
	private WindowManager windowManager;

	/** 倒计时UI */
	TextView countdownText;

	/** 信息提示UI */
	private TextView hintText;

	/** 提示动画 */
	private JumpingBeansManager hintAnimation;

	/** 抢单成功popup **/
	View successPopupView;
	// Built in onCreateView; GrabHandler passes it to showPopup.
	PopupWindow successPopup;
	private TextView successText;

	/** 抢单失败popup **/
	View failPopupView;
	PopupWindow failPopup;
	// Looked up with the same view id as successText, but inside the fail layout.
	private TextView failText;

	/** 提示信息 */
	String hintMessage = "附近有 " + RandomUtils.randomFrom(1, 10) + "位快递员在抢单";

	/**
	 * 设置抢单失败提示UI
	 * 
	 * @param inflater
	 */
	private void initFailPopup(LayoutInflater inflater) {
		// Must run after onCreate, which sets windowManager.
		failPopupView = inflater.inflate(R.layout.fragment_grab_fail, null);
		failText = (TextView) failPopupView
				.findViewById(R.id.orderdetail_popup_text_success);

		failPopup = new PopupWindow(failPopupView);
		// Width is 7/10 of the display in integer math, so 1080 px gives 756 px.
		failPopup.setWidth(windowManager.getDefaultDisplay().getWidth() * 7 / 10);
		failPopup.setHeight(LayoutParams.WRAP_CONTENT);
		failPopup.setOutsideTouchable(false);
		failPopup.setFocusable(true);
	}

	// The text is set on the success or fail popup according to the flag, not according to the
	// popup passed in, so the two arguments must agree. new Handler() binds to the calling
	// thread's looper, so this must run on a looper thread such as the UI thread.
	final void showPopup(View view, PopupWindow popup, boolean success,
			String message) {
		PopupDismissTask dismissTask = new PopupDismissTask(this, popup);
		Handler handler = new Handler();

		if (success) {
			successText.setText(message);
		} else {
			failText.setText(message);
		}

		popup.showAtLocation(view, Gravity.CENTER, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// If the popup was already dismissed, for example by onPause, PopupDismissTask sees that
		// it is not showing and does nothing.
		handler.postDelayed(dismissTask, 1500);
	}

	/** 语音播报消息并震动提示 */
	private void speakAndVibrate(String message) {
		// Any exception, such as getActivity() returning null after detach, is printed and
		// ignored, so one failed announcement does not stop the loop in refreshOrderList.
		try {
			SpeechHelper.speak(getActivity().getApplicationContext(), message);
			DeviceInfo.vibrate(getActivity().getApplicationContext());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 设置抢单成功提示UI
	 * 
	 * @param inflater
	 */
	private void initSuccessPopup(LayoutInflater inflater) {
		successPopupView = inflater.inflate(R.layout.fragment_grab_success,
				null);
		successText = (TextView) successPopupView
				.findViewById(R.id.orderdetail_popup_text_success);

		successPopup = new PopupWindow(successPopupView);
		successPopup.setWidth(windowManager.getDefaultDisplay().getWidth() * 7 / 10);
		successPopup.setHeight(LayoutParams.WRAP_CONTENT);
		successPopup.setOutsideTouchable(false);
		successPopup.setFocusable(true);
	}

	/**
	 * 在后台线程通知服务器骑手下线
	 */
	final void startCourierThread() {
		// Nothing waits for the offline call to finish.
		new CourierThread(this).start();
	}

	/** 停止所有服务 */
	final void stopServices() {
		// The null checks let this run on a fragment built without the ProgressBar constructor;
		// GrabHandler calls it for codes 600, 2001 and 3005.
		if (grabTaskManager != null) {
			grabTaskManager.shutdown();
		}

		if (pollingService != null) {
			pollingService.release();
		}

		// 停止语音及震动
		SpeechHelper.stopSpeaking();
		DeviceInfo.cancelVibrate();
	}

	/**
	 * 将没抢的订单提交给服务器。
	 * <p>
	 * 在完成本地相关清理动作后：
	 * </p>
	 * <ul>
	 * <li>撤销震动与提示声音</li>
	 * <li>清除本地订单</li>
	 * <li>开启一个线程后台提交服务器</li>
	 * <li>重启数据轮询服务</li>
	 * </ul>
	 */
	private void submitOrders() {
		// grabbing is cleared by GrabRequestThread once the server answers, so swipes are refused
		// only while a grab request is open.
		if (grabbing) {
			AppUtils.showLongToast(getActivity(), getActivity()
					.getString(R.string.grab_in_progress));
			return;
		} else if (orders == null || orders.isEmpty()) {
			return;
		}

		// Order ids are collected before clearOrders empties the list.
		JSONArray orderNos = new JSONArray();

		for (int i = 0; i < orders.size(); i++) {
			// Ids are sent as strings, so oid 42 becomes "42".
			orderNos.put(String.valueOf(((Order) orders.get(i)).getOid()));
		}

		SpeechHelper.stopSpeaking();
		DeviceInfo.cancelVibrate();

		// 立即清除本地缓存
		clearOrders();
		// The removal runs on ThreadPool; its result code reaches uiHandler, where 5004 restarts
		// polling and 5005 only logs.
		ThreadPool.execute(new SubmitOrdersTask(this, orderNos));

		// Polling is resumed once the server has the removal (GrabHandler, 5004), so the next poll
		// does not offer these orders again; it is started again here if no task exists.
		if (!pollingService.hasTask()) {
			pollingService.executeTask(pollTask);
		}

		b_2.a(getActivity(), "nextOrderSlide");
	}

	/**
	 * 刷新订单视图。
	 */
	public void refreshOrderList() {
		// Runs on the UI thread from GrabHandler for codes 1000 and 1001, after OrderPollTask has
		// cleared orders and, on 1000, refilled them.
		if (hintText != null) {
			hintText.setText(hintMessage);
		}
		orderAdapter.notifyDataSetChanged();

		if (orders != null && orders.size() > 0) {
			// grabStates is rebuilt with one false per order so that onItemClick can index it by
			// row; when orders is empty, the old flags are left as they are.
			grabStates.clear();

			for (Iterator iterator = orders.iterator(); iterator.hasNext();) {
				Order order = (Order) iterator.next();
				grabStates.add(false);
				// The announcement joins the distance in kilometres and the address, then adds the
				// address detail when it is not null.
				StringBuffer buffer = new StringBuffer("发件：距离您"
						+ order.getDistance()
						+ "千米处有一个快件，地址在"
						+ order.getAddress());
				if (order.getAddressDetail() != null) {
					buffer.append(order.getAddressDetail());
				}

				// 语音及震动提示附近有待抢单
				speakAndVibrate(buffer.toString());
			}
		}
	}

	/**
	 * 清空UI上待抢的订单。
	 */
	public void clearOrders() {
		// The adapter is notified only when something was removed.
		if ((orders != null) && (orders.size() > 0)) {
			orders.clear();
			orderAdapter.notifyDataSetChanged();
		}
	}

	public boolean isPollingAvailable() {
		return TaskManager.allTasksDone();
	}

	/**
	 * 提供一个暂停任务的便捷方法。
	 */
	public void pauseGrabbing() {
		// Needs both executors to be set, which only the ProgressBar constructor does; speech and
		// vibration are left as they are.
		grabTaskManager.shutdown();
		pollingService.release();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		activity = getActivity();
		// The detector is created before the listener that uses it. The host activity must be a
		// MainActivity or the cast fails, and onDestroy removes this same listener.
		gestureDetector = new GestureDetector(activity, this);
		touchListener = new ActivityTouchListener(this);

		((MainActivity) activity).addTouchListener(touchListener);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取屏幕大小
		windowManager = getActivity().getWindowManager();
		arguments = getArguments();
		// The arguments must carry a serialized Courier under the key "courier". Without them this
		// throws, and later network calls need courier.getCid().
		courier = (Courier) arguments.getSerializable("courier");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_grab_list, container,
				false);

		countdownText = (TextView) view.findViewById(R.id.catch_count_down);
		hintText = (TextView) view.findViewById(R.id.grab_business_hint_text);

		// The popups are built here because they need the inflater and the windowManager set in
		// onCreate.
		initSuccessPopup(inflater);
		initFailPopup(inflater);

		orderList = (ListView) view.findViewById(R.id.order_catch_list_id);

		// FragmentTouchListener reads gestureDetector on each touch, so it is fine that
		// onActivityCreated sets the detector after this line.
		orderList.setOnTouchListener(new FragmentTouchListener(this));
		orderList.setOnItemClickListener(this);

		// The adapter is given the fragment's orders list; other code changes that list and then
		// calls notifyDataSetChanged.
		orderAdapter = new TripAdapter(getActivity(), orders, rowHolder);
		orderList.setAdapter(orderAdapter);
		return view;
	}

	@Override
	public void onDestroy() {
		// Cancelling stops further ticks from writing to countdownText after the fragment is
		// destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}

		if (progressBar != null) {
			progressBar = null;
		}

		((MainActivity) getActivity()).removeTouchListener(touchListener);
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	// Both horizontal directions submit: a move of more than 200 px left or right between the two
	// events, for example from x 500 to x 250, calls submitOrders, and other flings do nothing.
	// The method returns true on every path.
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// The detector can pass a null event, and such flings are ignored.
		if ((e1 == null) || (e2 == null)) {
			return true;
		}
		if (e1.getX() - e2.getX() > 200.0F) {
			submitOrders();
		} else {
			if (e2.getX() - e1.getX() > 200.0F) {
				submitOrders();
			} else {
				if (!(Math.abs(velocityX) < 200.0F)
						&& (Math.abs(e1.getY() - e2.getY()) > 100.0F))
					;
			}
		}
		return true;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// grabStates has one entry per order, set by refreshOrderList; a true entry means this row
		// was already tapped.
		if ((grabStates.get(position) != null) && grabStates.get(position)) {
			AppUtils.showShortToast(getActivity(), "该单已经抢过！");
		} else {
			// 停止语音及震动
			SpeechHelper.stopSpeaking();
			DeviceInfo.cancelVibrate();
			// OrderPollTask starts the countdown again after its next poll.
			countDownTimer.cancel();
			countdownText.setText(R.string.fragment_grab_hint);
			grabStates.set(position, true);
			Order order = (Order) orders.get(position);
			// Remove and re-add at the same index keeps the row position while setting the order
			// status (count) to 1, grabbed, which the adapter can show.
			orders.remove(order);
			order.setStatus(1);
			orders.add(position, order);
			orderAdapter.notifyDataSetChanged();
			// Polling pauses during the grab; GrabHandler restarts it for most failure codes,
			// while success stops the services.
			pollingService.pauseTask();
			// GrabRequestThread and GrabHandler both read currentOrder.
			currentOrder = (Order) orders.get(position);
			grabThread = new GrabRequestThread(this);
			// Set before the task starts and cleared by GrabRequestThread after the response;
			// submitOrders refuses while it is true.
			grabbing = true;
			ProgressDialogHelper.show(getActivity(), "正在努力抢单中...", false);
			grabTaskManager.toggleTask(grabThread);
		}
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public void onPause() {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}

		if (successPopup != null) {
			// Dismissed on pause so that none stays up; pending PopupDismissTasks then find them
			// not showing.
			successPopup.dismiss();
		}

		if (failPopup != null) {
			failPopup.dismiss();
		}

		if (hintAnimation != null) {
			hintAnimation.stop();
		}

		super.onPause();

		b_2.b(getClass().getSimpleName());
	}

	@Override
	public void onResume() {
		// A new task bound to this instance is created only when the executor reports none; it is
		// kept in the static pollTask so that submitOrders can hand it back to the executor.
		if (!pollingService.hasTask()) {
			pollTask = new OrderPollTask(this);
			pollingService.executeTask(pollTask);
		}

		// Built once, after hintText exists; onPause stops it.
		if (hintAnimation == null && hintText != null) {
			hintAnimation = new JumpingBeansBuilder().setTarget(hintText).build();
		}

		super.onResume();

		b_2.a(getClass().getSimpleName());
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	public GrabFragment() {
		// new Handler() needs a Looper, so the fragment must be constructed on a looper thread
		// such as the UI thread; the countdown runs for 20 s with 1 s ticks.
		this.uiHandler = new GrabHandler(this);

		this.countDownTimer = new GrabCountdown(this, timeoutMs, 1000);
	}

	// Only this constructor sets the shared executors and the start time. A fragment built with
	// the no-argument constructor alone leaves pollingService and grabTaskManager as they were.
	public GrabFragment(ProgressBar progressBar) {
		this();

		this.progressBar = progressBar;
		this.startTime = System.currentTimeMillis();
		// pollingService is static, so every GrabFragment and GrabHandler uses the executor set by
		// the most recent call to this constructor.
		pollingService = SingleTaskExecutor.getInstance();
		grabTaskManager = TaskManager.getInstance();
	}
}
