package zenlador.express.activity;

import android.content.Intent;
import android.view.View;

class BackClickListener implements View.OnClickListener {
    final OrderDetailActivity activity;

	BackClickListener(OrderDetailActivity activity) {
        this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// backStatus 2 returns to MainActivity with CLEAR_TOP, 1 or 3 simply finish this screen,
		// and any other value makes the click do nothing.
		if (activity.backStatus == 2) {
			Intent intent = new Intent(activity, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
		} else if (activity.backStatus == 1 || activity.backStatus == 3) {
			activity.finish();
		}

	}
}
