package zenlador.express.activity;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.baidu.speechsynthesizer.SpeechSynthesizer;

import zenlador.express.AppTestBase;
import zenlador.express.R;
import zenlador.express.activity.grab.GrabFragment;
import zenlador.express.activity.grab.MineFragment;
import zenlador.express.service.LocationService;

public class OrderJobsTest extends AppTestBase {

	/** From the app's start with the courier logged in, to the main screen. */
	private MainActivity main(String phone) {
		login(phone, "abc123");
		start(LogoActivity.class);
		Activity main = next();
		assertTrue(main instanceof MainActivity);
		return (MainActivity) main;
	}

	/** Runs the service the app started, as the system would; returns it. */
	private LocationService runService() {
		Intent intent = shadowOf(app()).getNextStartedService();
		assertNotNull("no service started", intent);
		LocationService service = Robolectric.buildService(LocationService.class, intent).create().startCommand(0, 1).get();
		shadowOf(Looper.getMainLooper()).idle();
		return service;
	}

	private Fragment tab(MainActivity main) {
		return main.getFragmentManager().findFragmentById(R.id.grab_content);
	}

	/** Goes online from the start-grabbing tab and waits for the grab tab's first orders. */
	private ListView online(MainActivity main) {
		assertTrue(tab(main) instanceof MineFragment);
		runService();
		org.robolectric.shadows.ShadowLog.stream = System.out;
		click(main, R.id.btn_StartCatchOrder);
		System.out.println("TOAST " + toast());
		await("grab tab", () -> tab(main) instanceof GrabFragment);
		ListView list = (ListView) main.findViewById(R.id.order_catch_list_id);
		await("offered orders", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return list;
	}

	@Test
	public void goOnlineAndBeOfferedOrders() {
		MainActivity main = main("13800000003");
		ListView list = online(main);
		assertTrue(server.state().couriers.get("13800000003").online);
		assertEquals(3, list.getAdapter().getCount());
		System.out.println("HINT " + text(main, R.id.grab_business_hint_text) + " / " + text(main, R.id.catch_count_down));
		System.out.println("SPOKEN " + SpeechSynthesizer.getLastSpokenText());
	}
}
