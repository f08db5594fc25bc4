/*
 * Click listener that stops the application's location service by passing true. It never uses the
 * activity it holds.
 */
package zenlador.express.activity;

import android.view.View;

import zenlador.express.application.SystemApplication;

class LoginModeListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginModeListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SystemApplication.getInstance().stopLocationService(true);
    }
}
