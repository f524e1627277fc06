/*
 * Builds a RestoreManager for Dagger from eight injected providers: the constructor only stores
 * them, and get() asks each one for an instance and passes all eight to the RestoreManager
 * constructor. Nothing is resolved until get() runs. Every get() call constructs a new
 * RestoreManager, so any sharing of the dependencies comes from how the providers themselves are
 * scoped.
 */
package com.minonia.android.cloud.sdk.restore;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.cloud.sdk.actions.CloudSdkDownloadHelper;
import com.minonia.android.cloud.sdk.coroutines.CoroutineContextProvider;
import com.minonia.android.cloud.sdk.dataclasses.DataClassManager;
import com.minonia.android.features.restore.RestoreScannerManager;
import com.minonia.android.features.restore.RestoreTaskFactory;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no state beyond the providers, which are public and final, so they are fixed once the
 * factory exists.
 */
public final class RestoreManager_Factory implements Factory<RestoreManager> {
  public final Provider<Log> logProvider;

  public final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  public final Provider<RestoreScannerManager> restoreScannerManagerProvider;

  public final Provider<DataClassManager> dataClassManagerProvider;

  public final Provider<RestoreTaskFactory> restoreTaskFactoryProvider;

  public final Provider<CloudSdkDownloadHelper> cloudSdkDownloadHelperProvider;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  public final Provider<CoroutineContextProvider> coroutineContextProviderProvider;

  /**
   * Only stores the providers and calls none of them, so creating the factory never builds a
   * dependency and cannot fail on one.
   */
  public RestoreManager_Factory(final Provider<Log> logProvider,
      final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      final Provider<RestoreScannerManager> restoreScannerManagerProvider,
      final Provider<DataClassManager> dataClassManagerProvider,
      final Provider<RestoreTaskFactory> restoreTaskFactoryProvider,
      final Provider<CloudSdkDownloadHelper> cloudSdkDownloadHelperProvider,
      final Provider<PreferenceManager> preferenceManagerProvider,
      final Provider<CoroutineContextProvider> coroutineContextProviderProvider) {
    this.logProvider = logProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.restoreScannerManagerProvider = restoreScannerManagerProvider;
    this.dataClassManagerProvider = dataClassManagerProvider;
    this.restoreTaskFactoryProvider = restoreTaskFactoryProvider;
    this.cloudSdkDownloadHelperProvider = cloudSdkDownloadHelperProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
  }

  @Override
  public RestoreManager get() {
    // Java evaluates these arguments left to right, so the providers are asked in the listed
    // order; if one throws, the later ones are never asked and no RestoreManager is made.
    return new RestoreManager(logProvider.get(), syncConfigurationPrefHelperProvider.get(), restoreScannerManagerProvider.get(), dataClassManagerProvider.get(), restoreTaskFactoryProvider.get(), cloudSdkDownloadHelperProvider.get(), preferenceManagerProvider.get(), coroutineContextProviderProvider.get());
  }
}
