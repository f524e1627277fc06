/*
 * Factory that builds the PermissionChecker by taking a Context from the injected provider and
 * passing it to AppModule.provideStorage. The checker's context therefore comes from the graph,
 * not from the module's own field. Each get call asks the module again, and a null result is
 * rejected.
 */
package com.garnenex.base.di;

import android.content.Context;

import com.garnenex.permission.PermissionChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageFactory implements Factory<PermissionChecker> {
    private final AppModule module;

    private final Provider<Context> contextProvider;

    public StorageFactory(AppModule module, Provider<Context> contextProvider) {
        // These asserts are skipped unless assertions are enabled, and a null argument then fails
        // inside get.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public PermissionChecker get() {
        return
        Preconditions.checkNotNull(
            module.provideStorage(contextProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<PermissionChecker> create(
            AppModule module,
            Provider<Context> contextProvider
    ) {
        return new StorageFactory(module, contextProvider);
    }
}
