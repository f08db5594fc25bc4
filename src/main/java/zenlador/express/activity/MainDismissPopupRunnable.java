/*
 * Runnable whose only work is calling dismissPopup on the held MainActivity.
 */
package zenlador.express.activity;

class MainDismissPopupRunnable implements Runnable {

    final MainActivity activity;

    MainDismissPopupRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.dismissPopup();
    }
}
