/*
 * Dagger factory for the Gson instance that ModelLibraryModule.providesGson supplies, with no
 * dependencies.
 */
package com.minonia.android.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModelLibraryModule_ProvidesGsonFactory implements Factory {
    public final ModelLibraryModule module;

    public ModelLibraryModule_ProvidesGsonFactory(ModelLibraryModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // The module is called on every get, so any sharing is up to the module or the binding's
        // scope.
        Gson providesGson = this.module.providesGson();
        Preconditions.checkNotNull(providesGson, "Cannot return null from a non-@Nullable @Provides method");
        return providesGson;
    }
}
