/*
 * Builds SyncPreferences for Dagger: the constructor only stores two providers, and each get()
 * call resolves both and passes them to a new SyncPreferences.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The Singleton scope is recorded only as metadata; get() itself returns a new instance on every
 * call, so single-instance behaviour has to come from whoever wraps this factory.
 */
@ScopeMetadata("javax.inject.Singleton") @QualifierMetadata
@DaggerGenerated
public final class SyncPreferences_Factory implements Factory<SyncPreferences> {
    public final Provider<PreferencesEndPoint> preferencesEndPointProvider;
    public final Provider<AnalyticsBackup> analyticsBackupProvider;

    public SyncPreferences_Factory(Provider<PreferencesEndPoint> preferencesEndPointProvider, 
                                   Provider<AnalyticsBackup> analyticsBackupProvider) {
        this.preferencesEndPointProvider = preferencesEndPointProvider;
        this.analyticsBackupProvider = analyticsBackupProvider;
    }

    @Override
    public SyncPreferences get() {
        return new SyncPreferences(preferencesEndPointProvider.get(),analyticsBackupProvider.get());
    }
}
