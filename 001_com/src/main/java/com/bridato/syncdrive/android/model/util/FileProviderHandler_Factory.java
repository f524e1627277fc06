/*
 * Dagger provider that, on each get(), resolves Build, UriUtils and Context from their providers
 * in that order and passes them to a new FileProviderHandler. Nothing is cached, so every call
 * yields a fresh handler.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.mockable.android.net.UriUtils;
import com.minonia.mockable.android.os.Build;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class FileProviderHandler_Factory implements Provider {
    public final Provider<Build> buildProvider;
    public final Provider<Context> contextProvider;
    public final Provider<UriUtils> uriUtilsProvider;

    public FileProviderHandler_Factory(Provider<Build> provider, Provider<UriUtils> provider2, Provider<Context> provider3) {
        this.buildProvider = provider;
        this.uriUtilsProvider = provider2;
        this.contextProvider = provider3;
    }

    @Override
    public Object get() {
        return new FileProviderHandler(this.buildProvider.get(), this.uriUtilsProvider.get(), this.contextProvider.get());
    }
}
