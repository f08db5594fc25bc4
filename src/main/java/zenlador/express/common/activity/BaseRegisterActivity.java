/*
 * Base screen for registration steps: on creation it loads the current courier from the
 * application object into dataCenter, then calls initView and initData in that order.
 */
package zenlador.express.common.activity;

import android.app.Activity;
import android.os.Bundle;

import zenlador.express.application.SystemApplication;
import zenlador.express.model.Courier;

public abstract class BaseRegisterActivity extends Activity
{
	public Courier			dataCenter	= null;

	public abstract void initView();

	public abstract void initData();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		dataCenter = ((SystemApplication) getApplication()).getCurrentUser();
		initView();
		initData();
	}
}
