/*
 * Base screen that adds itself to the SystemApplication instance on creation and removes itself on
 * destroy, so each add is paired with one remove.
 */
package zenlador.express.common.activity;

import android.app.Activity;
import android.os.Bundle;

import zenlador.express.application.SystemApplication;

public abstract class ManagedActivity extends Activity
{
	private String	TAG	= ManagedActivity.class.getSimpleName();

	public abstract void initView();

	public abstract void initListener();

	public abstract void initData();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Registration happens before the init hooks run, so a subclass is already added while it
		// builds its views.
		SystemApplication.getInstance().addActivity(this);
		initView();
		initListener();
		initData();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		SystemApplication.getInstance().removeActivity(this);
	}
}
