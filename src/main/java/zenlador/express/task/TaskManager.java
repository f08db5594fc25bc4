package zenlador.express.task;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs Runnables on a shared two-thread pool and uses each Runnable object as a key, so one call
 * starts a task and the next call with the same object cancels it. The pool and the task-to-future
 * map are static and created on first use; shutdown drops both, and the next toggleTask recreates
 * them. allTasksDone scans the map to report whether every started task has finished.
 */
public class TaskManager {
	private static TaskManager instance = new TaskManager();
	private static ExecutorService executor;
	private static HashMap futures = null;
	private int poolSize = 2;
	private String tag = "catchmanager";
	
	public static TaskManager getInstance() {
		return instance;
	}
	
	private void cancelFuture(Future future) {
		if (future != null && !future.isCancelled()) {
			future.cancel(true);
		}
	}
	
	public static boolean allTasksDone(){
		// True when nothing has been started or after shutdown, since the map is then null or
		// empty.
		if(futures != null){
			for (Object o : futures.entrySet()) {
				Future future = (Future) ((Map.Entry) o).getValue();
				if (future.isDone() == false) {
					return false;
				}
			}
		}
		return true;
	}
	
	public void toggleTask(Runnable task) {

		if (task == null)
			throw new NullPointerException("task can't be null ");
		
		if (executor == null || executor.isShutdown())
			executor = Executors.newFixedThreadPool(poolSize);

		if (futures == null)
			futures = new HashMap();

		// Keys use the Runnable's equals and hashCode, which default to object identity, so only
		// the same instance toggles off.
		if (futures.containsKey(task)) {
			Log.d(tag, "删除以前任务...");
			Future future = (Future) futures.get(task);
			futures.remove(task);
			// Cancelling a task that already finished has no effect, so the second call on a done
			// task just removes it from the map.
			this.cancelFuture(future);// 执行中之前的任务，未完成的去取消
		} else {
			Log.d(tag, "新任务...");
			Future future = executor.submit(task);
			// Finished tasks stay in the map until toggled again or shut down, so allTasksDone
			// keeps counting them as done.
			futures.put(task, future);
		}
	}
	
	public void shutdown() {
		if (futures != null) {
			futures = null;// 清空缓存
		}
		if (executor != null && !executor.isShutdown()) {
			try {
				executor.shutdownNow();// 结束正在执行的任务
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				executor = null;// 执行器为空
			}
		}
	}
	
}
