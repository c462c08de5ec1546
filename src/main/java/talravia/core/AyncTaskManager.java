/*
 * One shared daemon thread, started on first use, that runs queued AyncTasks one at a time in the
 * order they were added.
 */
package talravia.core;

import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 一个工作线程，按加入的顺序执行任务
 */
public class AyncTaskManager extends Thread {
	private static final String TAG = AyncTaskManager.class.getSimpleName();

	private static AyncTaskManager sAyncTaskManager = null;

	private LinkedBlockingQueue<AyncTask> mTasks = new LinkedBlockingQueue<AyncTask>();

	public static synchronized AyncTaskManager SharedAyncTaskManager() {
		if (sAyncTaskManager == null) {
			sAyncTaskManager = new AyncTaskManager();
			sAyncTaskManager.setDaemon(true);
			sAyncTaskManager.start();
		}
		return sAyncTaskManager;
	}

	public void addTask(AyncTask task) {
		mTasks.add(task);
	}

	@Override
	public void run() {
		while (true) {
			try {
				// take blocks while the queue is empty; an interrupt ends the thread, while a
				// RuntimeException from one task is logged and the loop goes on.
				mTasks.take().run();
			} catch (InterruptedException e) {
				return;
			} catch (RuntimeException e) {
				Log.e(TAG, "task failed", e);
			}
		}
	}
}
