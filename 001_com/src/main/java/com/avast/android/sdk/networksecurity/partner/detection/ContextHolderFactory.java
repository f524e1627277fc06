/*
 * Dagger factory that produces a NetworkConfig from the Context its provider supplies.
 */
package com.avast.android.sdk.networksecurity.partner.detection;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ContextHolderFactory implements Factory {

    public final Provider contextProvider;

    public ContextHolderFactory(Provider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Builds a new NetworkConfig on every call because this factory keeps no instance; the
        // cast throws ClassCastException if the provider yields anything other than a Context.
        return new NetworkConfig((Context) contextProvider.get());
    }
}
