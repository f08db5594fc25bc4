package zenlador.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import com.baidu.speechsynthesizer.SpeechSynthesizer;
import stubserver.State;
import stubserver.StubServer;
import zenlador.express.activity.LogoActivity;
import zenlador.express.activity.MainActivity;
import zenlador.express.activity.grab.GrabFragment;
import zenlador.express.api.CourierApi;
import zenlador.express.application.SystemApplication;
import zenlador.express.boot.AreaDao;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.common.ui.ToastUtil;
import zenlador.express.common.util.DeviceInfo;
import zenlador.express.config.AppConstants;
import zenlador.express.helper.AppUtils;
import zenlador.express.helper.LocationHelper;
import zenlador.express.helper.SpeechHelper;
import zenlador.express.model.Courier;
import zenlador.express.service.LocationService;
import zenlador.express.task.SingleTaskExecutor;
import zenlador.express.task.TaskManager;

/**
 * Base of the app's tests: one server stand-in per JVM, the app pointed at it, a network and a
 * position (the seeded orders' area), and helpers to drive the screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTestBase {
	/** The seeded orders lie around this position. */
	public static final double LAT = 39.915, LNG = 116.404;

	protected static StubServer server;

	/** The screen last started by {@link #start} or {@link #next}. */
	protected ActivityController<? extends Activity> current;

	@Before
	public void setUpApp() throws Exception {
		// The server is static and built once per JVM, so later tests reuse it and only reset its
		// state.
		if (server == null) {
			server = StubServer.start(0);
			// CourierApi.baseUrl is fixed when that class loads. If any class loads it before this
			// line runs, the app talks elsewhere, and the check below fails.
			AppConstants.serverUrl = server.url();
			// the short-link service is reached through the JVM's proxy settings
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.port()));
		}
		assertTrue("an api class loaded before the server url was set", CourierApi.baseUrl.startsWith(server.url()));
		// Each test starts from the server's seeded state, whatever earlier tests changed.
		server.reset();
		// a phone with a memory card
		org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
		shadowOf(app()).grantPermissions("android.permission.ACCESS_FINE_LOCATION",
				"android.permission.ACCESS_COARSE_LOCATION", "android.permission.CALL_PHONE");
		LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
		// Both providers give the same fix, so the seeded area comes back whichever one the app
		// asks. Each fix is stamped with the current time.
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			Location location = new Location(provider);
			location.setLatitude(LAT);
			location.setLongitude(LNG);
			location.setTime(System.currentTimeMillis());
			shadowOf(lm).setProviderEnabled(provider, true);
			shadowOf(lm).setLastKnownLocation(provider, location);
		}
	}

	/**
	 * Ends the app as its process would end: tasks and worker threads stopped, and static state
	 * ({class or singleton, field, value}) back to what the next test's new process starts with.
	 */
	@After
	public void endProcess() throws Exception {
		// The executors are stopped before their threads are interrupted, so no new work starts
		// while the threads wind down.
		SingleTaskExecutor.getInstance().release();
		TaskManager.getInstance().shutdown();
		appThreads().forEach(Thread::interrupt);
		long end = System.currentTimeMillis() + 30000;
		while (!appThreads().isEmpty() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		// A thread still running here would carry this test's app into the next one.
		assertTrue("worker threads still running: " + appThreads(), appThreads().isEmpty());
		// Each entry is {class, field, value} for a static field, or {object, field, value} for a
		// singleton's own field. The values are what a new process starts with. A renamed field
		// fails here with NoSuchFieldException.
		Object[][] fresh = { { SystemApplication.class, "user", null }, { AppUtils.class, "lastClickTime", 0L },
				{ AppUtils.class, "bitmapCache", new HashMap<>() }, { DeviceInfo.class, "prefs", null },
				{ DeviceInfo.class, "vibrator", null }, { LocationService.class, "interval", 100 * 1000 },
				{ LocationService.class, "fastMode", false }, { GrabFragment.class, "pollTask", null },
				{ GrabFragment.class, "pollingService", null }, { SingleTaskExecutor.getInstance(), "future", null },
				{ SpeechHelper.class, "synthesizer", null }, { SpeechSynthesizer.class, "lastSpokenText", null },
				{ JPushInterface.class, "started", false }, { ToastUtil.class, "toast", null },
				{ ToastUtil.class, "inflater", null }, { ProgressDialogHelper.class, "progressDialog", null },
				{ ProgressDialogHelper.class, "defaultMessage", "正在提交" },
				{ LocationHelper.getInstance(), "appContext", null }, { LocationHelper.getInstance(), "client", null },
				{ LocationHelper.getInstance(), "lastLocation", "" }, { LocationHelper.getInstance(), "map", null } };
		for (Object[] f : fresh) {
			Field field = (f[0] instanceof Class ? (Class<?>) f[0] : f[0].getClass()).getDeclaredField((String) f[1]);
			field.setAccessible(true);
			// A null target sets a static field.
			field.set(f[0] instanceof Class ? null : f[0], f[2]);
		}
	}

	/** The threads other than the test's that run the app's code. */
	private static List<Thread> appThreads() {
		List<Thread> threads = new ArrayList<>();
		Thread.getAllStackTraces().forEach((thread, stack) -> {
			// The test classes share the "zenlador.express." prefix, so the test's own thread
			// would match and must be left out.
			if (thread != Thread.currentThread()
					&& Arrays.stream(stack).anyMatch(frame -> frame.getClassName().startsWith("zenlador.express."))) {
				threads.add(thread);
			}
		});
		return threads;
	}

	protected static SystemApplication app() {
		return (SystemApplication) RuntimeEnvironment.getApplication();
	}

	protected static void setStatic(Class<?> cls, String name, Object value) throws Exception {
		Field field = cls.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	/** Switches the device's network off (or back on). */
	protected static void setNetwork(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is how the app sees no connection.
		shadowOf(cm).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, android.net.NetworkInfo.State.CONNECTED) : null);
	}

	/**
	 * Runs the main looper (its clock kept with real time) while the app's worker threads work,
	 * until the condition holds or the timeout passes; returns whether it holds.
	 */
	protected static boolean waitUntil(BooleanSupplier condition, long timeoutMs) {
		// nanoTime measures elapsed time unaffected by changes to the wall clock. For example,
		// 30000 ms becomes 3×10^10 ns, well inside a long.
		long end = System.nanoTime() + timeoutMs * 1000000L;
		while (true) {
			// Posted work runs before the condition is read. The condition is read before the
			// deadline, so one that holds at the last pass still counts.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			if (System.nanoTime() > end) {
				return false;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt ends the wait as if it had timed out.
				return false;
			}
			// The looper's clock moves by the 20 ms just slept, so delayed posts fall due in step
			// with real time.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	/** Lets the app run for the given time. */
	protected static void pass(long ms) {
		// The condition never holds, so this always runs for the full time.
		waitUntil(() -> false, ms);
	}

	/** Waits until the condition holds, failing the test after 30 s (a loaded machine is slow). */
	protected static void await(String what, BooleanSupplier condition) {
		assertTrue("timed out waiting for " + what, waitUntil(condition, 30000));
	}

	/** Starts a screen as the launcher (or another app) would. */
	protected <T extends Activity> T start(Class<T> cls, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
		leave(controller);
		return controller.get();
	}

	protected <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent(app(), cls));
	}

	/**
	 * Waits for the next screen the app starts, builds it, and pauses/stops the one it covers
	 * (destroying it if it finished), as the system would.
	 */
	protected Activity next() {
		return build(started());
	}

	/** The next screen the app starts, without building it. */
	protected static Intent started() {
		Intent[] started = new Intent[1];
		// The one-element array carries the intent out of the lambda, which cannot assign a local
		// variable.
		await("a started activity", () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
		return started[0];
	}

	/** Waits for the next screen the app starts, checks that it clears the task (old screens gone), and builds it. */
	protected Activity nextClearingTask() {
		Intent intent = started();
		int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
		// The mask keeps only these two flags, so both must be set and any other flags are
		// ignored.
		assertEquals("clears the task", flags, intent.getFlags() & flags);
		return build(intent);
	}

	/** The next started screen's intent if one was started by now, else null (nothing built). */
	protected static Intent peekStarted() {
		return shadowOf(app()).peekNextStartedActivity();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected Activity build(Intent intent) {
		try {
			// Explicit intents name their screen. Implicit ones are resolved the way the system
			// would resolve them.
			String name = intent.getComponent() != null ? intent.getComponent().getClassName()
					: intent.resolveActivity(app().getPackageManager()).getClassName();
			return start((Class) Class.forName(name), intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	private void leave(ActivityController<? extends Activity> controller) {
		// The order follows the system: the covered screen pauses before the new one is set up,
		// and stops after it. It is destroyed only if it was finishing. A screen already destroyed
		// is left alone.
		ActivityController<? extends Activity> previous = current;
		current = controller;
		if (previous != null && !previous.get().isDestroyed()) {
			previous.pause();
		}
		controller.setup();
		if (previous != null && !previous.get().isDestroyed()) {
			previous.stop();
			if (previous.get().isFinishing()) {
				previous.destroy();
			}
		}
		// Runs what the lifecycle calls posted before the caller looks at the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps a view as a user would (not faster than the app's double-click guard allows). */
	protected static void click(View view) {
		// Delayed work due within half a second runs before the tap.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		try {
			// the app's double-click guard reads the real clock, which idleFor does not move
			setStatic(AppUtils.class, "lastClickTime", 0L);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		String what = "not clickable: " + view;
		// one tap may read the guard more than once (the main screen's offline button: three times), and a
		// millisecond passing between the reads refuses the tap: tap just after a millisecond begins
		for (long ms = System.currentTimeMillis(); ms == System.currentTimeMillis();) {
		}
		// performClick is false when the view has no click listener.
		assertTrue(what, view.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void click(Activity activity, int id) {
		click(activity.findViewById(id));
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text of the last toast shown (the app's own toast view included), or null. */
	protected static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		// The app's own toast view holds its text in toast_view_text. A plain toast keeps its text
		// in the shadow.
		if (toast.getView() != null) {
			TextView view = (TextView) toast.getView().findViewById(R.id.toast_view_text);
			return view == null ? null : view.getText().toString();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits until the app shows the toast. */
	protected static void awaitToast(String text) {
		// The timeout result is ignored so that the assertion below reports the toast actually
		// shown.
		waitUntil(() -> text.equals(toast()), 30000);
		assertEquals(text, toast());
	}

	/** The last dialog shown if it is still showing, else null. */
	protected static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** The message of the dialog showing, or null. */
	protected static String dialogMessage() {
		Dialog dialog = dialog();
		TextView message = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
		return message == null ? null : message.getText().toString();
	}

	/** Runs the steps; returns what the app's threads threw and did not catch meanwhile. */
	protected static List<Throwable> crashes(Runnable steps) {
		// The handler runs on the crashing threads while the test thread reads the list, so the
		// list must take concurrent adds.
		List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
		Thread.UncaughtExceptionHandler was = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
		try {
			steps.run();
		} finally {
			// The previous handler is restored even when the steps throw.
			Thread.setDefaultUncaughtExceptionHandler(was);
		}
		return crashes;
	}

	/**
	 * Waits, the UI thread held, until the load posts its result: till then the list's adapter
	 * still holds what the list shows.
	 */
	protected static void assertListKept(android.os.Handler handler, int what, android.widget.ListView list)
			throws InterruptedException {
		// The main looper is not run here, so the posted result stays queued while the lists are
		// compared. The wait fails after 30 s.
		for (long end = System.currentTimeMillis() + 30000; !handler.hasMessages(what); Thread.sleep(20)) {
			assertTrue("timed out waiting for the load", System.currentTimeMillis() < end);
		}
		// The list's count is what it last took from its adapter on the UI thread. The two differ
		// if the adapter's data changed elsewhere.
		assertEquals(list.getCount(), list.getAdapter().getCount());
	}

	/** A field of the app's object, read as the app's own code would. */
	protected static Object field(Object owner, String name) {
		try {
			// getDeclaredField looks only at the object's own class, not its superclasses.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The server's record of the courier. */
	protected static State.Courier courier(String phone) {
		return server.state().courier(phone);
	}

	/** From the app's start with the courier logged in, to the main screen. */
	protected MainActivity main(String phone) {
		login(phone, "abc123");
		start(LogoActivity.class);
		Activity main = next();
		assertTrue(main instanceof MainActivity);
		return (MainActivity) main;
	}

	/** Logs a courier in through the server and saves it as the app's login does. */
	protected static Courier login(String phone, String password) {
		java.util.Map result = CourierApi.login(phone, password, DeviceInfo.getUniqueDeviceId(app()));
		// 300 is the success code in the login result.
		assertTrue("login of " + phone + " gave " + result, Integer.valueOf(300).equals(result.get("isSuccess")));
		Courier courier = (Courier) result.get("courier");
		// The company id becomes its name, as the app's login does.
		if (courier.getCompany() != null) {
			courier.setCompany(new AreaDao(app()).getCompanyNameById(courier.getCompany()));
		}
		app().setUser(courier);
		return courier;
	}
}
