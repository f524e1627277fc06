/*
 * Builds a ScreenshotsIdentifier by resolving three providers on each get() call: the log, the API
 * configuration manager and the media-store helper. The constructor only stores the providers, so
 * nothing is resolved before get(). The singleton scope is recorded as metadata, and this class
 * does not cache the result.
 */
package com.minonia.android.features.screenshotsalbum;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ScreenshotsIdentifier_Factory implements Factory {
    /**
     * A Provider only gets its target after construction, so get() must not run before the
     * component has wired it.
     */
    public final Provider apiConfigManagerProvider;
    public final Provider logProvider;
    public final Provider mediaStoreHelperProvider;

    public ScreenshotsIdentifier_Factory(Provider apiConfigManagerProvider, Provider logProvider, Provider mediaStoreHelperProvider) {
        this.logProvider = logProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    }

    @Override
    public final Object get() {
        // The constructor arguments go in the order log, config manager, helper, which differs
        // from this factory's own parameter order. Each cast fails with ClassCastException if its
        // provider yields another type.
        return new ScreenshotsIdentifier((Log) this.logProvider.get(), (ApiConfigManager) this.apiConfigManagerProvider.get(), (DvtMediaStoreHelper) this.mediaStoreHelperProvider.get());
    }
}
