/*
 * Click listener that dials the number shown in FeedBackActivity's hotline text by starting an
 * ACTION_CALL intent.
 */
package zenlador.express.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

/**
 * Calls the service hotline shown in the feedback screen's hotline text.
 */
class HotlineCallClickListener implements View.OnClickListener {
	final FeedBackActivity activity;

	HotlineCallClickListener(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// Keeps only digits and hyphens, so "热线: 400-123" becomes "400-123". Text without digits
		// leaves an empty string, and then no call starts.
		String phone = activity.hotlineText.getText().toString().replaceAll("[^0-9-]", "");
		if (!TextUtils.isEmpty(phone)) {
			activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
		}
	}
}
