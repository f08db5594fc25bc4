/*
 * Thread that sleeps two seconds, then sets the fragment's canSubmit back to true.
 */
package zenlador.express.activity.grab;

/**
 * 提交上线请求后，等待一段时间再允许再次提交。
 */
class SubmitTask extends Thread {
	final MineFragment fragment;

	SubmitTask(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Reached even after an interrupt, so the lock always lifts.
		fragment.canSubmit = true;
	}
}
