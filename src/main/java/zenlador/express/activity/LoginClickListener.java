/*
 * Validates the login form and starts the login request. After a double-click guard and a network
 * check, it stores the trimmed phone and password on LoginActivity. It rejects an empty or
 * non-phone number and an empty password. It then hides the keyboard, shows a progress dialog and
 * starts LoginThread, which reads those fields.
 */
package zenlador.express.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.analytics.agent.AnalyticsAgent;

import zenlador.express.R;
import zenlador.express.common.ui.ProgressDialogHelper;
import zenlador.express.common.util.NetworkUtils;
import zenlador.express.helper.AppUtils;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Taps that AppUtils.isDoubleClick reports as repeats are dropped before any validation or
        // analytics.
        if (AppUtils.isDoubleClick()) return;

        if (!NetworkUtils.isNetworkAvailable(this.activity.getApplicationContext())) {
            AppUtils.showLongToast(this.activity, this.activity.getString(R.string.common_net_problem));
            return;
        }

        AnalyticsAgent.onEvent(this.activity, "loginClick");
        // The phone and password are stored on the activity, not in locals, because LoginThread
        // reads them from there.
        this.activity.phone = this.activity.phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(this.activity.phone)) {
            AppUtils.showShortToast(this.activity, this.activity.getString(R.string.no_input_phone));
            return;
        }

        // An empty number and a malformed number get the same toast.
        if (!AppUtils.isPhoneNumber(this.activity.phone)) {
            AppUtils.showShortToast(this.activity, this.activity.getString(R.string.no_input_phone));
            return;
        }

        this.activity.password = this.activity.passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(this.activity.phone) || TextUtils.isEmpty(this.activity.password)) {
            AppUtils.showShortToast(this.activity, this.activity.getString(R.string.no_input_pwd));
        } else {
            if (!NetworkUtils.isNetworkAvailable(this.activity.getApplicationContext())) {
                AppUtils.showShortToast(this.activity, this.activity.getString(R.string.common_net_problem));
                return;
            }
            InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            // LoginHandler dismisses this dialog when the thread posts its result code.
            ProgressDialogHelper.show(this.activity, this.activity.getString(R.string.login_wait), false);
            new LoginThread(this).start();
        }
    }
}
