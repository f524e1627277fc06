/*
 * Creates a DvtConfigurableImpl on each get() from twenty-three injected providers. Twenty-one are
 * resolved in the target constructor's argument order, and the repository and auxiliary delegate
 * providers are passed on unresolved. Seven fields are raw providers. The five of those that get()
 * resolves have their results cast to concrete types, so a wrong binding compiles and fails only
 * at that cast. No scope is declared and nothing is cached, so each call builds a new instance.
 */
package com.minonia.mobilecomponents.android.dvtransfer.impl;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.configuration.DeviceProperties;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.RepositoryManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder_Factory;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.gui.description.TypeRecognized;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.bridato.syncdrive.android.model.timeline.DateHelper;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.sync.ClientSyncDataHelper;
import com.bridato.syncdrive.android.model.util.sync.SyncState;
import com.bridato.syncdrive.android.model.util.sync.dv.VaultSyncManager;
import com.bridato.syncdrive.android.model.visitor.LocalCacheValidatorFactory;
import com.bridato.syncdrive.android.model.visitor.LocalCacheValidatorFactory_Factory;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.cloud.sdk.di.CloudSdkModule_ProvideRepositoryManagerFactory;
import com.minonia.android.common.service.ServiceHelper;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DvtConfigurableImpl_Factory implements Factory {
  // Provider fields can be wired before their real provider exists, which lets the graph
  // contain cycles. get() on one only works once its delegate is set.
  public final Provider apiConfigManager;

  // Raw; cast to AuthenticationManager in get().
  public final Provider authenticationManager;

  public final Provider<AuthenticationStorage> authenticationStorage;

  public final Provider<Client> client;

  // Raw; cast to UserAccount in get().
  public final Provider userAccount;

  public final Provider<DebugProperties> debugProperties;

  // Raw; cast to LocalCacheValidatorFactory in get().
  public final Provider localCacheValidatorFactory;

  public final Provider<LocalFileDao> localFileDao;

  public final Provider<DateHelper> dateHelper;

  public final Provider<SyncState> syncState;

  public final Provider<DeviceProperties> deviceProperties;

  public final Provider<AnalyticsService> analyticsService;

  public final Provider<PreferencesEndPoint> preferencesEndPoint;

  // Never resolved here: get() passes this provider itself to DvtConfigurableImpl, so its delegate
  // need not be set when this factory's get() runs.
  public final Provider repositoryDelegate;

  // Raw; cast to RepositoryManager in get(), unlike repositoryDelegate beside it, which stays
  // unresolved.
  public final Provider repositoryManager;

  public final Provider<RemoteFileRequestBuilder> remoteFileRequestBuilder;

  public final Provider<VaultSyncManager> vaultSyncManager;

  public final Provider<NotificationManager> notificationManager;

  // Passed on unresolved like repositoryDelegate, so nothing is created from it during this
  // factory's get().
  public final Provider auxiliaryDelegate;

  public final Provider<Log> log;

  public final Provider<ClientSyncDataHelper> clientSyncDataHelper;

  public final Provider<ServiceHelper> serviceHelper;

  public final Provider<TypeRecognized> typeRecognized;

  // Parameter order matches both the field order and the DvtConfigurableImpl argument order.
  // Swapping two raw parameters, such as apiConfigManagerProvider and
  // authenticationManagerProvider, still compiles, and the mismatch shows only when get() casts
  // the results.
  public DvtConfigurableImpl_Factory(Provider apiConfigManagerProvider,
      Provider authenticationManagerProvider,
      Provider<AuthenticationStorage> authenticationStorage, Provider<Client> client,
      Provider userAccountProvider, Provider<DebugProperties> debugProperties,
      Provider localCacheValidatorFactoryProvider,
      Provider<LocalFileDao> localFileDao, Provider<DateHelper> dateHelper,
      Provider<SyncState> syncState, Provider<DeviceProperties> deviceProperties,
      Provider<AnalyticsService> analyticsService,
      Provider<PreferencesEndPoint> preferencesEndPoint,
      Provider repositoryDelegateProvider,
      Provider repositoryManagerProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<VaultSyncManager> vaultSyncManager,
      Provider<NotificationManager> notificationManager,
      Provider auxiliaryDelegateProvider, Provider<Log> log,
      Provider<ClientSyncDataHelper> clientSyncDataHelper,
      Provider<ServiceHelper> serviceHelper, Provider<TypeRecognized> typeRecognized) {
    this.apiConfigManager = apiConfigManagerProvider;
    this.authenticationManager = authenticationManagerProvider;
    this.authenticationStorage = authenticationStorage;
    this.client = client;
    this.userAccount = userAccountProvider;
    this.debugProperties = debugProperties;
    this.localCacheValidatorFactory = localCacheValidatorFactoryProvider;
    this.localFileDao = localFileDao;
    this.dateHelper = dateHelper;
    this.syncState = syncState;
    this.deviceProperties = deviceProperties;
    this.analyticsService = analyticsService;
    this.preferencesEndPoint = preferencesEndPoint;
    this.repositoryDelegate = repositoryDelegateProvider;
    this.repositoryManager = repositoryManagerProvider;
    this.remoteFileRequestBuilder = remoteFileRequestBuilderProvider;
    this.vaultSyncManager = vaultSyncManager;
    this.notificationManager = notificationManager;
    this.auxiliaryDelegate = auxiliaryDelegateProvider;
    this.log = log;
    this.clientSyncDataHelper = clientSyncDataHelper;
    this.serviceHelper = serviceHelper;
    this.typeRecognized = typeRecognized;
  }

  // Java evaluates the arguments left to right, so apiConfigManager is resolved first and
  // typeRecognized last. If a provider throws partway, for example userAccount with an unset
  // delegate, the four providers before it have already been resolved and no instance is returned.
  @Override
  public final Object get() {
    // The two delegate factories are handed over as they are, not resolved here
    return new DvtConfigurableImpl((ApiConfigManager) apiConfigManager.get(), (AuthenticationManager) authenticationManager.get(), authenticationStorage.get(), client.get(), (UserAccount) userAccount.get(), debugProperties.get(), (LocalCacheValidatorFactory) localCacheValidatorFactory.get(), localFileDao.get(), dateHelper.get(), syncState.get(), deviceProperties.get(), analyticsService.get(), preferencesEndPoint.get(), repositoryDelegate, (RepositoryManager) repositoryManager.get(), (RemoteFileRequestBuilder) remoteFileRequestBuilder.get(), vaultSyncManager.get(), notificationManager.get(), auxiliaryDelegate, log.get(), clientSyncDataHelper.get(), serviceHelper.get(), typeRecognized.get());
  }
}
