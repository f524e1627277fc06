/*
 * Dagger factory that supplies the OkHttpClient built by ModelLibraryModule.provideTestPingOkHttp.
 * The constructor only stores the module and seven providers and resolves nothing. Each get call
 * asks every provider for a value at that moment, passes the seven values to the module method and
 * rejects a null result. The providers' own scoping decides whether each call returns shared
 * instances or new ones.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.auth.DummyTokenProvider;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.sncConfiguration.SslEventHandlerImpl;
import com.bridato.syncdrive.android.model.util.NetworkConfigFactory;
import com.bridato.syncdrive.android.model.util.sync.NetworkLoggerImpl;
import com.minonia.networkmanager.NetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ModelLibraryModule_ProvideTestPingOkHttpFactory implements Factory {
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<DummyTokenProvider> dummyTokenProvider;
    public final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
    public final Provider<NetworkConfigFactory> networkConfigFactoryProvider;
    public final Provider<NetworkLoggerImpl> networkLoggerProvider;
    public final Provider<NetworkManager> networkManagerProvider;
    /**
     * The module instance owns the building logic, and this factory only forwards resolved
     * dependencies to it.
     */
    public final ModelLibraryModule module;
    public final Provider<SslEventHandlerImpl> sslEventHandlerProvider;

    /**
     * The parameter order is the order in which the caller must pass the providers. It differs
     * from the field order, so both must be kept in step when a dependency is added.
     */
    public ModelLibraryModule_ProvideTestPingOkHttpFactory(ModelLibraryModule module, Provider<NetworkManager> networkManagerProvider, Provider<ApiConfigManager> apiConfigManagerProvider, Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider, Provider<NetworkLoggerImpl> networkLoggerProvider, Provider<DummyTokenProvider> dummyTokenProvider, Provider<SslEventHandlerImpl> sslEventHandlerProvider, Provider<NetworkConfigFactory> networkConfigFactoryProvider) {
        this.module = module;
        this.networkManagerProvider = networkManagerProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
        this.networkLoggerProvider = networkLoggerProvider;
        this.dummyTokenProvider = dummyTokenProvider;
        this.sslEventHandlerProvider = sslEventHandlerProvider;
        this.networkConfigFactoryProvider = networkConfigFactoryProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        ModelLibraryModule modelLibraryModule = this.module;
        // The values are resolved at call time, not at construction, so a provider that fails only
        // fails when a client is requested.
        NetworkManager networkManager = this.networkManagerProvider.get();
        ApiConfigManager apiConfigManager = this.apiConfigManagerProvider.get();
        HttpLoggingInterceptor httpLoggingInterceptor = this.httpLoggingInterceptorProvider.get();
        NetworkLoggerImpl networkLoggerImpl = this.networkLoggerProvider.get();
        // Java evaluates the arguments left to right, so the token provider, the SSL event handler
        // and the network config factory are resolved after the four locals above.
        OkHttpClient provideTestPingOkHttp = modelLibraryModule.provideTestPingOkHttp(networkManager, apiConfigManager, httpLoggingInterceptor, networkLoggerImpl, this.dummyTokenProvider.get(), this.sslEventHandlerProvider.get(), this.networkConfigFactoryProvider.get());
        // If the module returns null, Dagger's check throws NullPointerException with this
        // message, so get never hands out null.
        Preconditions.checkNotNull(provideTestPingOkHttp, "Cannot return null from a non-@Nullable @Provides method");
        return provideTestPingOkHttp;
    }
}
