/*
 * Executor that posts each runnable to the main looper's queue, so it runs later on the UI thread.
 */
package com.mivilin.rescuesdk.internal.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class UiThreadExecutor implements Executor {

	private Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void execute(Runnable runnable) {
		handler.post(runnable);
	}

}
