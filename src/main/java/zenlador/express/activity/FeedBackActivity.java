/*
 * Feedback form for the logged-in courier. initView fetches the courier from SystemApplication and
 * shows a relogin dialog if there is none. initListener finds the views and creates the
 * ProgressDialog. initData hands this activity to separate listener classes for the hotline text,
 * the back layout and the submit button. Those collaborators and FeedBackHandler use the
 * package-visible fields and the helpers showProgressDialog, finishDelayed and restartDelayed.
 * onDestroy dismisses the dialog if it is still showing.
 */
package zenlador.express.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zenlador.express.R;
import zenlador.express.application.SystemApplication;
import zenlador.express.common.activity.ManagedActivity;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.model.Courier;
import com.analytics.agent.AnalyticsAgent;

public class FeedBackActivity extends ManagedActivity {

	
	/**
	 * Created in initListener, so showProgressDialog must not run before that.
	 */
	ProgressDialog progressDialog;

	EditText contentEdit;

	TextView hotlineText;

	private RelativeLayout backLayout;

	Button submitButton;

	/**
	 * May be null after initView. The relogin dialog does not stop the rest of setup.
	 */
	Courier courier;

	String logTag = "FeedBackActivity";

	
	/**
	 * Built when the activity is constructed and holds a reference to this activity.
	 */
	Handler handler = new FeedBackHandler(FeedBackActivity.this);


	/**
	 * 显示提交中对话框
	 */
	final void showProgressDialog() {
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("提交中");
		// Not cancelable, so the user cannot dismiss the spinner while a submission is in flight.
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * 完成后延时
	 */
	final void finishDelayed() {
		// Waits two seconds so the result stays visible, then closes the dialog and the screen.
		new Handler().postDelayed(new FeedBackCloseRunnable(this), 2000L);
	}
	
	/**
	 * 完成后延时
	 */
	final void restartDelayed() {
		// After a shorter one-second delay the dialog closes and submit is enabled again.
		new Handler().postDelayed(new FeedBackRetryRunnable(this), 1000L);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_feedback);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		courier = ((SystemApplication) getApplication()).getCurrentUser();
		// No return or finish follows, so initListener and initData still run with a null courier.
		if (courier == null) {
			DialogUtils
					.showReloginDialog(this, "账号信息异常,请重新登录");
		}
	}

	@Override
	public void initListener() {
		backLayout = (RelativeLayout) this.findViewById(R.id.feedBackBackLayout);
		contentEdit = (EditText) this.findViewById(R.id.feedBackContentEdit);
		submitButton = (Button) this.findViewById(R.id.feedBackSubmit);
		hotlineText = (TextView) this.findViewById(R.id.feedBackInformText);
		progressDialog = new ProgressDialog(this);
	}

	@Override
	public void initData() {
		hotlineText.setOnClickListener(new HotlineCallClickListener(
				FeedBackActivity.this));
		backLayout.setOnClickListener(new FinishClickListener(
				FeedBackActivity.this));
		submitButton.setOnClickListener(new FeedBackClickListener(
				FeedBackActivity.this));
	}

	@Override
	protected void onDestroy() {
		// The null check covers a destroy before initListener ran. Dismissing only a showing
		// dialog keeps it from outliving the window.
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics pause and resume calls bracket the period the screen is in front.
		AnalyticsAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsAgent.onResume(this);
	}

}
