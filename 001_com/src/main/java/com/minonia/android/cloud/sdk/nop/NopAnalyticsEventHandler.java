/*
 * AnalyticsEventHandler that ignores both start and stop callbacks, so calls in any order or
 * number have no effect.
 */
package com.minonia.android.cloud.sdk.nop;

import com.minonia.android.analytics.api.AnalyticsEventHandler;

import javax.inject.Inject;

public final class NopAnalyticsEventHandler implements AnalyticsEventHandler {

    @Inject
    public NopAnalyticsEventHandler() {}

    @Override
    public void onAnalyticsStart() {}

    @Override
    public void onAnalyticsStop() {}
}
