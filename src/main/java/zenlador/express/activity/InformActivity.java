/*
 * Plain Activity, not a ManagedActivity, showing the notice layout. Its back layout closes the
 * screen through InformCloseListener. Views are found and the listener bound inside onCreate,
 * before super.onCreate runs.
 */
package zenlador.express.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

import zenlador.express.R;

/**
 * 通知
 */
public class InformActivity extends Activity {

	private RelativeLayout backLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_inform);
		initViews();
		bindListeners();
		super.onCreate(savedInstanceState);
	}


	private void initViews() {
		backLayout = (RelativeLayout) this.findViewById(R.id.informBackLayout);
	}
	
	private void bindListeners() {
		backLayout.setOnClickListener(new InformCloseListener(this));
	}
	
	

}
