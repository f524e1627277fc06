/*
 * Builds a SyncUtilsTaskFactory from eight providers and hands the providers on unresolved, so no
 * dependency is created when get() runs. The eight types match SyncUtilsTask's constructor
 * parameters except the callback and the authenticateFirst flag, which are not supplied here. Each
 * get() returns a new SyncUtilsTaskFactory that shares the same provider objects.
 */
package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.auth.AuthenticationManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigUpdater;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncUtilsTaskFactory_Factory implements Factory<SyncUtilsTaskFactory> {
  public final Provider<Log> logProvider;

  public final Provider<SyncServiceChecker> serviceCheckerProvider;

  public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  public final Provider<ApiConfigUpdater> configUpdaterProvider;

  public final Provider<ApiConfigManager> configManagerProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<SyncState> syncStateProvider;

  public final Provider<LooperUtils> looperUtilsProvider;

  /**
   * Each provider is stored as given and none is called here, so building this class creates no
   * dependency.
   */
  public SyncUtilsTaskFactory_Factory(
      Provider<Log> logProvider,
      Provider<SyncServiceChecker> serviceCheckerProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<ApiConfigUpdater> configUpdaterProvider,
      Provider<ApiConfigManager> configManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<SyncState> syncStateProvider,
      Provider<LooperUtils> looperUtilsProvider) {
    this.logProvider = logProvider;
    this.serviceCheckerProvider = serviceCheckerProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.configUpdaterProvider = configUpdaterProvider;
    this.configManagerProvider = configManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.syncStateProvider = syncStateProvider;
    this.looperUtilsProvider = looperUtilsProvider;
  }

  @Override
  public SyncUtilsTaskFactory get() {
    // Arguments are positional and must follow the SyncUtilsTaskFactory constructor's parameter
    // order; each Provider has a different type argument, so a swap fails to compile rather than
    // routing a dependency to the wrong slot.
    return new SyncUtilsTaskFactory(
        logProvider,
        serviceCheckerProvider,
        preferencesEndPointProvider,
        configUpdaterProvider,
        configManagerProvider,
        authenticationManagerProvider,
        syncStateProvider,
        looperUtilsProvider);
  }
}
