/*
 * Lets Dagger build a LoadRequestCallFactory from three providers, creating a new factory on every
 * get().
 */
package com.bridato.syncdrive.android.model.thumbnails;

import com.bridato.syncdrive.android.model.gui.description.local.LocalThumbnailsFactory;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoadRequestCallFactory_Factory implements Factory<LoadRequestCallFactory> {
    public final Provider<LocalThumbnailsFactory> localThumbnailsFactoryProvider;
    public final Provider<Log> logProvider;
    public final Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider;

    public LoadRequestCallFactory_Factory(Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider, Provider<LocalThumbnailsFactory> localThumbnailsFactoryProvider, Provider<Log> logProvider) {
        this.threadUtilsProvider = threadUtilsProvider;
        this.localThumbnailsFactoryProvider = localThumbnailsFactoryProvider;
        this.logProvider = logProvider;
    }

    @Override
    public LoadRequestCallFactory get() {
        // Passes the providers themselves, not resolved instances, so dependencies are resolved
        // later in each create call.
        return new LoadRequestCallFactory(this.threadUtilsProvider, this.localThumbnailsFactoryProvider, this.logProvider);
    }
}
