/*
 * Dagger factory for the SSL event handler. It keeps one provider per constructor argument and, on
 * each get call, asks every provider for a value and passes the values to the handler's
 * constructor in the same order. It does no caching itself, so single-instance behaviour for the
 * @Singleton class is not provided here.
 */
package com.bridato.syncdrive.android.model.sncConfiguration;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigUpdater;
import com.bridato.syncdrive.android.model.gui.nativeintegration.OfflineModeManager;
import com.bridato.syncdrive.android.model.util.PackageNameHelper;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.content.IntentFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SslEventHandlerImpl_Factory implements Factory<SslEventHandlerImpl> {
  /**
   * Each field below feeds the constructor argument of the matching type.
   */
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider2;

  public final Provider<IntentFactory> intentFactoryProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  public final Provider<AnalyticsService> analyticsServiceProvider;

  /**
   * Supplies the pin handler that records failed domains and answers isAuthorized.
   */
  public final Provider<SslPinBlockAndRecoveryHandler> sslPinBlockAndRecoveryHandlerProvider;

  /**
   * Supplies the WifiStatusProvider that isOffline asks about the active network connection.
   */
  public final Provider<WifiStatusProvider> wifiStatusProviderProvider;

  public final Provider<OfflineModeManager> offlineModeManagerProvider;

  public final Provider<ApiConfigUpdater> apiConfigUpdaterProvider;

  public final Provider<PackageNameHelper> packageNameHelperProvider;

  /**
   * Providers are stored as given and not queried here, so no dependency is created until get is
   * called.
   */
  public SslEventHandlerImpl_Factory(Provider<Context> contextProvider,
      Provider<Log> logProvider2, Provider<IntentFactory> intentFactoryProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<SslPinBlockAndRecoveryHandler> sslPinBlockAndRecoveryHandlerProvider,
      Provider<WifiStatusProvider> wifiStatusProviderProvider,
      Provider<OfflineModeManager> offlineModeManagerProvider,
      Provider<ApiConfigUpdater> apiConfigUpdaterProvider, Provider<PackageNameHelper> packageNameHelperProvider) {
    this.contextProvider = contextProvider;
    this.logProvider2 = logProvider2;
    this.intentFactoryProvider = intentFactoryProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.sslPinBlockAndRecoveryHandlerProvider = sslPinBlockAndRecoveryHandlerProvider;
    this.wifiStatusProviderProvider = wifiStatusProviderProvider;
    this.offlineModeManagerProvider = offlineModeManagerProvider;
    this.apiConfigUpdaterProvider = apiConfigUpdaterProvider;
    this.packageNameHelperProvider = packageNameHelperProvider;
  }

  @Override
  public SslEventHandlerImpl get() {
    // Each call pulls a fresh value from every provider and builds a new handler. The argument
    // order must match the handler's constructor, with the pin handler before the Wi-Fi status
    // provider and the package name helper last.
    return new SslEventHandlerImpl(contextProvider.get(), logProvider2.get(),
        intentFactoryProvider.get(), apiConfigManagerProvider.get(), preferenceManagerProvider.get(),
        analyticsServiceProvider.get(), sslPinBlockAndRecoveryHandlerProvider.get(),
        wifiStatusProviderProvider.get(), offlineModeManagerProvider.get(), apiConfigUpdaterProvider.get(), packageNameHelperProvider.get());
  }

}
