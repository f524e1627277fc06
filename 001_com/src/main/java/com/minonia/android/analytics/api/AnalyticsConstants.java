package com.minonia.android.analytics.api;

import com.minonia.android.analytics.api.filter.AnalyticsEventConstants;
import com.minonia.android.analytics.api.filter.AnalyticsScreenConstants;

/**
 * All analytics constants required in the app
 */

public interface AnalyticsConstants extends AnalyticsScreenConstants,
        AnalyticsEventConstants {
}
