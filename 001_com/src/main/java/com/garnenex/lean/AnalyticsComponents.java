/*
 * Builds the app's three analytics fan-outs once a Context is available: an event tracker, a
 * user-profile tracker and a screen tracker, each a composite that forwards every call to its
 * members. When enabled, Mixpanel and Intercom back the first two, and Google Analytics plus
 * Intercom back the screen tracker. One MixpanelAPI instance is shared by both Mixpanel trackers.
 */
package com.garnenex.lean;

import android.content.Context;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.garnenex.base.analytics.CompositeTracker;
import com.garnenex.base.analytics.GoogleAnalyticsTracker;
import com.garnenex.base.analytics.IntercomTracker;
import com.garnenex.base.analytics.ScreenTracker;
import com.garnenex.base.data.CoreDatabaseHelper;
import com.garnenex.setting.AppConfig;
import com.garvimex.android.R;

/**
 * Builds and holds the app's trackers. Every getter returns null until init has run, and calling
 * init again replaces all three trackers. With analytics disabled, each tracker sends nothing.
 */
public class AnalyticsComponents {
  private boolean enabled;
  private AnalyticsTracker analytics;
  private UserMetricsTracker userMetrics;
  private ScreenTracker chat;

  public AnalyticsComponents(boolean enabled) {
    this.enabled = enabled;
  }

  public void init(Context context) {
    // The disabled branch builds composites with no members, so the getters are non-null after
    // init and callers need no enabled check of their own.
    if (!enabled) {
      analytics = new CompositeAnalyticsTracker();
      userMetrics = new CompositeUserMetricsTracker();
      chat = new CompositeTracker();
      return;
    }
    MixpanelAPI mixpanel = MixpanelAPI.getInstance(context, AppConfig.getMixpanelApiKey());
    // The app name from resources is the branding value that the Intercom event tracker and the
    // Mixpanel user tracker attach to what they send.
    String branding = context.getString(R.string.app_name);
    analytics = new CompositeAnalyticsTracker(new MixpanelAnalyticsTracker(mixpanel),
        new IntercomAnalyticsTracker(CoreDatabaseHelper.getInstance(context.getApplicationContext())
            .getKeyValueDao(), branding));
    userMetrics = new CompositeUserMetricsTracker(new MixpanelUserMetricsTracker(mixpanel, branding),
        new IntercomUserMetricsTracker(context.getApplicationContext()));
    chat = new CompositeTracker(new GoogleAnalyticsTracker(context), new IntercomTracker());
  }

  public ScreenTracker getChat() {
    return chat;
  }

  public AnalyticsTracker getAnalytics() {
    return analytics;
  }

  public UserMetricsTracker getUserMetrics() {
    return userMetrics;
  }
}
