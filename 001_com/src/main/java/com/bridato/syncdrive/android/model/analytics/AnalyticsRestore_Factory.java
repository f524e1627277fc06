/*
 * Creates AnalyticsRestore for Dagger by resolving the AnalyticsService provider on each get call
 * and passing the result to the constructor, so every call yields a new instance.
 */
package com.bridato.syncdrive.android.model.analytics;

import com.minonia.android.analytics.api.AnalyticsService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsRestore_Factory implements Factory<AnalyticsRestore> {
    public final Provider<AnalyticsService> analyticsServiceProvider;

    public AnalyticsRestore_Factory(Provider<AnalyticsService> analyticsServiceProvider) {
        this.analyticsServiceProvider = analyticsServiceProvider;
    }

    @Override
    public final AnalyticsRestore get() {
        return new AnalyticsRestore(analyticsServiceProvider.get());
    }
}
