/*
 * Clears every stored account through AccountDao when a package-added or package-removed broadcast
 * arrives. The DAO is created on the first broadcast and kept for later ones on the same receiver
 * instance. Other actions are ignored.
 */
package zenlador.express.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import zenlador.express.boot.AccountDao;

public class BootReceiver extends BroadcastReceiver {
    private AccountDao accountDao;
    private String tag = BootReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.accountDao == null) {
            this.accountDao = new AccountDao(context);
        }
        // Both actions have the same effect. They are checked separately, so each one alone is
        // enough.
        if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
            this.accountDao.clearAccounts();
        }
        if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
            this.accountDao.clearAccounts();
        }
    }
}
