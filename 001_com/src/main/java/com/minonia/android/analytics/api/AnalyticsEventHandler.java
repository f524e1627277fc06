/*
 * Callback contract with two no-argument notifications: analytics start and stop.
 */
package com.minonia.android.analytics.api;

public interface AnalyticsEventHandler {

    void onAnalyticsStart();

    void onAnalyticsStop();
}
