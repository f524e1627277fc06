/*
 * Runs a Task's onStart at most once and lets any thread stop it, running each stop callback after
 * onStart returns, or at once if the task is idle or done. The flags are read and set under the
 * instance lock, while task hooks and callbacks run outside it.
 */
package com.mivilin.rescuesdk.internal.util;

import java.util.ArrayList;
import java.util.List;

public class StoppableTaskRunner implements Runnable {

	public interface Task {
		void onStart();
		void onStop();
	}

	private List<Runnable> callbacks = new ArrayList<>();
	private boolean stopRequested;
	private boolean finished;
	private boolean running;
	private final Task task;

	public StoppableTaskRunner(Task task) {
		this.task = task;
	}

	public synchronized void addCallback(Runnable callback) {
		callbacks.add(callback);
	}

	public final void stop() {
		stopAndRun(null);
	}

	/**
	 * Only the first stop request calls onStop. While onStart is still in flight, the callback is
	 * left in the list for run() to execute.
	 */
	public final void stopAndRun(Runnable callback) {

		boolean wasStopRequested;
		boolean wasRunning;
		boolean wasFinished;

		synchronized (this) {

			wasStopRequested = stopRequested;
			wasRunning = running;
			wasFinished = finished;
			stopRequested = true;

			if (callback != null) {
				callbacks.add(callback);
			}
		}

		if (!wasStopRequested) {
			task.onStop();
		}

		if (!wasRunning || wasFinished) {
			if (callback != null) {
				callback.run();
			}
		}
	}

	@Override
	public void run() {

		synchronized (this) {

			if (stopRequested) {
				return;
			}

			if (running) {
				return;
			}

			running = true;
		}

		task.onStart();

		List<Runnable> pendingCallbacks = new ArrayList<>();
		synchronized (this) {
			finished = true;
			pendingCallbacks.addAll(callbacks);
		}

		// now run all pending callbacks outside the internal lock
		for (Runnable callback : pendingCallbacks) {
			callback.run();
		}
	}

}
