/*
 * Gives any Context static access to the analytics trackers held by the application object.
 * initAnalytics has to run first, because AnalyticsComponents keeps its trackers null until init.
 */
package com.garnenex.lean;

import android.content.Context;

import com.garnenex.GarneNexApplication;
import com.garnenex.base.analytics.ScreenTracker;

public class LeanServices {

  public static AnalyticsTracker getAnalytics(Context context) {
    return getApplication(context).getAnalytics().getAnalytics();
  }

  public static ScreenTracker getChat(Context context) {
    return getApplication(context).getAnalytics().getChat();
  }

  public static UserMetricsTracker getUserMetrics(Context context) {
    return getApplication(context).getAnalytics().getUserMetrics();
  }

  /**
   * Throws ClassCastException if the application context is not a GarneNexApplication.
   */
  public static GarneNexApplication getApplication(
      Context context) {
    return (GarneNexApplication) context.getApplicationContext();
  }

  public static void initAnalytics(Context context) {
    // Passes the caller's context straight to init, which itself takes the application context
    // where it needs one.
    getApplication(context).getAnalytics().init(context);
  }
}
