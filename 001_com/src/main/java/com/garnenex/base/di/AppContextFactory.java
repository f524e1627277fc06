/*
 * Factory that supplies the application Context by asking AppModule again on every get call. A
 * null result is rejected with a NullPointerException that carries the provider message.
 */
package com.garnenex.base.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppContextFactory implements Factory<Context> {
    private final AppModule module;

    public AppContextFactory(AppModule module) {
        // The assert runs only when assertions are enabled; otherwise a null module fails later,
        // on the first get call.
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(
            module.provideContext(),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<Context> create(AppModule module) {
        return new AppContextFactory(module);
    }
}
