/*
 * Measures one timed session. The constructor captures a start time and whether it runs on the
 * main thread, and stop hands the key, start time, elapsed milliseconds and thread flag to the
 * PerformanceTracker.Recorder it was given. A timer records at most once, so later stop calls do
 * nothing.
 */
package com.garnenex.base.util;

import android.os.Looper;

import java.sql.SQLException;

/**
 * Tracks the start and end times of a Timing session.
 */
public class PerformanceTimer {

  private final PerformanceTracker.Recorder recorder;
  private final long startTime;
  private boolean onMainThread;
  private final String metricKey;
  private boolean finished = false;

  protected PerformanceTimer(PerformanceTracker.Recorder recorder, String key, long startTime, boolean uiThread) {
    this.recorder = recorder;
    this.metricKey = key;
    this.startTime = startTime;
    this.onMainThread = uiThread;
  }

  protected PerformanceTimer(PerformanceTracker.Recorder recorder, String key) {
    this(recorder, key, System.currentTimeMillis());
  }

  protected PerformanceTimer(PerformanceTracker.Recorder recorder, String key, long startTime) {
    // The thread flag is taken where the timer is created, not where it is stopped.
    this(recorder, key, startTime, Looper.myLooper() == Looper.getMainLooper());
  }

  public void stop() {
    stop(System.currentTimeMillis());
  }

  /**
   * Stops the metrics timer.
   */
  public void stop(long endTime) {
    if (!finished) {
      try {
        // A start of 1000 and an end of 1250 record a duration of 250; the start time is also
        // passed as the session id.
        long duration = (endTime - startTime);
        try {
          recorder.recordDuration(metricKey, startTime, duration, onMainThread);
        } catch (SQLException e) {
          ErrorReporter2.getInstance().logError(
            "Error recording performance metric (Key: " + metricKey + ", Duration: " + duration + ")", e);
        }
      } finally {
        // Because finished is set in finally, a recorder that throws something other than
        // SQLException still leaves the timer marked done.
        finished = true;
      }
    }
  }
}
