/*
 * Creates MediaBackupAnalytics for Dagger; the empty ScopeMetadata marks this binding as unscoped.
 */
package com.bridato.syncdrive.android.model.analytics;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.analytics.api.AnalyticsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MediaBackupAnalytics_Factory implements Factory<MediaBackupAnalytics> {
    public final Provider<AnalyticsService> analyticsServiceProvider;

    public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

    public MediaBackupAnalytics_Factory(Provider<AnalyticsService> analyticsServiceProvider,
            Provider<PreferencesEndPoint> preferencesEndPointProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
        this.preferencesEndPointProvider = preferencesEndPointProvider;
    }

    @Override
    public final MediaBackupAnalytics get() {
        // The AnalyticsService provider itself is passed, leaving its resolution to
        // MediaBackupAnalytics. The PreferencesEndPoint, by contrast, is resolved here once per
        // get call.
        return new MediaBackupAnalytics(analyticsServiceProvider, preferencesEndPointProvider.get());
    }
}
