/*
 * Dagger factory that delegates to CloudSdkModule.provideAtpOkhttp$cloud_sdk_release, passing it
 * the resolved NetworkManager, ApiConfigManager, TokenProvider, HttpLoggingInterceptor,
 * NetworkLoggerImpl, SslEventHandlerImpl and NetworkConfigFactory. The module instance is held
 * directly rather than behind a provider, so every get() call routes through that same module
 * object. The module's result is checked with Preconditions.checkNotNull, so a null return
 * surfaces as an exception carrying the fixed message instead of reaching callers.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.sncConfiguration.SslEventHandlerImpl;
import com.bridato.syncdrive.android.model.util.NetworkConfigFactory;
import com.bridato.syncdrive.android.model.util.sync.NetworkLoggerImpl;
import com.minonia.networkmanager.NetworkManager;
import com.minonia.networkmanager.interfaces.TokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.logging.HttpLoggingInterceptor;

public final class CloudSdkModule_ProvideAtpOkhttp$cloud_sdk_releaseFactory implements Factory {
    /**
     * Passed in at construction and reused; it is not re-created per call.
     */
    public final CloudSdkModule module;

    public final Provider<NetworkManager> networkManager;

    public final Provider<ApiConfigManager> apiConfigManager;

    public final Provider<TokenProvider> tokenProvider;

    public final Provider<HttpLoggingInterceptor> httpLoggingInterceptor;

    public final Provider<NetworkLoggerImpl> networkLoggerImpl;

    public final Provider<SslEventHandlerImpl> sslEventHandlerImpl;

    public final Provider<NetworkConfigFactory> networkConfigFactory;

    public CloudSdkModule_ProvideAtpOkhttp$cloud_sdk_releaseFactory(CloudSdkModule module,
            Provider<NetworkManager> networkManager, Provider<ApiConfigManager> apiConfigManager,
            Provider<TokenProvider> tokenProvider,
            Provider<HttpLoggingInterceptor> httpLoggingInterceptor,
            Provider<NetworkLoggerImpl> networkLoggerImpl,
            Provider<SslEventHandlerImpl> sslEventHandlerImpl,
            Provider<NetworkConfigFactory> networkConfigFactory) {this.module = module;
        this.networkManager = networkManager;
        this.apiConfigManager = apiConfigManager;
        this.tokenProvider = tokenProvider;
        this.httpLoggingInterceptor = httpLoggingInterceptor;
        this.networkLoggerImpl = networkLoggerImpl;
        this.sslEventHandlerImpl = sslEventHandlerImpl;
        this.networkConfigFactory = networkConfigFactory;
    }

    @Override
    public Object get() {
        // Seven providers are resolved in the listed order before the module method runs, and each
        // call asks the module again rather than reusing a prior result.
        return Preconditions.checkNotNull(this.module.provideAtpOkhttp$cloud_sdk_release(this.networkManager.get(), this.apiConfigManager.get(), this.tokenProvider.get(), this.httpLoggingInterceptor.get(), this.networkLoggerImpl.get(), this.sslEventHandlerImpl.get(), this.networkConfigFactory.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
