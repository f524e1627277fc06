/*
 * Dagger factory that creates a ToastFactory from the Context its provider returns; the provider
 * is asked again on every get call, and each call yields a new ToastFactory despite the recorded
 * singleton scope.
 */
package com.minonia.mockable.android.widget;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ToastFactory_Factory implements Factory<ToastFactory> {
    public final Provider<Context> contextProvider;

    public ToastFactory_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public ToastFactory get() {
        return new ToastFactory(contextProvider.get());
    }
}
