package zenlador.express.activity;

/**
 * Posted by restartDelayed after a failed submit: closes the dialog and enables submit again.
 */
class FeedBackRetryRunnable implements Runnable {
	final FeedBackActivity activity;

	FeedBackRetryRunnable(FeedBackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.progressDialog.dismiss();
		// Submit comes back only after the result dialog is gone.
		activity.submitButton.setEnabled(true);
	}
}
