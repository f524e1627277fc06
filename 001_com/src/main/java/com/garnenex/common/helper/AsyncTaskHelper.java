package com.garnenex.common.helper;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

/**
 * Helper that executes AsyncTasks on the THREAD_POOL_EXECUTOR
 */
public class AsyncTaskHelper {
	private AsyncTaskHelper() {}
	
	/**
	 * Executes the task on AsyncTask.THREAD_POOL_EXECUTOR so tasks run in parallel.
	 * Make sure any background operations in the async task can be run multiple times in parallel or bad things will happen.
	 * @return the Task that was passed in
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static <Params, Progress, Result, Task extends AsyncTask<Params, Progress, Result>> Task executeInParallel(
														final Task task, final Params... params) {
		// THREAD_POOL_EXECUTOR lets tasks overlap instead of queuing on the serial default of
		// execute(). executeOnExecutor needs API 11, hence the TargetApi.
		task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
		return task;
	}
}
