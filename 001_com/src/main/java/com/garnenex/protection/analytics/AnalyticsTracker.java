/*
 * Wraps the shared analytics tracker that LeanServices gives for the context at construction, and
 * sends a protection-item-tapped event whose WHICH property names the tapped item.
 */
package com.garnenex.protection.analytics;

import android.content.Context;

import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;

public class AnalyticsTracker {

    /**
     * Fully qualified because this class has the same simple name.
     */
    private com.garnenex.lean.AnalyticsTracker analytics;

    public AnalyticsTracker(Context context) {
        this.analytics = LeanServices.getAnalytics(context);
    }

    public void trackItemTapped(String which) {
        analytics.track(new Analytic.Builder().withEvent(Analytic.Event.PROTECTION_ITEM_TAPPED)
                .withProperty(Analytic.Property.WHICH, which)
                .build());
    }
}
