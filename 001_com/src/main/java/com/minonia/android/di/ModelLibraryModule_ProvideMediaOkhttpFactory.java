/*
 * Supplies the media HTTP client by collecting eight collaborators and passing them to the
 * module's provideMediaOkhttp. They cover network management, API configuration, authentication,
 * logging, SSL event handling, caching and network configuration. The constructor only stores the
 * providers; nothing is resolved until get() runs. Each get() resolves every provider and calls
 * the module again, and a null result is rejected.
 */
package com.minonia.android.di;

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

public final class ModelLibraryModule_ProvideMediaOkhttpFactory implements Factory {
  public final ModelLibraryModule module;

  public final Provider<NetworkManager> networkManagerProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<ATPAuthenticationManagerImpl> atpAuthenticationManagerProvider;

  public final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public final Provider<NetworkLoggerImpl> networkLoggerProvider;

  public final Provider<SslEventHandlerImpl> sslEventHandlerProvider;

  /**
   * The Cache instance is passed straight through to the module; this factory does not build or
   * configure it.
   */
  public final Provider<Cache> cacheProvider;

  /**
   * The network configuration factory is resolved last of the eight, after the cache, whenever
   * get() runs.
   */
  public final Provider<NetworkConfigFactory> networkConfigFactoryProvider;

  public ModelLibraryModule_ProvideMediaOkhttpFactory(ModelLibraryModule module,
      Provider<NetworkManager> networkManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<ATPAuthenticationManagerImpl> atpAuthenticationManagerProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<NetworkLoggerImpl> networkLoggerProvider,
      Provider<SslEventHandlerImpl> sslEventHandlerProvider,
      Provider<Cache> cacheProvider,
      Provider<NetworkConfigFactory> networkConfigFactoryProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.atpAuthenticationManagerProvider = atpAuthenticationManagerProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.networkLoggerProvider = networkLoggerProvider;
    this.sslEventHandlerProvider = sslEventHandlerProvider;
    this.cacheProvider = cacheProvider;
    this.networkConfigFactoryProvider = networkConfigFactoryProvider;
  }

  @Override
  public Object get() {
    // Java evaluates the arguments left to right, so the providers are resolved in parameter
    // order, networkManagerProvider first and networkConfigFactoryProvider last. If one throws,
    // the later ones are never asked and the module method does not run. A null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideMediaOkhttp(networkManagerProvider.get(), apiConfigManagerProvider.get(), atpAuthenticationManagerProvider.get(), httpLoggingInterceptorProvider.get(), networkLoggerProvider.get(), sslEventHandlerProvider.get(), cacheProvider.get(), networkConfigFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
