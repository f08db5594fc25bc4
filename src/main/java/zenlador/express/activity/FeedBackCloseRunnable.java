package zenlador.express.activity;

/**
 * Posted by finishDelayed after a successful submit: closes the dialog and the feedback screen.
 */
class FeedBackCloseRunnable implements Runnable {
	final FeedBackActivity activity;

	FeedBackCloseRunnable(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Dismissed before finish so the dialog does not outlive its window.
		activity.progressDialog.dismiss();
		activity.finish();
	}
}
