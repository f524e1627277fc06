/*
 * Fans each AnalyticsTracker call out to a fixed array of trackers, in the order they were passed,
 * so one object stands in for several backends.
 */
package com.garnenex.lean;

import android.support.annotation.NonNull;

import com.garnenex.lean.data.model.Analytic;

public class CompositeAnalyticsTracker implements AnalyticsTracker {

  private AnalyticsTracker[] trackers;

  public CompositeAnalyticsTracker(@NonNull AnalyticsTracker... trackers) {
    // The varargs array is kept as given, and zero arguments give a tracker that does nothing. An
    // exception from one member ends the loop, so later members miss that call.
    this.trackers = trackers;
  }

  @Override
  public void track(Analytic analytic) {
    for (AnalyticsTracker tracker : trackers) {
      tracker.track(analytic);
    }
  }

  @Override
  public void flush() {
    for (AnalyticsTracker tracker : trackers) {
      tracker.flush();
    }
  }

  @Override
  public void startTimer(Analytic analytic) {
    for (AnalyticsTracker tracker : trackers) {
      tracker.startTimer(analytic);
    }
  }

  @Override
  public void stopTimer(Analytic analytic) {
    for (AnalyticsTracker tracker : trackers) {
      tracker.stopTimer(analytic);
    }
  }
}
