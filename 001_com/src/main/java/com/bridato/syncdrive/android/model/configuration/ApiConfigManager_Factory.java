package com.bridato.syncdrive.android.model.configuration;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.storage.PinStoreManager;
import com.bridato.syncdrive.android.model.datalayer.snc.FeatureFlag;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.device.DeviceDetails;
import com.bridato.syncdrive.android.model.permission.PermissionManager;
import com.bridato.syncdrive.android.model.util.AppVersionManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.DataStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.analytics.SipAnalytics;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.appconfigs.AppConfigManager;
import com.minonia.android.preferences.session.SessionManager;
import com.minonia.android.settings.provider.settings.SettingsDatabaseWrapper;
import com.minonia.android.snc.provider.SncConfigProvider;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackgroundManager;
import com.minonia.mobilecomponents.android.storage.Storage;
import com.minonia.mockable.android.os.Build;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.salt.configuration.modules.BasicSaltConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new ApiConfigManager; Singleton caching is left to the
 * component that holds this factory. Providers that ApiConfigManager takes as providers are handed
 * on unresolved.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ApiConfigManager_Factory implements Factory<ApiConfigManager> {
  public final Provider<Context> contextProvider;

  public final Provider<Resources> resourcesProvider;

  public final Provider<DataStorage> dataStorageProvider;

  public final Provider<Storage> storageProvider;

  public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  public final Provider<Log> logProvider;

  public final Provider<FeatureFlag> featureFlagProvider;

  public final Provider<DebugProperties> debugPropertiesProvider;

  public final Provider<AuthenticationStorage> authenticationStorageProvider;

  public final Provider<ContentResolver> contentResolverProvider;

  public final Provider<PermissionManager> permissionManagerProvider;

  public final Provider<Integer> targetSdkVersionProvider;

  public final Provider<TextUtils> textUtilsProvider;

  public final Provider<AppConfigManager> appConfigManagerProvider;

  public final Provider<SessionManager> sessionManagerProvider;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  public final Provider<DeviceDetails> deviceDetailsProvider;

  public final Provider<DeviceProperties> devicePropertiesProvider;

  public final Provider<PinStoreManager> pinStoreManagerProvider;

  public final Provider<SncConfigProvider> sncConfigProviderProvider;

  public final Provider<AppVersionManager> appVersionManagerProvider;

  public final Provider<AnalyticsService> analyticsServiceProvider;

  public final Provider<BasicSaltConfiguration> saltConfigurationProvider;

  public final Provider<CloudSdkBackgroundManager> cloudSdkBackgroundManagerProvider;

  public final Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider;

  public final Provider<Build> buildProvider;

  public final Provider<SipAnalytics> sipAnalyticsProvider;

  public ApiConfigManager_Factory(Provider<Context> contextProvider,
      Provider<Resources> resourcesProvider,
      Provider<DataStorage> dataStorageProvider,
      Provider<Storage> storageProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<Log> logProvider,
      Provider<FeatureFlag> featureFlagProvider,
      Provider<DebugProperties> debugPropertiesProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<ContentResolver> contentResolverProvider,
      Provider<PermissionManager> permissionManagerProvider,
      Provider<Integer> targetSdkVersionProvider,
      Provider<TextUtils> textUtilsProvider,
      Provider<AppConfigManager> appConfigManagerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<DeviceDetails> deviceDetailsProvider,
      Provider<DeviceProperties> devicePropertiesProvider,
      Provider<PinStoreManager> pinStoreManagerProvider,
      Provider<SncConfigProvider> sncConfigProviderProvider,
      Provider<AppVersionManager> appVersionManagerProvider,
      Provider<AnalyticsService> analyticsServiceProvider,
      Provider<BasicSaltConfiguration> saltConfigurationProvider,
      Provider<CloudSdkBackgroundManager> cloudSdkBackgroundManagerProvider,
      Provider<SettingsDatabaseWrapper> settingsDatabaseWrapperProvider,
      Provider<Build> buildProvider,
      Provider<SipAnalytics> sipAnalyticsProvider) {
    this.contextProvider = contextProvider;
    this.resourcesProvider = resourcesProvider;
    this.dataStorageProvider = dataStorageProvider;
    this.storageProvider = storageProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.logProvider = logProvider;
    this.featureFlagProvider = featureFlagProvider;
    this.debugPropertiesProvider = debugPropertiesProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.contentResolverProvider = contentResolverProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.targetSdkVersionProvider = targetSdkVersionProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.appConfigManagerProvider = appConfigManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.deviceDetailsProvider = deviceDetailsProvider;
    this.devicePropertiesProvider = devicePropertiesProvider;
    this.pinStoreManagerProvider = pinStoreManagerProvider;
    this.sncConfigProviderProvider = sncConfigProviderProvider;
    this.appVersionManagerProvider = appVersionManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.saltConfigurationProvider = saltConfigurationProvider;
    this.cloudSdkBackgroundManagerProvider = cloudSdkBackgroundManagerProvider;
    this.settingsDatabaseWrapperProvider = settingsDatabaseWrapperProvider;
    this.buildProvider = buildProvider;
    this.sipAnalyticsProvider = sipAnalyticsProvider;
  }

  @Override
  public ApiConfigManager get() {
    return new ApiConfigManager(contextProvider.get(),
        resourcesProvider.get(),
        dataStorageProvider.get(),
        storageProvider.get(),
        preferencesEndPointProvider.get(),
        logProvider.get(),
        featureFlagProvider,
        debugPropertiesProvider.get(),
        authenticationStorageProvider.get(),
        contentResolverProvider.get(),
        permissionManagerProvider,
        targetSdkVersionProvider.get(),
        textUtilsProvider.get(),
        appConfigManagerProvider.get(),
        sessionManagerProvider.get(),
        preferenceManagerProvider.get(),
        deviceDetailsProvider,
        devicePropertiesProvider,
        pinStoreManagerProvider,
        sncConfigProviderProvider.get(),
        appVersionManagerProvider.get(),
        analyticsServiceProvider,
        saltConfigurationProvider,
        cloudSdkBackgroundManagerProvider.get(),
        settingsDatabaseWrapperProvider.get(),
        buildProvider.get(),
        sipAnalyticsProvider.get());
  }
}
