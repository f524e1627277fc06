/*
 * Builds a new ApiConfigUpdater on each get from eleven providers. Each provider is queried once
 * per get, in constructor-argument order. No instance is cached here, so the singleton scope is
 * not applied by this class.
 */
package com.bridato.syncdrive.android.model.configuration;

import com.bridato.syncdrive.android.model.datalayer.snc.SncConfiguration;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.sncConfiguration.DownloadGlobalSncTaskFactory;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.listeners.BatteryState;
import com.minonia.android.appconfigs.AppConfigManager;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.Factory;

import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

public final class ApiConfigUpdater_Factory implements Factory<ApiConfigUpdater> {
  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<Log> logProvider;

  public final Provider<SncConfiguration> sncConfigurationProvider;

  public final Provider<DataStorage> dataStorageProvider;

  public final Provider<BatteryState> batteryStateProvider;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  public final Provider<TextUtils> textUtilsProvider;

  public final Provider<AppConfigManager> appConfigManagerProvider;

  public final Provider<DownloadGlobalSncTaskFactory> downloadGlobalSncTaskFactoryProvider;

  public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  public final Provider<ThreadFactory> threadFactoryProvider;

  /**
   * Only stores the providers without calling them, so dependencies are resolved at get time
   * rather than when the factory is built.
   */
  public ApiConfigUpdater_Factory(Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<Log> logProvider, Provider<SncConfiguration> sncConfigurationProvider,
      Provider<DataStorage> dataStorageProvider, Provider<BatteryState> batteryStateProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<TextUtils> textUtilsProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<DownloadGlobalSncTaskFactory> downloadGlobalSncTaskFactoryProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<ThreadFactory> threadFactoryProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.logProvider = logProvider;
    this.sncConfigurationProvider = sncConfigurationProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.batteryStateProvider = batteryStateProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.downloadGlobalSncTaskFactoryProvider = downloadGlobalSncTaskFactoryProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.threadFactoryProvider = threadFactoryProvider;
  }

  @Override
  public ApiConfigUpdater get() {
    // Each call yields a separate instance with its own atomic flags and clientConfigUpdated
    // field. Callers share that state only if they receive the same instance.
    return new ApiConfigUpdater(apiConfigManagerProvider.get(), logProvider.get(), sncConfigurationProvider.get(), dataStorageProvider.get(), batteryStateProvider.get(), preferenceManagerProvider.get(), textUtilsProvider.get(), appConfigManagerProvider.get(), downloadGlobalSncTaskFactoryProvider.get(), preferencesEndPointProvider.get(), threadFactoryProvider.get());
  }
}
