/*
 * Shows an about screen whose rows each open another screen. Tapping the agreement, instruction or
 * join-us row starts the matching activity, and the back area closes this one. onCreate inflates
 * the layout before initViews, because initViews finds and wires the rows by id, and those lookups
 * return null until the layout exists.
 */
package zenlador.express.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import zenlador.express.R;
import zenlador.express.common.ui.SettingClickGuideView;

public class AboutActivity extends Activity implements OnClickListener {
	private RelativeLayout backLayout;
	private SettingClickGuideView agreementItem;
	private SettingClickGuideView instructionItem;
	private SettingClickGuideView joinUsItem;
	/**
	 * Reused on each click; it holds only the last intent started and no other state.
	 */
	private Intent intent;
	private void initViews() {
		backLayout = (RelativeLayout) findViewById(R.id.backLayout);
		joinUsItem = (SettingClickGuideView) findViewById(R.id.jointus_item);
		instructionItem = (SettingClickGuideView) findViewById(R.id.instruction_item);
		agreementItem = (SettingClickGuideView) findViewById(R.id.agreement_item);
		agreementItem.setOnClickListener(this);
		joinUsItem.setOnClickListener(this);
		instructionItem.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id. The four ids match the views registered in
		// initViews, and any other view falls to the empty default.
		switch (v.getId()) {
		case R.id.backLayout:
			finish();
			break;

		case R.id.agreement_item:
			intent =new Intent(AboutActivity.this,AgreementActivity.class);
			startActivity(intent);
			break;
		case R.id.instruction_item:
			intent =new Intent(AboutActivity.this,IntructionActivity.class);
			startActivity(intent);
			break;
		case R.id.jointus_item:
			intent =new Intent(AboutActivity.this,JoinUsActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		initViews();
	}
	@Override
	protected void onPause() {
		super.onPause();
		com.b.a.b_2.a(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		com.b.a.b_2.b(this);
	}
}
