/*
 * Sets up process-wide state when the app starts and manages the signed-in courier and a stack of
 * open activities. onCreate stores the instance that getInstance returns, initialises location and
 * libraries, and registers the error receiver. The courier is cached in a static field and loaded
 * lazily from CourierApi storage. setUser writes through to that storage, and both logout methods
 * clear the cache, the stored courier and the saved accounts before they stop the location
 * service; only logoutStopLocation also finishes every tracked activity.
 */
package zenlador.express.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import cn.jpush.android.b.f;

import com.b.a.a_2;
import com.b.a.b_2;

import java.util.Stack;

import zenlador.express.api.CourierApi;
import zenlador.express.boot.AccountDao;
import zenlador.express.common.util.ServiceUtils;
import zenlador.express.helper.LocationHelper;
import zenlador.express.model.Courier;
import zenlador.express.receiver.SdkErrorReceiver;
import zenlador.express.service.LocationService;

/**
 * Global point to obtain application context
 */
public class SystemApplication extends Application {

	private static SystemApplication instance;
	private Stack activityStack = null;
	private String logTag="applicationSystem";
	private static Courier user;
	private SdkErrorReceiver receiver;

	/**
	 * Returns null until onCreate has run.
	 */
	public static SystemApplication getInstance(){
		return instance;
	}

	private void initPush(final Context context) {
		//初始化极光推送Push
		f.a(context);
		f.a(false);
	}

	private void initThirdParty(final Context context) {
		b_2.c(context);
		a_2.a(true);
		b_2.b(false);
		b_2.a(false);
	}
	private void registerNetworkReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("permission check error");
		filter.addAction("network error");
		// The null check means the receiver is registered at most once; onTerminate unregisters
		// it.
		if (receiver == null) {
			receiver = new SdkErrorReceiver();
			this.registerReceiver(receiver, filter);
		}
	}

	public void addActivity(final Activity activity) {
		if (activityStack == null) {
			activityStack = new Stack();
		}
		activityStack.add(activity);
		logActivityStack();
	}

	public void setUser(Courier courier){
		CourierApi.saveCourier(getApplicationContext(), courier);
		user=courier;
	}

	public void stopLocationService(boolean finishActivities){
		Intent service=new Intent(getApplicationContext(), LocationService.class);
		// The service is stopped only if ServiceUtils finds it running under this class-name
		// string, so the string must match LocationService's full name.
		if(ServiceUtils.isServiceRunning(getApplicationContext(),"zenlador.express.service.LocationService")) {
			getApplicationContext().stopService(service);
		}
		if(finishActivities){
			finishAllActivities();
		}
	}

	public Courier getCurrentUser(){
		// Reads from storage only when the cache is null; both logout methods set it to null so
		// that the next call reloads.
		if(user==null){
			user=CourierApi.loadCourier(getApplicationContext());
		}
		return user;
	}

	public void removeActivity(final Activity activity) {
		if (activity != null) {
			activityStack.remove(activity);
			// Removing an activity also finishes it, so callers need not call finish themselves.
			activity.finish();
		}
	}

	public void logActivityStack(){
		for (int i = 0; i < activityStack.size(); i++) {
			String activityName=((Activity) activityStack.get(i)).getLocalClassName();
			Log.e(logTag,activityName);
		}
	}

	public void finishAllActivities() {
		try {
			int size=activityStack.size();
			for (int i = 0; i < size; i++) {
				if (activityStack.get(i) != null) {
					((Activity) activityStack.get(i)).finish();
				}
			}
			// Clearing after the loop drops the references, so the stack does not hold on to
			// finished activities.
			activityStack.clear();
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(0);
		}
	}
	
	public void logoutStopLocation(){
		user=null;
		CourierApi.clearCourier(getApplicationContext());
		new AccountDao(this).clearAccounts();
		b_2.d(getApplicationContext());
		stopLocationService(true);
	}

	public void logoutKeepLocation(){
		user=null;
		CourierApi.clearCourier(getApplicationContext());
		new AccountDao(this).clearAccounts();
		b_2.d(getApplicationContext());
		stopLocationService(false);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance=this;
		LocationHelper.init(getApplicationContext());
		initPush(getApplicationContext());
		initThirdParty(getApplicationContext());
		registerNetworkReceiver();
	}


	@Override
	public void onLowMemory() {
		super.onLowMemory();
		System.gc();
	}

	@Override
	public void onTerminate() {
		try{
			if(receiver!=null) {
				unregisterReceiver(receiver);
			}
			}catch(Exception e){
            e.printStackTrace();
            return;
        }
        super.onTerminate();
	}


}
