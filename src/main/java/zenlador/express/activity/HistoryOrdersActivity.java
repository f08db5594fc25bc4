/*
 * Lists the courier's finished orders. initView checks the current courier and asks for relogin
 * when it is missing or its cid is empty. initListener finds the views and, only when a courier
 * exists, shows a progress bar and calls loadOrders. loadOrders submits a HistoryOrdersLoader for
 * this activity to ThreadPool. The handler field is a HistoryOrdersHandler bound to this activity.
 * initData wires the back layout to onClick and list items to HistoryOrderClickListener. onDestroy
 * hides the progress bar.
 */
package zenlador.express.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import zenlador.express.R;
import zenlador.express.activity.adapter.PaidOrderAdapter;
import zenlador.express.activity.adapter.PaidOrderHolder;
import zenlador.express.application.SystemApplication;
import zenlador.express.common.activity.ManagedActivity;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.ui.ProgressBarHelper;
import zenlador.express.common.util.ThreadPool;
import zenlador.express.model.Courier;
import com.analytics.agent.AnalyticsAgent;

public class HistoryOrdersActivity extends ManagedActivity implements
		View.OnClickListener {

	/** 已揽件列表 **/
	ArrayList orders;

	/** 已揽件显示列表 **/
	ListView orderList;

	ImageView emptyImage;

	Courier courier;

	
	private RelativeLayout backLayout;

	/** 完成信息的适配器 **/
	PaidOrderAdapter orderAdapter;

	/** 订单列表数据缓存 **/
	static PaidOrderHolder rowHolder = new PaidOrderHolder();

	/** 异步消息处理 **/
	Handler handler = new HistoryOrdersHandler(HistoryOrdersActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_tab_paid);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		courier = ((SystemApplication) this.getApplication()).getCurrentUser();
		// The null test comes first, so getCid is never called on a missing courier.
		if (courier == null || courier.getCid().equals("")) {
			String message = "账号信息异常，请重新登录";
			DialogUtils.showReloginDialog(HistoryOrdersActivity.this, message);
		}
	}

	@Override
	public void initListener() {
		orderList = (ListView) this.findViewById(R.id.pendingOrderList);
		emptyImage = (ImageView) findViewById(R.id.emptyHolderImage);
		backLayout = (RelativeLayout) this.findViewById(R.id.historyOrdersBackLayout);
		// Without a user only the relogin dialog shows; nothing is loaded.
		if (courier == null) {
			return;
		}
		// The bar is created for this activity and shown before loading starts on a pool thread.
		ProgressBarHelper.createProgressBar(this);
		ProgressBarHelper.show();
		loadOrders();
	}

	@Override
	public void initData() {
		backLayout.setOnClickListener(HistoryOrdersActivity.this);
		orderList.setOnItemClickListener(new HistoryOrderClickListener(
				HistoryOrdersActivity.this));
	}

	@Override
	protected void onDestroy() {
		// Hidden here so the progress bar does not stay up after the screen is gone.
		ProgressBarHelper.hide();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 加载订单
	 */
	public void loadOrders() {
		// The loader runs on a ThreadPool thread, not the UI thread.
		ThreadPool.execute(new HistoryOrdersLoader(HistoryOrdersActivity.this));
	}

	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.historyOrdersBackLayout:
			HistoryOrdersActivity.this.finish();
			break;

		default:
			break;
		}
	}

}
