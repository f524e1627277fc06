/*
 * Dagger factory that constructs the NetworkManager from five providers, resolving each one when
 * get() runs. The three cache registries come from their concrete factories, each of which returns
 * a new, empty registry per call. The singleton scope is recorded only as metadata.
 */
package com.minonia.android.network;

import com.minonia.android.network.utils.NetworkLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class NetworkManager_Factory implements Factory {
    public final Provider networkBuildServicesProvider;
    public final OkHttpClientServices_Factory okHttpClientServicesProvider;
    public final RetrofitApiServices_Factory retrofitApiServicesProvider;
    public final RetrofitServices_Factory retrofitServicesProvider;
    public final Provider loggerProvider;

    /**
     * The parameters are the logger, build services, then the client, Retrofit and API registries;
     * get() passes them to NetworkManager in the same order and casts each to its type.
     */
    public NetworkManager_Factory(Provider loggerProvider, Provider networkBuildServices, OkHttpClientServices_Factory okHttpClientServices, RetrofitServices_Factory retrofitServices, RetrofitApiServices_Factory retrofitApiServices) {
        this.loggerProvider = loggerProvider;
        this.networkBuildServicesProvider = networkBuildServices;
        this.okHttpClientServicesProvider = okHttpClientServices;
        this.retrofitServicesProvider = retrofitServices;
        this.retrofitApiServicesProvider = retrofitApiServices;
    }

    @Override
    public final Object get() {
        return new NetworkManager((NetworkLogger) this.loggerProvider.get(), (NetworkBuildServices) this.networkBuildServicesProvider.get(), (OkHttpClientServices) this.okHttpClientServicesProvider.get(), (RetrofitServices) this.retrofitServicesProvider.get(), (RetrofitApiServices) this.retrofitApiServicesProvider.get());
    }
}
