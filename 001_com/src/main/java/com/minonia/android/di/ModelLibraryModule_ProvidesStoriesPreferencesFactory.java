/*
 * Dagger factory that binds the StoriesPreferences interface to StoriesPreferencesImpl through
 * ModelLibraryModule.providesStoriesPreferences.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.stories.StoriesPreferencesImpl;
import com.minonia.android.stories.api.StoriesPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelLibraryModule_ProvidesStoriesPreferencesFactory implements Factory {
    public final Provider<StoriesPreferencesImpl> storiesPreferencesImplProvider;
    public final ModelLibraryModule module;

    public ModelLibraryModule_ProvidesStoriesPreferencesFactory(ModelLibraryModule module, Provider<StoriesPreferencesImpl> storiesPreferencesImplProvider) {
        this.module = module;
        this.storiesPreferencesImplProvider = storiesPreferencesImplProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // The implementation is resolved on each call and handed to the module, which returns what
        // consumers receive under the interface type.
        StoriesPreferences providesStoriesPreferences = this.module.providesStoriesPreferences(this.storiesPreferencesImplProvider.get());
        // A null from the module throws NullPointerException with this message instead of being
        // returned.
        Preconditions.checkNotNull(providesStoriesPreferences, "Cannot return null from a non-@Nullable @Provides method");
        return providesStoriesPreferences;
    }
}
