/*
 * Dagger factory that builds LocalDescriptionChecker from a SyncServiceChecker provider and an
 * updater provider. Its scope metadata is empty, so each request gets a new checker.
 */
package com.bridato.syncdrive.android.model.gui.description.local;

import com.bridato.syncdrive.android.model.util.sync.SyncServiceChecker;
import com.bridato.syncdrive.android.model.util.sync.SyncServiceChecker_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
        "unchecked",
})
public final class LocalDescriptionChecker_Factory implements Factory<LocalDescriptionChecker> {
    public final Provider<SyncServiceChecker> syncServiceCheckerProvider;

    public final Provider<LocalDescriptionChecker.LocalContentsInfoUpdater> updaterProvider;

    public LocalDescriptionChecker_Factory(Provider<SyncServiceChecker> syncServiceCheckerProvider,
            Provider<LocalDescriptionChecker.LocalContentsInfoUpdater> updaterProvider) {
        this.syncServiceCheckerProvider = syncServiceCheckerProvider;
        this.updaterProvider = updaterProvider;
    }

    @Override
    public final LocalDescriptionChecker get() {
        // Each call asks both providers afresh, so the checker receives whatever instances their
        // own bindings yield at that moment.
        return new LocalDescriptionChecker((SyncServiceChecker) syncServiceCheckerProvider.get(), updaterProvider.get());
    }
}
