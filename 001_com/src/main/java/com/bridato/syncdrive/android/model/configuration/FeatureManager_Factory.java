/*
 * Dagger factory for FeatureManager. get resolves the ApiConfigManager on each call but hands over
 * the second provider itself, unresolved, so FeatureManager fetches that dependency whenever it
 * needs it.
 */
package com.bridato.syncdrive.android.model.configuration;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@ScopeMetadata(value="javax.inject.Singleton")
@DaggerGenerated
public final class FeatureManager_Factory
implements Factory {
    public final Provider apiConfigManagerProvider;
    public final Provider dependencyProvider;

    public FeatureManager_Factory(Provider delegateFactory, Provider provider) {
        this.apiConfigManagerProvider = delegateFactory;
        this.dependencyProvider = provider;
    }

    @Override
    public final Object get() {
        // The ApiConfigManager value comes from a raw provider through an unchecked cast.
        return new FeatureManager((ApiConfigManager)this.apiConfigManagerProvider.get(), this.dependencyProvider);
    }
}
