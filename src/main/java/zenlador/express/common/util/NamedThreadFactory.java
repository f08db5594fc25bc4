/*
 * Names each new thread with a fixed prefix and a counter starting at 0, e.g. "myThreadPool
 * thread:0", then 1.
 */
package zenlador.express.common.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class NamedThreadFactory implements ThreadFactory {
	private final AtomicInteger threadCounter = new AtomicInteger();

	@Override
	public Thread newThread(Runnable r) {
		return new Thread(r, "myThreadPool thread:" + threadCounter.getAndIncrement());
	}

}
