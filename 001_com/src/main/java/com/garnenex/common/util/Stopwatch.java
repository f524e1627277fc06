/*
 * Times one interval at a time: start, then stop, then read the result with getElapsedTime.
 * Starting again needs reset first, and calls out of that order throw IllegalStateException. All
 * readings come from currentNanos, so a subclass can override it to supply controlled times.
 */
package com.garnenex.common.util;

/**
 * Measures elapsed time in nanoseconds.
 */
public class Stopwatch {

	private Long startTime;
	private ElapsedTime elapsedTime;
	protected boolean running = false;

	public Stopwatch() {
	}

	public synchronized void start() {
		if (running) {
			throw new IllegalStateException("Stopwatch already running");
		}
		// A finished measurement blocks a new start until reset clears it.
		if (elapsedTime != null) {
			throw new IllegalStateException("Stopwatch needs to be reset before starting");
		}
		startTime = currentNanos();
		running = true;
	}

	public synchronized void stop() {
		if (!running) {
			throw new IllegalStateException("Stopwatch not running");
		}
		elapsedTime = new ElapsedTime(currentNanos() - startTime);
		running = false;
	}

	public synchronized void reset() {
		running = false;
		startTime = null;
		elapsedTime = null;
	}

	public boolean isRunning() {
		return running;
	}

	public ElapsedTime getElapsedTime() {
		if (elapsedTime != null) {
			return elapsedTime;
		} else if (running) {
			throw new IllegalStateException("Stopwatch still running");
		} else {
			throw new IllegalStateException("Stopwatch never started");
		}
	}

	protected long currentNanos() {
		return System.nanoTime();
	}
}
