/*
 * Dagger factory that produces the value of CloudSdkModule.provideNabVoxOkhttp$cloud_sdk_release
 * from eight resolved dependencies: NetworkManager, ApiConfigManager,
 * ATPAuthenticationManagerImpl, HttpLoggingInterceptor, NetworkLoggerImpl, SslEventHandlerImpl, an
 * okhttp3 Cache and NetworkConfigFactory. Its inputs mirror the ATP OkHttp factory's, except that
 * it takes an ATPAuthenticationManagerImpl in place of a TokenProvider and adds a Cache. Providers
 * are stored at construction and read only inside get(), and the module result must be non-null.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.auth.atp.ATPAuthenticationManagerImpl;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.sncConfiguration.SslEventHandlerImpl;
import com.bridato.syncdrive.android.model.util.NetworkConfigFactory;
import com.bridato.syncdrive.android.model.util.sync.NetworkLoggerImpl;
import com.minonia.networkmanager.NetworkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.logging.HttpLoggingInterceptor;

public final class CloudSdkModule_ProvideNabVoxOkhttp$cloud_sdk_releaseFactory implements Factory {
    /**
     * Held directly and shared across calls, so any module state persists between get()
     * invocations.
     */
    public final CloudSdkModule module;

    public final Provider<NetworkManager> networkManager;

    public final Provider<ApiConfigManager> apiConfigManager;

    public final Provider<ATPAuthenticationManagerImpl> atpAuthenticationManager;

    public final Provider<HttpLoggingInterceptor> httpLoggingInterceptor;

    public final Provider<NetworkLoggerImpl> networkLoggerImpl;

    public final Provider<SslEventHandlerImpl> sslEventHandlerImpl;

    public final Provider<Cache> cache;

    public final Provider<NetworkConfigFactory> networkConfigFactory;

    public CloudSdkModule_ProvideNabVoxOkhttp$cloud_sdk_releaseFactory(CloudSdkModule module,
            Provider<NetworkManager> networkManager, Provider<ApiConfigManager> apiConfigManager,
            Provider<ATPAuthenticationManagerImpl> atpAuthenticationManager,
            Provider<HttpLoggingInterceptor> httpLoggingInterceptor,
            Provider<NetworkLoggerImpl> networkLoggerImpl,
            Provider<SslEventHandlerImpl> sslEventHandlerImpl, Provider<Cache> cache,
            Provider<NetworkConfigFactory> networkConfigFactory) {this.module = module;
        this.networkManager = networkManager;
        this.apiConfigManager = apiConfigManager;
        this.atpAuthenticationManager = atpAuthenticationManager;
        this.httpLoggingInterceptor = httpLoggingInterceptor;
        this.networkLoggerImpl = networkLoggerImpl;
        this.sslEventHandlerImpl = sslEventHandlerImpl;
        this.cache = cache;
        this.networkConfigFactory = networkConfigFactory;
    }

    @Override
    public Object get() {
        // Each call resolves all eight providers first, then calls the module; if the module
        // returns null, Preconditions.checkNotNull throws instead of returning.
        return Preconditions.checkNotNull(this.module.provideNabVoxOkhttp$cloud_sdk_release(this.networkManager.get(), this.apiConfigManager.get(), this.atpAuthenticationManager.get(), this.httpLoggingInterceptor.get(), this.networkLoggerImpl.get(), this.sslEventHandlerImpl.get(), this.cache.get(), this.networkConfigFactory.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
