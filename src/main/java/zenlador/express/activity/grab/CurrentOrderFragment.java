/*
 * Shows the current courier's unfinished orders in a list and opens an order's detail screen when
 * a row is tapped. Loading starts from onCreateView: loadOrders shows the caller's progress bar,
 * disables the list and starts an OrderLoader given this fragment. OrderHandler is also bound to
 * this fragment. The lifecycle callbacks keep the visible flag in step with onStart and onStop,
 * and they attach the empty view once the list exists.
 */
package zenlador.express.activity.grab;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

import zenlador.express.R;
import zenlador.express.activity.adapter.OrderHolder;
import zenlador.express.activity.adapter.UnpaidOrderAdapter;
import zenlador.express.model.Courier;
import zenlador.express.model.Order;

import com.b.a.b_2;

/**
 * <code>CurrentOrderFragment</code> 提供骑手未完成订单列表显示的UI逻辑。
 */
public class CurrentOrderFragment extends Fragment implements
		OnItemClickListener {

	/** 未完成订单列表 */
	UnpaidOrderAdapter adapter;

	/** 订单信息列表 */
	List orders = new ArrayList();

	/**
	 * Static, so every instance of this fragment shares this one holder.
	 */
	static OrderHolder rowHolder = new OrderHolder();

	/** 列表为空时显示 */
	View emptyView;

	/** Debug Tag */
	String logTag = "current";

	/** 当前是否可见 */
	boolean visible = false;

	/**
	 * Null until onCreateView, so loadOrders and onResume may only run once the view exists.
	 */
	ListView orderList;

	/** 骑手 */
	Courier courier;

	/** 加载动画 */
	ProgressBar progressBar;

	/** 以下两个构造器须并存 */
	public CurrentOrderFragment() {
	}

	/**
	 * Built by the field initializer, which runs inside the no-argument constructor, so both
	 * constructors get an OrderHandler bound to this instance.
	 */
	Handler handler = new OrderHandler(this);

	/**
	 * Only this constructor sets courier and progressBar; with the no-argument one, loadOrders
	 * returns at once and the progress bar steps are skipped.
	 */
	public CurrentOrderFragment(Courier courier, ProgressBar progBar) {
		this();
		this.courier = courier;
		this.progressBar = progBar;
	}

	/**
	 * 开始后台加载数据
	 */
	private void loadOrders() {
		// A fragment the system restores (e.g. on rotation) has no courier; the main screen
		// replaces it, and nothing is loaded for it.
		if (courier == null) {
			return;
		}
		if (progressBar != null) {
			progressBar.setVisibility(View.VISIBLE);
			progressBar.setFocusable(true);
		}

		// The list is disabled before the loader thread starts, so rows cannot be tapped while the
		// load runs.
		orderList.setEnabled(false);
		new OrderLoader(this).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(logTag, "初始化");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_current_order, container,
				false);
		orderList = (ListView) view.findViewById(R.id.current_order_list);
		emptyView = view.findViewById(R.id.current_list_empty);

		Log.d(logTag, "可见试图。。");
		orderList.setOnItemClickListener(this);

		// Called after orderList is assigned, because loadOrders disables it.
		loadOrders();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (progressBar != null) {
			progressBar.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// position indexes orders directly, so orders must match the rows the list shows.
		Order order = (Order) orders.get(position);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("order", order);
		// backStatus is 1 here, while GrabHandler passes 2 for the detail it opens after a
		// successful grab.
		bundle.putInt("backStatus", 1);
		intent.putExtras(bundle);
		// Resolved by action rather than by class, so an activity must declare this action; if
		// none matches, startActivity throws ActivityNotFoundException.
		intent.setAction("zenlador.express.intent.CURRENTORDERITEMDETAIL_ACTION");
		startActivity(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.d(logTag, "失去焦点");
		b_2.b(getClass().getSimpleName());
	}

	@Override
	public void onResume() {
		Log.d(logTag, "获得焦点...");
		super.onResume();

		// 为ListView设置空视图
		orderList.setEmptyView(emptyView);

		b_2.a(getClass().getSimpleName());
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.d(logTag, "可见");
		// The empty view is hidden each time the fragment becomes visible; once setEmptyView runs
		// in onResume, the list shows it whenever there is no adapter or the adapter is empty.
		emptyView.setVisibility(View.INVISIBLE);
		// True only between onStart and onStop.
		visible = true;
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d(logTag, "不可见");
		visible = false;

		b_2.b(getClass().getSimpleName());
	}
}
