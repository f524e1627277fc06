/*
 * Dagger factory that binds StoriesManager. It takes a StoriesManagerImpl from its provider,
 * passes it to the module's provideStoriesManager method and returns the result.
 */
package com.minonia.android.stories.nop;

import com.minonia.android.stories.api.StoriesManager;

import java.util.Objects;

import javax.inject.Provider;

public final class NopStoriesLibraryModule_ProvideStoriesManagerFactory implements Provider {

    public final NopStoriesLibraryModule module;
    public final Provider<StoriesManagerImpl> storiesManagerImplProvider;

    public NopStoriesLibraryModule_ProvideStoriesManagerFactory(NopStoriesLibraryModule module, Provider<StoriesManagerImpl> storiesManagerImplProvider) {
        this.module = module;
        this.storiesManagerImplProvider = storiesManagerImplProvider;
    }

    @Override
    public Object get() {
        StoriesManager manager = module.provideStoriesManager(storiesManagerImplProvider.get());
        // A null from the module fails here with a NullPointerException instead of being handed on
        // to consumers.
        Objects.requireNonNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }
}
