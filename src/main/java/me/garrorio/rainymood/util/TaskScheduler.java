package me.garrorio.rainymood.util;

import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Runs the ad slot's background work on one thread
 * 
 */
public class TaskScheduler {

	/**
	 * One thread runs the tasks one at a time, in order of their due time.
	 */
	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();

	/**
	 * Schedule a task on the background thread
	 * @param task the task to run
	 * @param delay delay before it runs
	 * @param unit unit of the delay
	 * @return true when the task was refused
	 */
	public boolean schedule(Runnable task, long delay, TimeUnit unit) {
		// The result is inverted: true means refused, false means scheduled.
		try {
			executor.schedule(task, delay, unit);
			return false;
		} catch (RejectedExecutionException e) {
			L.e("AdsMOGO SDK", "task refused: " + e);
			return true;
		}
	}
}
