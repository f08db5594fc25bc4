/*
 * Shows the details of one cash record passed in the launching intent's extras under
 * "cash_record": the bank logo for its channel, the amount, the time and a status label. A reason
 * row is shown only for failed records. Views are looked up and filled in initListener, and the
 * back layout's click handler is attached in initData. onClick then finishes the screen.
 * getStatusText is static, so other code can reuse the same status-to-label mapping.
 */
package zenlador.express.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import zenlador.express.R;
import zenlador.express.common.activity.ManagedActivity;
import zenlador.express.helper.AppUtils;
import zenlador.express.model.CashRecord;

public class CashDetailActivity extends ManagedActivity implements
		View.OnClickListener {

	/** 日志输出标志　 **/
	private String logTag = CashDetailActivity.class.getSimpleName();

	/** 标题栏 **/
	private RelativeLayout backLayout;
	/** 银行logo **/
	private ImageView logoImage;
	/** 状态布局 **/
	private LinearLayout remarkLayout;
	/** 金额 **/
	private TextView amountText, timeText, statusText, remarkText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the views exist for anything the base
		// class's onCreate does.
		this.setContentView(R.layout.activity_cash_detail);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {

	}

	@Override
	public void initListener() {
		backLayout = (RelativeLayout) this.findViewById(R.id.cashDetailBackLayout);
		logoImage = (ImageView) this.findViewById(R.id.cashRecordLogoImage);
		amountText = (TextView) this.findViewById(R.id.cashRecordDetailAmount);
		timeText = (TextView) this.findViewById(R.id.cashRecordDetailTime);
		statusText = (TextView) this.findViewById(R.id.cashRecordDetailStatus);
		remarkText = (TextView) this.findViewById(R.id.cashRecordDetailRemark);
		remarkLayout = (LinearLayout) this
				.findViewById(R.id.cashRecordDetailRemarkLayout);
		// getExtras returns null when the intent carries no extras; the null check avoids calling
		// get on it.
		Bundle bundle = CashDetailActivity.this.getIntent().getExtras();
		CashRecord record = bundle == null ? null : (CashRecord) bundle.get("cash_record");
		// With no record, every view keeps its layout defaults, and the reason row keeps whatever
		// visibility the layout gives it.
		if (record != null) {
			Log.i(logTag, record.toString());
			logoImage.setImageBitmap(AppUtils.loadBankLogo(
					CashDetailActivity.this, record.getChannel()));
			// The yuan suffix is appended to whatever getAmount returns.
			amountText.setText(record.getAmount() + "元");
			timeText.setText(record.getTime());
			int status = record.getStatus();
			statusText.setText(getStatusText(status));
			// Status 2 is the code that getStatusText labels as a failed transaction, so only
			// failures show the reason. INVISIBLE hides the row but keeps its space in the layout.
			if (status == 2) {
				remarkLayout.setVisibility(View.VISIBLE);
				remarkText.setText(record.getReason());
			} else {
				remarkLayout.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * Maps 0 to in progress, 1 to success and 2 to failed. Every other value, such as 5 or -1,
	 * falls to the default and reads as cancelled.
	 */
	public static String getStatusText(int status) {
		String statusString = "";
		switch (status) {
		case 0:
			statusString = "正在进行";
			break;
		case 1:
			statusString = "交易成功";
			break;
		case 2:
			statusString = "交易失败";
			break;
		default:
			statusString = "取消操作";
			break;
		}
		return statusString;
	}

	@Override
	public void initData() {
		backLayout.setOnClickListener(CashDetailActivity.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.cashDetailBackLayout:
			CashDetailActivity.this.finish();
			break;

		default:
			break;
		}
	}

}
