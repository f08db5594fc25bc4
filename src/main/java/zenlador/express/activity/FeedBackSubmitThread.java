/*
 * Worker thread that sends the trimmed feedback text, the courier cid and the device id through
 * CourierApi.submitReview. It posts the returned code to the activity handler as an empty
 * message's what.
 */
package zenlador.express.activity;

import zenlador.express.api.CourierApi;
import zenlador.express.common.util.DeviceInfo;

class FeedBackSubmitThread extends Thread {

    final FeedBackClickListener listener;
    private final String content;

    FeedBackSubmitThread(FeedBackClickListener listener, String content) {
        this.listener = listener;
        this.content = content;
    }

    @Override
    public void run() {
        int result = CourierApi.submitReview(this.listener.activity.courier.getCid(), this.content, DeviceInfo
                .getUniqueDeviceId(this.listener.activity));
        this.listener.activity.handler.sendEmptyMessage(result);
    }
}
