/*
 * Runnable that leaves picture registration for the main screen: it closes the activity's popups,
 * then starts MainActivity through the activity's intent field and finishes the activity.
 */
package zenlador.express.activity;

import android.content.Intent;

class RegisterPicGoHomeTask implements Runnable {
	final RegisterPicActivity activity;

	RegisterPicGoHomeTask(RegisterPicActivity activity) {
		this.activity = activity;
	}

	public void run() {
		this.activity.intent = new Intent(this.activity,
				MainActivity.class);
		this.activity.dismissPopups();
		this.activity.startActivity(this.activity.intent);
		this.activity.finish();
	}
}
