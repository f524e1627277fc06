/*
 * Supplies an HTTP client from the module's provideNabOkhttp, feeding it twelve collaborators.
 * These cover configuration, assets and properties, logging, token supply and TLS setup. The
 * constructor only records the providers, so nothing is created until get() runs. Every get()
 * resolves all twelve providers and calls the module again, then rejects a null result.
 */
package com.minonia.android.di;

import android.content.res.AssetManager;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.sncConfiguration.SslEventHandlerImpl;
import com.bridato.syncdrive.android.model.util.NetworkConfigFactory;
import com.bridato.syncdrive.android.model.util.sync.NetworkLoggerImpl;
import com.minonia.android.util.Log;
import com.minonia.networkmanager.NetworkManager;
import com.minonia.networkmanager.interfaces.TokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Properties;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.logging.HttpLoggingInterceptor;

public final class ModelLibraryModule_ProvideNabOkhttpFactory implements Factory {
  public final ModelLibraryModule module;

  public final Provider<NetworkManager> networkManagerProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  /**
   * The Android AssetManager is passed to the module, giving it access to the app's bundled asset
   * files.
   */
  public final Provider<AssetManager> assetManagerProvider;

  /**
   * The Properties object is handed on unchanged; this factory reads none of its entries.
   */
  public final Provider<Properties> propertiesProvider;

  public final Provider<Log> logProvider;

  /**
   * This is resolved once per get() call and passed to the module as a TokenProvider object, not
   * as a Provider.
   */
  public final Provider<TokenProvider> tokenProviderProvider;

  /**
   * The logging interceptor is resolved on each get() and handed on with no check of its own.
   */
  public final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public final Provider<NetworkLoggerImpl> networkLoggerProvider;

  public final Provider<SslEventHandlerImpl> sslEventHandlerProvider;

  public final Provider<NetworkConfigFactory> networkConfigFactoryProvider;

  /**
   * The socket factory and the trust manager below arrive through separate providers and are
   * passed on without a null check by this factory.
   */
  public final Provider<SSLSocketFactory> sslSocketFactoryProvider;

  public final Provider<X509TrustManager> x509TrustManagerProvider;

  public ModelLibraryModule_ProvideNabOkhttpFactory(ModelLibraryModule module,
      Provider<NetworkManager> networkManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AssetManager> assetManagerProvider, Provider<Properties> propertiesProvider,
      Provider<Log> logProvider, Provider<TokenProvider> tokenProviderProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<NetworkLoggerImpl> networkLoggerProvider,
      Provider<SslEventHandlerImpl> sslEventHandlerProvider,
      Provider<NetworkConfigFactory> networkConfigFactoryProvider,
      Provider<SSLSocketFactory> sslSocketFactoryProvider,
      Provider<X509TrustManager> x509TrustManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.assetManagerProvider = assetManagerProvider;
    this.propertiesProvider = propertiesProvider;
    this.logProvider = logProvider;
    this.tokenProviderProvider = tokenProviderProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.networkLoggerProvider = networkLoggerProvider;
    this.sslEventHandlerProvider = sslEventHandlerProvider;
    this.networkConfigFactoryProvider = networkConfigFactoryProvider;
    this.sslSocketFactoryProvider = sslSocketFactoryProvider;
    this.x509TrustManagerProvider = x509TrustManagerProvider;
  }

  @Override
  public Object get() {
    // Arguments are evaluated left to right, so providers are resolved in parameter order from
    // networkManagerProvider to x509TrustManagerProvider. An exception from any of them leaves the
    // later ones unresolved and skips the module call. A null client throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.provideNabOkhttp(networkManagerProvider.get(), apiConfigManagerProvider.get(), assetManagerProvider.get(), propertiesProvider.get(), logProvider.get(), tokenProviderProvider.get(), httpLoggingInterceptorProvider.get(), networkLoggerProvider.get(), sslEventHandlerProvider.get(), networkConfigFactoryProvider.get(), sslSocketFactoryProvider.get(), x509TrustManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
