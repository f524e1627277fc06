/*
 * Builds a new AppConfigUpdater on every get call from four providers. Its ScopeMetadata names no
 * scope, unlike the factories marked javax.inject.Singleton.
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
@ScopeMetadata
public final class AppConfigUpdater_Factory implements Factory<AppConfigUpdater> {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public final Provider<GsonUtils> gsonUtilsProvider;

  public final Provider<AppConfigUtils> appConfigUtilsProvider;

  public AppConfigUpdater_Factory(
      Provider<Context> contextProvider,
      Provider<Log> logProvider,
      Provider<GsonUtils> gsonUtilsProvider,
      Provider<AppConfigUtils> appConfigUtilsProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.gsonUtilsProvider = gsonUtilsProvider;
    this.appConfigUtilsProvider = appConfigUtilsProvider;
  }

  @Override
  public final AppConfigUpdater get() {
    // Arguments follow the constructor's order, so Context, Log, GsonUtils and AppConfigUtils;
    // each provider is read again per call, so whether updaters share a GsonUtils depends on that
    // provider.
    return new AppConfigUpdater(
        contextProvider.get(), logProvider.get(), gsonUtilsProvider.get(), appConfigUtilsProvider.get());
  }
}
