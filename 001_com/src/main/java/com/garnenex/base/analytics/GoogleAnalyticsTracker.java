/*
 * Reports screen views and funnel events to Google Analytics through one Tracker, built at
 * construction from the configured analytics id. Screen hits carry the stored product id as custom
 * dimension 1. Events go under a fixed "funnel" category. Null or empty names are ignored.
 */
package com.garnenex.base.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.garnenex.common.util.StringUtils;
import com.garnenex.setting.AppConfig;

public class GoogleAnalyticsTracker implements ScreenTracker {

    public GoogleAnalyticsTracker(Context ctx) {
        context = ctx;
        String analyticsId = AppConfig.getAnalyticsId();
        tracker = GoogleAnalytics.getInstance(context).newTracker(analyticsId);
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        // Automatic activity tracking is off, so only explicit trackScreen calls record screens.
        tracker.enableAutoActivityTracking(false);
        tracker.setAnonymizeIp(false);
        tracker.setUseSecure(true);
    }

    @Override
    public void trackScreen(String screenName) {
        // A new store is built on each call, so the id read below includes any value saved since
        // this tracker was created.
        ProductIdStore productIdStore = new ProductIdStore(context);
        if (null != tracker && StringUtils.notEmpty(screenName)) {
            // Both values are set on the tracker itself, so later hits from this tracker also
            // carry them.
            tracker.set("title", screenName);
            tracker.setScreenName(screenName);
            // custom dimension 1 carries the product id
            tracker.send(new HitBuilders.ScreenViewBuilder()
                            .setCustomDimension(1, productIdStore.getProductId())
                            .build()
            );
        }
    }

    @Override
    public void trackEvent(String eventName) {
        if (null != tracker && StringUtils.notEmpty(eventName)) {
            // The category is always "funnel" and the action is the event name, with no label or
            // value.
            tracker.send(new HitBuilders.EventBuilder("funnel", eventName).build());
        }
    }

    private Context context;
    private Tracker tracker;
}
