package com.garnenex.base.util;

import java.sql.SQLException;

/**
 * <p>
 * A utility class for tracking and monitoring performance metrics.
 * </p>
 * <p>
 * Call <code>PerformanceTracker.startTimer()</code> to initialize the tracking process.
 * When you're ready to stop tracking, call <code>PerformanceTimer.stop()</code>
 * </p>
 * <p>
 * <b>This class does not record any timing data by default (no-op).</b>
 * </p>
 */
public class PerformanceTracker {

  /**
   * The default recorder discards every metric, so timers work without any recorder being set up.
   */
  private static final Recorder NO_OP_RECORDER = new Recorder() {
    @Override
    public void recordDuration(String key, long sessionId, long duration, boolean uiThread) throws SQLException {
    }
  };

  /**
   * Static and shared; each timer keeps the recorder it was built with, so replacing this affects
   * only timers created afterwards.
   */
  private static Recorder recorder = NO_OP_RECORDER;

  /**
   * Start running the timer.
   *
   * @param key The metric key.
   * @return the timer.
   */
  public static PerformanceTimer startTimer(String key) {
    return createTimer(recorder, key);
  }

  /**
   * Protected so subclasses can build timers with a recorder other than the shared one.
   */
  protected static PerformanceTimer createTimer(Recorder recorder, String key) {
    return new PerformanceTimer(recorder, key);
  }

  /**
   * The recorder that will persist the metrics data to storage.
   */
  public interface Recorder {

    /**
     * Records a metric.
     * @param key the metric key
     * @param sessionId the session id (start timestamp)
     * @param duration the duration of the session (in ms)
     * @param onMainThread the originating thread (main thread or not)
     * @throws SQLException if the metric could not be stored
     */
    public void recordDuration(String key, long sessionId, long duration, boolean onMainThread) throws SQLException;

  }
}
