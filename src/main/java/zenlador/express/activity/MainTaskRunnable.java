package zenlador.express.activity;

class MainTaskRunnable implements Runnable {

    final MainActivity activity;

    MainTaskRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.dismissPopup();
    }
}
