/*
 * Supplies an OkHttpClient by resolving seven providers, including a TokenProvider, and passing
 * their values to ModelLibraryModule.provideAtpOkhttp. The constructor only stores the module and
 * the providers; resolution happens at each get(), and Dagger's checkNotNull turns a null client
 * into a NullPointerException.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.sncConfiguration.SslEventHandlerImpl;
import com.bridato.syncdrive.android.model.util.NetworkConfigFactory;
import com.bridato.syncdrive.android.model.util.sync.NetworkLoggerImpl;
import com.minonia.networkmanager.NetworkManager;
import com.minonia.networkmanager.interfaces.TokenProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ModelLibraryModule_ProvideAtpOkhttpFactory implements Factory<OkHttpClient> {
  public final ModelLibraryModule module;

  public final Provider<NetworkManager> networkManagerProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  /**
   * Uses the TokenProvider interface type, whereas the app feedback client factory takes a
   * DummyTokenProvider; the module method's parameter must keep this type.
   */
  public final Provider<TokenProvider> tokenProviderProvider;

  public final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public final Provider<NetworkLoggerImpl> networkLoggerProvider;

  public final Provider<SslEventHandlerImpl> sslEventHandlerProvider;

  public final Provider<NetworkConfigFactory> networkConfigFactoryProvider;

  /**
   * Parameter order here differs from the app feedback client factory: the token provider comes
   * before the logging interceptor, matching provideAtpOkhttp.
   */
  public ModelLibraryModule_ProvideAtpOkhttpFactory(ModelLibraryModule module,
      Provider<NetworkManager> networkManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<TokenProvider> tokenProviderProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<NetworkLoggerImpl> networkLoggerProvider,
      Provider<SslEventHandlerImpl> sslEventHandlerProvider,
      Provider<NetworkConfigFactory> networkConfigFactoryProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.tokenProviderProvider = tokenProviderProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.networkLoggerProvider = networkLoggerProvider;
    this.sslEventHandlerProvider = sslEventHandlerProvider;
    this.networkConfigFactoryProvider = networkConfigFactoryProvider;
  }

  @Override
  public OkHttpClient get() {
    // Values are resolved left to right in provideAtpOkhttp's parameter order; if one provider
    // throws, the rest are not asked and no client is built.
    return Preconditions.checkNotNull(module.provideAtpOkhttp(networkManagerProvider.get(), apiConfigManagerProvider.get(), tokenProviderProvider.get(), httpLoggingInterceptorProvider.get(), networkLoggerProvider.get(), sslEventHandlerProvider.get(), networkConfigFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
