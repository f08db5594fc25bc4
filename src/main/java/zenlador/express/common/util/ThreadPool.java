/*
 * Runs tasks on one shared executor with 5 core threads, up to 100 threads and a 10-slot queue.
 * Extra threads start only once the queue is full; with 100 threads busy and 10 tasks queued,
 * execute throws RejectedExecutionException.
 */
package zenlador.express.common.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {
	private static int corePoolSize = 5;
	private static int maxPoolSize = 100;
	private static int keepAliveTime = 10000;

	private static BlockingQueue workQueue = new ArrayBlockingQueue(10);

	private static ThreadFactory threadFactory = new NamedThreadFactory();

	private static ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue,
			threadFactory);

	public static void execute(Runnable command) {
		executor.execute(command);
	}
}
