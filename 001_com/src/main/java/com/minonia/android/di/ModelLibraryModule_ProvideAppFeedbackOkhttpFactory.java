/*
 * Supplies an OkHttpClient by resolving seven providers and handing their values to
 * ModelLibraryModule.provideAppFeedbackOkhttp, rejecting a null result with NullPointerException.
 * The constructor only stores the module and the providers; all resolution happens in get(), once
 * per call. How the client is put together from the network manager, API config, logging, token,
 * SSL and network config parts is decided by the module, not here.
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

public final class ModelLibraryModule_ProvideAppFeedbackOkhttpFactory implements Factory<OkHttpClient> {
  public final ModelLibraryModule module;

  public final Provider<NetworkManager> networkManagerProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;

  public final Provider<NetworkLoggerImpl> networkLoggerProvider;

  /**
   * Typed as DummyTokenProvider, whereas the Atp client factory takes the TokenProvider interface;
   * any change to this type must match the module method's parameter.
   */
  public final Provider<DummyTokenProvider> dummyTokenProviderProvider;

  public final Provider<SslEventHandlerImpl> sslEventHandlerProvider;

  public final Provider<NetworkConfigFactory> networkConfigFactoryProvider;

  /**
   * Keeps the providers unresolved, so building the factory never creates network objects.
   */
  public ModelLibraryModule_ProvideAppFeedbackOkhttpFactory(ModelLibraryModule module,
      Provider<NetworkManager> networkManagerProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider,
      Provider<NetworkLoggerImpl> networkLoggerProvider,
      Provider<DummyTokenProvider> dummyTokenProviderProvider,
      Provider<SslEventHandlerImpl> sslEventHandlerProvider,
      Provider<NetworkConfigFactory> networkConfigFactoryProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.httpLoggingInterceptorProvider = httpLoggingInterceptorProvider;
    this.networkLoggerProvider = networkLoggerProvider;
    this.dummyTokenProviderProvider = dummyTokenProviderProvider;
    this.sslEventHandlerProvider = sslEventHandlerProvider;
    this.networkConfigFactoryProvider = networkConfigFactoryProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right in the module method's parameter order; if a provider
    // throws, the later ones are not asked and no client is returned.
    return Preconditions.checkNotNull(module.provideAppFeedbackOkhttp(networkManagerProvider.get(), apiConfigManagerProvider.get(), httpLoggingInterceptorProvider.get(), networkLoggerProvider.get(), dummyTokenProviderProvider.get(), sslEventHandlerProvider.get(), networkConfigFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
