/*
 * Provides the StoriesAnalytics contract as an injectable singleton built from an AnalyticsService
 * and a named SDK-name string.
 */
package com.bridato.syncdrive.android.model.stories;

import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.stories.api.StoriesAnalytics;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

@Singleton
public class StoriesAnalyticsImpl implements StoriesAnalytics {

    /**
     * The name string is bound under the qualifier event_attribute_stories_sdk_name.
     */
    @Inject
    public StoriesAnalyticsImpl(final AnalyticsService analyticsService,
                                @Named("event_attribute_stories_sdk_name") final String sdkName) {

    }

}
