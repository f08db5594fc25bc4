/*
 * Runs at most one Runnable at a time on a lazily created single-thread executor and keeps the
 * last submitted task so it can be paused and restarted. The executor and pending task are static
 * and shared through the one instance returned by getInstance. Call executeTask before restartTask
 * or pauseTask, since both need a stored task or future. release shuts the executor down, and a
 * later executeTask creates a new one.
 */
package zenlador.express.task;

import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class SingleTaskExecutor {
	private Future future = null;
	private static SingleTaskExecutor instance = new SingleTaskExecutor();
	private static Runnable pendingTask = null;
	private static ExecutorService executor ;
	private String tag = SingleTaskExecutor.class.getSimpleName();

	public static SingleTaskExecutor getInstance() {
		return instance;
	}
	
	public void executeTask(Runnable runnable){
		// Cancelling first means a new task replaces the old one; this runs even if the new
		// runnable is null, so a null call still clears the previous task before throwing.
		cancelTask();
		if (executor == null || executor.isShutdown()) {
			executor = Executors.newSingleThreadExecutor();
		}
		if (runnable == null) {
			throw new NullPointerException("task can't be null ");
		} else {
			pendingTask = runnable;
		}
		this.future = executor.submit(pendingTask);
		Log.d(tag, "开始执行任务...");
	}

	public void cancelTask() {
		// Only an unfinished future is interrupted and cleared; a finished one stays in future.
		if (future != null && !future.isDone() && !future.isCancelled()) {
			this.future.cancel(true);// interrupt 任务
			this.future = null;
		}
		// Cleared in every case, so hasTask reports false after any cancel.
		pendingTask = null;
	}
	
	public boolean hasTask() {
		// True while a task is stored, even after it has finished running; it does not check
		// whether the task is still executing.
		if (pendingTask != null) {
			return true;
		}
		return false;
	}

	/**
	 * 重新提交保存的任务，未取消的旧任务先取消
	 */
	public void restartTask() {
		if (future!=null && !future.isCancelled()) {
			future.cancel(true);
		}
		if (pendingTask == null)
			throw new NullPointerException("task can't be null,must perform 'executeTask(Runnable runnable)'");
		// Uses the executor created by executeTask, so this must not follow release without
		// another executeTask.
		this.future = executor.submit(pendingTask);
		Log.d(tag, "重新执行任务...");
	}

	public void pauseTask() {
		if (future == null || future.isCancelled()) 
			throw new NullPointerException("task can't be null,must perform 'executeTask(Runnable runnable)'");
		// Only the future is cancelled; pendingTask is kept so restartTask can submit it again.
		this.future.cancel(true);
		Log.d(tag, "暂停执行任务...");
	}

	
	public void release() {
		if (pendingTask != null) {
			pendingTask = null;
		}
		if (executor != null && !executor.isShutdown()) {
			try {
				executor.shutdownNow();// 中断执行的任务
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				executor = null;// 执行器为空
			}
		}
		Log.d(tag, "释放资源...");
	}

}
