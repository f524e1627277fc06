/*
 * Builds an AppConfigManager by reading one value from each of six sources, in the constructor's
 * order: context, log, Gson wrapper, configs, updater and utils. The configs source is typed as
 * the concrete AppConfigs_Factory rather than a Provider, and that factory returns a new
 * AppConfigs, with its own empty map, on each call.
 */
package com.minonia.android.appconfigs;

import android.content.Context;

import com.minonia.android.appconfigs.utils.AppConfigUtils;
import com.minonia.android.appconfigs.utils.AppConfigUtils_Factory;
import com.minonia.android.appconfigs.utils.GsonUtils;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class AppConfigManager_Factory implements Factory<AppConfigManager> {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public final Provider<GsonUtils> gsonUtilsProvider;

  /**
   * Concrete factory type; its get builds a new AppConfigs each time, so this value is not shared
   * with other users of that factory.
   */
  public final AppConfigs_Factory appConfigsProvider;

  public final Provider<AppConfigUpdater> appConfigUpdaterProvider;

  public final Provider<AppConfigUtils> appConfigUtilsProvider;

  public AppConfigManager_Factory(
      Provider<Context> contextProvider,
      Provider<Log> logProvider,
      Provider<GsonUtils> gsonUtilsProvider,
      AppConfigs_Factory appConfigsProvider,
      Provider<AppConfigUpdater> appConfigUpdaterProvider,
      Provider<AppConfigUtils> appConfigUtilsProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.gsonUtilsProvider = gsonUtilsProvider;
    this.appConfigsProvider = appConfigsProvider;
    this.appConfigUpdaterProvider = appConfigUpdaterProvider;
    this.appConfigUtilsProvider = appConfigUtilsProvider;
  }

  @Override
  public final AppConfigManager get() {
    // Every provider is read on each call, so any sharing of these dependencies between managers
    // is decided by the providers, not here.
    return new AppConfigManager(
        contextProvider.get(),
        logProvider.get(),
        gsonUtilsProvider.get(),
        appConfigsProvider.get(),
        appConfigUpdaterProvider.get(),
        appConfigUtilsProvider.get());
  }
}
