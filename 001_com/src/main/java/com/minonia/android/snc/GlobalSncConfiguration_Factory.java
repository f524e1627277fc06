/*
 * Dagger factory that keeps providers for seven dependencies and, on each get, resolves every one
 * and builds a new GlobalSncConfiguration. No scope is recorded, so every call yields a separate
 * instance. ApiConfigManager comes through a DelegateFactory rather than a plain Provider, which
 * lets it be bound after this factory is created.
 */
package com.minonia.android.snc;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GlobalSncConfiguration_Factory implements Factory {
    public final DelegateFactory<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<AuthenticationStorage> authenticationStorageProvider;
    public final Provider<Client> clientProvider;
    public final Provider<FeatureManager> featureManagerProvider;
    public final Provider<Log> logProvider;
    public final Provider<Resources> resourcesProvider;
    public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

    /**
     * The parameter order differs from the argument order in get: the DelegateFactory comes first
     * and the Log provider second. Callers must follow this order, because every provider
     * parameter has the same raw type and a swap would compile and then fail only when a value is
     * cast.
     */
    public GlobalSncConfiguration_Factory(DelegateFactory delegateFactory, Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.logProvider = provider;
        this.apiConfigManagerProvider = delegateFactory;
        this.clientProvider = provider2;
        this.resourcesProvider = provider3;
        this.authenticationStorageProvider = provider4;
        this.requestHeaderBuilderProvider = provider5;
        this.featureManagerProvider = provider6;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Arguments reach the constructor in this order: log, ApiConfigManager, client, resources,
        // authentication storage, header builder, feature manager. Any provider that throws aborts
        // the build.
        return new GlobalSncConfiguration(this.logProvider.get(), this.apiConfigManagerProvider.get(), this.clientProvider.get(), this.resourcesProvider.get(), this.authenticationStorageProvider.get(), this.requestHeaderBuilderProvider.get(), this.featureManagerProvider.get());
    }
}
