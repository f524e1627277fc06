package com.bridato.syncdrive.android.model.util.sync;

import com.bridato.syncdrive.android.model.analytics.AnalyticsBackup;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManagerFactory;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Holds the injected dependencies of ServiceWorker; the flags and the BackUpHelper come from the
 * caller.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ServiceWorker_Factory {
  public final Provider<Log> logProvider;
  public final Provider<SyncState> syncStateProvider;
  public final Provider<SyncUtils> syncUtilsProvider;
  public final Provider<ApiConfigManager> apiConfigManagerProvider;
  public final Provider<UploadManagerFactory> uploadManagerFactoryProvider;
  public final Provider<AnalyticsBackup> analyticsBackupProvider;
  public final Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;
  public final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;
  public final Provider<FeatureManager> featureManagerProvider;
  public final Provider<CoroutineContextProvider> coroutineContextProviderProvider;

  public ServiceWorker_Factory(Provider<Log> logProvider, Provider<SyncState> syncStateProvider,
      Provider<SyncUtils> syncUtilsProvider, Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<UploadManagerFactory> uploadManagerFactoryProvider,
      Provider<AnalyticsBackup> analyticsBackupProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider) {
    this.logProvider = logProvider;
    this.syncStateProvider = syncStateProvider;
    this.syncUtilsProvider = syncUtilsProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.uploadManagerFactoryProvider = uploadManagerFactoryProvider;
    this.analyticsBackupProvider = analyticsBackupProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
  }

  public static ServiceWorker_Factory create(Provider<Log> logProvider,
      Provider<SyncState> syncStateProvider, Provider<SyncUtils> syncUtilsProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<UploadManagerFactory> uploadManagerFactoryProvider,
      Provider<AnalyticsBackup> analyticsBackupProvider,
      Provider<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider,
      Provider<FeatureManager> featureManagerProvider,
      Provider<CoroutineContextProvider> coroutineContextProviderProvider) {
    return new ServiceWorker_Factory(logProvider, syncStateProvider, syncUtilsProvider,
        apiConfigManagerProvider, uploadManagerFactoryProvider, analyticsBackupProvider,
        syncConfigurationPrefHelperProvider, rcsFeatureVerifierProvider, featureManagerProvider,
        coroutineContextProviderProvider);
  }
}
