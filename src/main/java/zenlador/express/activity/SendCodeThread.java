/*
 * Worker thread that requests an SMS code for the activity's pendingPhone and posts the integer
 * result to the activity's handler.
 */
package zenlador.express.activity;

import zenlador.express.api.CourierApi;

class SendCodeThread extends Thread {

    final SendCodeClickListener owner;

	SendCodeThread(SendCodeClickListener owner) {
        this.owner = owner;
	}

	public void run() {
		int result = CourierApi.sendSmsCode(owner.activity.pendingPhone);
		owner.activity.handler.sendEmptyMessage(result);
	}
}
