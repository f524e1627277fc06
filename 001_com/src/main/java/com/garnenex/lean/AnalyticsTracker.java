/*
 * Contract for event trackers: send a named event, time one between start and stop, and flush.
 */
package com.garnenex.lean;

import com.garnenex.lean.data.model.Analytic;

public interface AnalyticsTracker {

  void track(Analytic analytic);

  void flush();

  void startTimer(Analytic analytic);

  void stopTimer(Analytic analytic);
}
