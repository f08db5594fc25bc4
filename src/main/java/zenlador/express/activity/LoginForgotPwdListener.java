/*
 * Opens ModifyPwdActivity after logging an analytics event. The untrimmed phone field text goes in
 * the phone extra, so the next screen receives whatever number was typed.
 */
package zenlador.express.activity;

import android.content.Intent;
import android.view.View;

import com.analytics.agent.AnalyticsAgent;

class LoginForgotPwdListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginForgotPwdListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsAgent.onEvent(this.activity, "rePw");
        Intent intent = new Intent(this.activity, ModifyPwdActivity.class);
        String phone = this.activity.phoneEdit.getText().toString();
        intent.putExtra("phone", phone);
        this.activity.startActivity(intent);
    }
}
