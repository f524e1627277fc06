/*
 * Supplies CloudRestoreManager instances to Dagger from ten stored dependencies. The constructor
 * only keeps references, and nothing is resolved until get(). get() pulls one value from each
 * provider and casts the two raw-typed ones to SyncConfigurationPrefHelper and
 * CloudSdkDownloadHelper. It turns the coroutine context factory into a context provider through
 * SdkHelpers.createContextProvider. Each get() call builds a new manager; the Singleton scope
 * metadata describes the binding, and this class keeps no instance of its own.
 */
package com.minonia.mobilecomponents.android.restore;

import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.cloud.sdk.actions.CloudSdkDownloadHelper;
import com.minonia.android.cloud.sdk.actions.CloudSdkDownloadHelper_Factory;
import com.minonia.android.cloud.sdk.dataclasses.DataClassManager;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.features.restore.RestoreScannerManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.sdk.helpers.SdkHelpers;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CloudRestoreManager_Factory implements Factory<CloudRestoreManager> {
  public final Provider<Log> logProvider;

  /**
   * A Provider is untyped, which is why get() casts its result. It only works once its
   * delegate has been set; calling it earlier throws.
   */
  public final Provider syncConfigPrefHelperProvider;

  public final Provider<RestoreScannerManager> restoreScannerManagerProvider;

  public final Provider<DataClassManager> dataClassManagerProvider;

  public final Provider<RestoreTaskFactory> restoreTaskFactoryProvider;

  /**
   * Raw-typed like syncConfigPrefHelperProvider, so get() casts its value to
   * CloudSdkDownloadHelper. A binding of another type compiles but fails there with
   * ClassCastException.
   */
  public final Provider cloudSdkDownloadHelperProvider;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  public final Provider<DigitalVaultRestoreService> digitalVaultRestoreServiceProvider;

  public final Provider<ServiceHelper> serviceHelperProvider;

  /**
   * Held as the concrete factory type rather than as a Provider. get() never calls it directly; it
   * only passes it to SdkHelpers.createContextProvider.
   */
  public final CoroutineContextProvider_Factory coroutineContextProvider;

  public CloudRestoreManager_Factory(Provider<Log> logProvider,
      Provider syncConfigPrefHelperProvider,
      Provider<RestoreScannerManager> restoreScannerManagerProvider,
      Provider<DataClassManager> dataClassManagerProvider,
      Provider<RestoreTaskFactory> restoreTaskFactoryProvider,
      Provider cloudSdkDownloadHelperProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<DigitalVaultRestoreService> digitalVaultRestoreServiceProvider,
      Provider<ServiceHelper> serviceHelperProvider,
      CoroutineContextProvider_Factory coroutineContextProvider) {
    this.logProvider = logProvider;
    this.syncConfigPrefHelperProvider = syncConfigPrefHelperProvider;
    this.restoreScannerManagerProvider = restoreScannerManagerProvider;
    this.dataClassManagerProvider = dataClassManagerProvider;
    this.restoreTaskFactoryProvider = restoreTaskFactoryProvider;
    this.cloudSdkDownloadHelperProvider = cloudSdkDownloadHelperProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.digitalVaultRestoreServiceProvider = digitalVaultRestoreServiceProvider;
    this.serviceHelperProvider = serviceHelperProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public CloudRestoreManager get() {
    // Arguments follow the manager constructor's order. The casts run only when get() is called,
    // so a wrongly typed binding shows up when the first manager is built, not when this factory
    // is created.
    return new CloudRestoreManager(logProvider.get(), (SyncConfigurationPrefHelper) syncConfigPrefHelperProvider.get(), restoreScannerManagerProvider.get(), dataClassManagerProvider.get(), restoreTaskFactoryProvider.get(), (CloudSdkDownloadHelper) cloudSdkDownloadHelperProvider.get(), preferenceManagerProvider.get(), digitalVaultRestoreServiceProvider.get(), serviceHelperProvider.get(), SdkHelpers.createContextProvider(coroutineContextProvider));
  }
}
