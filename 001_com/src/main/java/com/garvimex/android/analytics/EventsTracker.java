package com.garvimex.android.analytics;

import com.garvimex.android.analytics.model.Analytic;

/**
 * One destination for analytics events. Intercom only takes events through trackIntercomEvent.
 */
public interface EventsTracker {
    void track(Analytic analytic);

    void trackIntercomEvent(Analytic analytic);
}
