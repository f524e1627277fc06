/*
 * Adapts AnalyticsTracker to MixpanelAPI, converting the event's property map into a JSONObject.
 */
package com.garnenex.lean;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.garnenex.lean.data.model.Analytic;

import org.json.JSONObject;

public class MixpanelAnalyticsTracker implements AnalyticsTracker {

  private MixpanelAPI mixpanel;

  public MixpanelAnalyticsTracker(MixpanelAPI mixpanel) {
    this.mixpanel = mixpanel;
  }

  @Override
  public void track(Analytic analytic) {
    JSONObject properties;
    // Null or empty properties still send an empty JSONObject, so Mixpanel never receives null
    // properties from track.
    if (analytic.properties == null || analytic.properties.isEmpty()) {
      properties = new JSONObject();
    } else {
      properties = new JSONObject(analytic.properties);
    }

    mixpanel.track(analytic.name, properties);
  }

  @Override
  public void flush() {
    mixpanel.flush();
  }

  @Override
  public void startTimer(Analytic analytic) {
    // timeEvent starts a clock under this event name. A later track with the same name sends the
    // elapsed time with the event.
    mixpanel.timeEvent(analytic.name);
  }

  @Override
  public void stopTimer(Analytic analytic) {
    // Tracking under the same name closes the timer started in startTimer. The event's properties
    // are not sent here.
    mixpanel.track(analytic.name);
  }
}
