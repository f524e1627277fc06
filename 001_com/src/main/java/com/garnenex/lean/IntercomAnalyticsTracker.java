/*
 * Sends each event to Intercom through IntercomGateway, merging the event's own properties with
 * user and server properties read at send time. flush, startTimer and stopTimer are empty, so
 * timing and flushing reach only the other trackers in a composite.
 */
package com.garnenex.lean;

import com.garnenex.base.data.dao.FileKeyValueDao;
import com.garnenex.base.util.ErrorReporter2;
import com.garnenex.lean.data.model.Analytic;
import com.garnenex.lean.intercom.IntercomGateway;
import com.garnenex.setting.AppConfig;

import java.util.HashMap;
import java.util.Map;

public class IntercomAnalyticsTracker implements AnalyticsTracker {
  private FileKeyValueDao userInfo;
  private final String branding;

  public IntercomAnalyticsTracker(FileKeyValueDao userInfo, String branding) {
    this.userInfo = userInfo;
    this.branding = branding;
  }

  @Override
  public void track(Analytic analytic) {
    Map<String, Object> properties = new HashMap<>();
    if (analytic.properties != null && !analytic.properties.isEmpty()) {
      properties.putAll(analytic.properties);
    }
    // Common properties go in after the event's own, so on a shared key such as "Server" the
    // common value replaces the event's value.
    properties.putAll(buildCommonProperties());

    try {
      IntercomGateway.getInstance().logEventWithProperties(analytic.name, properties);
    } catch (IntercomGateway.UninitializedException e) {
      ErrorReporter2.getInstance().logException(e);
    }
  }

  private Map<String, Object> buildCommonProperties() {
    // Values are read from the key-value store on every event, so a changed login, tenant or
    // device id shows up on the next event without rebuilding the tracker.
    Map<String, Object> properties = new HashMap<>(4);
    properties.put("$email", userInfo.readValue("user_login_info_email"));
    properties.put("Tenant Id", userInfo.readValue("tenant_id"));
    properties.put("Server", AppConfig.getApiHost());
    properties.put("Device id", userInfo.readValue("device_id"));
    properties.put("Application branding", branding);
    return properties;
  }

  @Override
  public void flush() {

  }

  @Override
  public void startTimer(Analytic analytic) {

  }

  @Override
  public void stopTimer(Analytic analytic) {

  }
}
