/*
 * Handles the feedback submit tap. It logs an analytics event, then requires a network, a courier
 * with a non-empty cid and non-empty trimmed text. Only then does it show progress, disable the
 * button and start FeedBackSubmitThread, whose result code reaches the activity's handler.
 */
package zenlador.express.activity;

import android.text.TextUtils;
import android.view.View;

import com.analytics.agent.AnalyticsAgent;

import zenlador.express.R;
import zenlador.express.common.ui.DialogUtils;
import zenlador.express.common.util.NetworkUtils;
import zenlador.express.helper.AppUtils;

class FeedBackClickListener implements View
        .OnClickListener {

    final FeedBackActivity activity;

    FeedBackClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsAgent.onEvent(this.activity, "reviewCommit");
        if (!NetworkUtils.isNetworkAvailable(this.activity.getApplicationContext())) {
            AppUtils.showShortToast(this.activity.getApplicationContext(), this.activity.getString(R.string.common_net_problem));
            return;
        }
        String content = this.activity.contentEdit.getText().toString().trim();
        // The courier check runs before the text check, so a missing login shows the relogin
        // dialog even when the text box is empty.
        if (this.activity.courier == null || TextUtils.isEmpty(this.activity.courier.getCid())) {
            DialogUtils.showReloginDialog(this.activity, "你的账号信息异常,请重新登录");
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            this.activity.showProgressDialog();
            // With the button disabled, a second tap cannot start a parallel submission while the
            // thread runs.
            this.activity.submitButton.setEnabled(false);
            new FeedBackSubmitThread(this, content).start();
        } else {
            AppUtils.showLongToast(this.activity.getApplicationContext(), "你没有填写任何建议哦");
        }
    }
}
