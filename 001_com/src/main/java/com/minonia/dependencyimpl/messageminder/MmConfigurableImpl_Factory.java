package com.minonia.dependencyimpl.messageminder;

import com.bridato.syncdrive.android.model.configuration.FeatureManager;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.DebugProperties;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UsageManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.UserAccount;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.sync.SyncConfigurationPrefHelper;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MmConfigurableImpl_Factory implements Factory<MmConfigurableImpl> {
  public final DelegateFactory<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<FeatureManager> featureManagerProvider;

  public final DelegateFactory<AuthenticationManager> authenticationManagerProvider;

  public final DelegateFactory<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider;

  public final Provider<Log> logProvider;

  public final DelegateFactory<PermissionManager> permissionManagerProvider;

  public final DelegateFactory<UserAccount> userAccountProvider;

  public final DelegateFactory<UsageManager> usageManagerProvider;

  public final Provider<DebugProperties> debugPropertiesProvider;

  public final Provider<Client> clientProvider;

  public final Provider<DataStorage> dataStorageProvider;

  public final Provider<NabUtil> nabUtilProvider;

  public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  public MmConfigurableImpl_Factory(DelegateFactory<ApiConfigManager> apiConfigManagerProvider,
      Provider<FeatureManager> featureManagerProvider,
      DelegateFactory<AuthenticationManager> authenticationManagerProvider,
      DelegateFactory<SyncConfigurationPrefHelper> syncConfigurationPrefHelperProvider,
      Provider<Log> logProvider, DelegateFactory<PermissionManager> permissionManagerProvider,
      DelegateFactory<UserAccount> userAccountProvider, DelegateFactory<UsageManager> usageManagerProvider,
      Provider<DebugProperties> debugPropertiesProvider, Provider<Client> clientProvider,
      Provider<DataStorage> dataStorageProvider, Provider<NabUtil> nabUtilProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider) {
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.logProvider = logProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.userAccountProvider = userAccountProvider;
    this.usageManagerProvider = usageManagerProvider;
    this.debugPropertiesProvider = debugPropertiesProvider;
    this.clientProvider = clientProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
  }

  @Override
  public MmConfigurableImpl get() {
    return new MmConfigurableImpl(apiConfigManagerProvider.get(), featureManagerProvider, authenticationManagerProvider.get(), syncConfigurationPrefHelperProvider.get(), logProvider.get(), permissionManagerProvider.get(), userAccountProvider.get(), usageManagerProvider.get(), debugPropertiesProvider.get(), clientProvider.get(), dataStorageProvider.get(), nabUtilProvider.get(), preferencesEndPointProvider.get());
  }
}
