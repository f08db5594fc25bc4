/*
 * Background job that builds an invite URL from the given value, shortens it through PublicUtil,
 * and passes a non-empty result to RefererActivity's handler as message 1.
 */
package zenlador.express.activity;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import zenlador.express.api.PublicUtil;

class ShortUrlTask implements Runnable {
    private final String url;
    final RefererActivity activity;

	ShortUrlTask(RefererActivity activity, String url) {
		this.activity = activity;
        this.url = url;
	}

	@Override
	public void run() {
		String shortUrl = PublicUtil.shortenUrl(PublicUtil.inviteUrl(url));
		Log.d(activity.tag, "--" + shortUrl);
		if (!shortUrl.equals("")) {
			// Message.obtain takes a message from the shared pool; the URL goes in the bundle
			// under short_url, where ReferrerHandler reads it back.
			Message msg = Message.obtain();
			msg.what = 1;
			Bundle data = new Bundle();
			data.putString("short_url", shortUrl);
			msg.setData(data);
			activity.handler.sendMessage(msg);
		}
	}
}
