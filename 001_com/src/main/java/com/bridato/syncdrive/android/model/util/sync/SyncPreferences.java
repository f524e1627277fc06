/*
 * Groups one preferences endpoint and one backup analytics object into a single injected
 * singleton, so sync code can receive both together; the class has no behaviour of its own.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Groups the preferences used by sync.
 */
@Singleton
public class SyncPreferences {

    @Inject
    public SyncPreferences(PreferencesEndPoint preferencesEndPoint, AnalyticsBackup analyticsBackup) {
        this.preferencesEndPoint = preferencesEndPoint;
        this.analyticsBackup = analyticsBackup;
    }

    public final PreferencesEndPoint preferencesEndPoint;
    public final AnalyticsBackup analyticsBackup;
}
