/*
 * Forwards each UserMetricsTracker call to every tracker in a fixed array, in constructor order,
 * letting callers update several profile backends through one object.
 */
package com.garnenex.lean;

import android.support.annotation.NonNull;

import com.garnenex.base.data.model.DeviceMetadata;

public class CompositeUserMetricsTracker implements UserMetricsTracker {

  private UserMetricsTracker[] trackers;

  public CompositeUserMetricsTracker(@NonNull UserMetricsTracker... trackers) {
    // With no arguments the array is empty and every method is a no-op. A member that throws stops
    // the loop, and the trackers after it do not receive that call.
    this.trackers = trackers;
  }

  @Override
  public void identify(DeviceMetadata metadata, String branding) {
    for (UserMetricsTracker tracker : trackers) {
      tracker.identify(metadata, branding);
    }
  }

  @Override
  public void updateProfile(DeviceMetadata metadata, String branding) {
    for (UserMetricsTracker tracker : trackers) {
      tracker.updateProfile(metadata, branding);
    }
  }

  @Override
  public void setAttribute(String name, Object value) {
    for (UserMetricsTracker tracker : trackers) {
      tracker.setAttribute(name, value);
    }
  }
}
