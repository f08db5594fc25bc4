/*
 * Logs a registerClick analytics event and opens RegisterPwdActivity. LoginActivity is not
 * finished, so it stays on the back stack.
 */
package zenlador.express.activity;

import android.content.Intent;
import android.view.View;

import com.analytics.agent.AnalyticsAgent;

class LoginRegisterListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginRegisterListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsAgent.onEvent(this.activity, "registerClick");
        Intent intent = new Intent(this.activity, RegisterPwdActivity.class);
        this.activity.startActivity(intent);
    }
}
