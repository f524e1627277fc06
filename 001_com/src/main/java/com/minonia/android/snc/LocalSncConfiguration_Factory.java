/*
 * Dagger factory that holds six providers and builds a new LocalSncConfiguration on every get. It
 * takes the same inputs as the global factory except FeatureManager. ApiConfigManager arrives
 * through a DelegateFactory so it can be bound late.
 */
package com.minonia.android.snc;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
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
public final class LocalSncConfiguration_Factory implements Factory {
    public final DelegateFactory<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<AuthenticationStorage> authenticationStorageProvider;
    public final Provider<Client> clientProvider;
    public final Provider<Log> logProvider;
    public final Provider<Resources> resourcesProvider;
    public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

    /**
     * Unlike the global factory, the Log provider comes first here and the DelegateFactory second;
     * the remaining raw Provider parameters must match the field order, or a wrong value is only
     * noticed at get time.
     */
    public LocalSncConfiguration_Factory(Provider provider, DelegateFactory delegateFactory, Provider provider2, Provider provider3, Provider provider4, Provider provider5) {
        this.logProvider = provider;
        this.apiConfigManagerProvider = delegateFactory;
        this.clientProvider = provider2;
        this.resourcesProvider = provider3;
        this.authenticationStorageProvider = provider4;
        this.requestHeaderBuilderProvider = provider5;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // Nothing is cached, and each call asks all six providers again.
        return new LocalSncConfiguration(this.logProvider.get(), this.apiConfigManagerProvider.get(), this.clientProvider.get(), this.resourcesProvider.get(), this.authenticationStorageProvider.get(), this.requestHeaderBuilderProvider.get());
    }
}
