package com.garnenex.alert.analytics;

import android.content.Context;

import com.garnenex.lean.AnalyticsTracker;
import com.garnenex.lean.LeanServices;
import com.garnenex.lean.data.model.Analytic;
import com.garvimex.alerts.Alert;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks what the user does on the alerts overlay: how long it was shown, with which alerts left
 * when it closed, and the actions tapped on each alert.
 */
public class AlertAnalytics {
    private final AnalyticsTracker analytics;

    public AlertAnalytics(Context context) {
        this(LeanServices.getAnalytics(context));
    }

    public AlertAnalytics(AnalyticsTracker analytics) {
        this.analytics = analytics;
    }

    /** Starts timing the screen; the time is sent with the closed event. */
    public void trackAlertsScreenShown() {
        analytics.startTimer(screenClosed().build());
    }

    public void trackAlertsScreenClosed(List<Alert> alerts) {
        List<String> codes = new ArrayList<>();
        for (Alert alert : alerts) {
            codes.add(String.valueOf(alert.getCode()));
        }
        analytics.track(screenClosed().withProperty(Analytic.Property.ALERTS, codes).build());
    }

    public void trackPrimaryAction(String alert, String action) {
        trackAction(Analytic.Event.PRIMARY_ALERT_ACTION_TAPPED, alert, action);
    }

    public void trackMoreAction(String alert, String action) {
        trackAction(Analytic.Event.MORE_ALERT_ACTION_TAPPED, alert, action);
    }

    public void trackSecondaryAction(String alert, String action) {
        trackAction(Analytic.Event.SECONDARY_ALERT_ACTION_TAPPED, alert, action);
    }

    private Analytic.Builder screenClosed() {
        return new Analytic.Builder().withEvent(Analytic.Event.ALERTS_SCREEN_CLOSED);
    }

    private void trackAction(Analytic.Event event, String alert, String action) {
        analytics.track(new Analytic.Builder()
                .withEvent(event)
                .withProperty(Analytic.Property.ALERT, alert)
                .withProperty(Analytic.Property.ACTION, action)
                .build());
    }
}
