/*
 * Dagger factory that builds StorageUpgradeNotificationUtil from seven providers. Each get()
 * resolves six of them and constructs a new instance. The FeatureManager provider is handed over
 * unresolved, so the util can fetch it on each check. The singleton scope recorded in the
 * annotations is kept by the component that uses this factory, not by get() itself.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class StorageUpgradeNotificationUtil_Factory implements Factory<StorageUpgradeNotificationUtil> {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  /**
   * Provider lets Dagger wire dependency cycles. Its get() result is cast to the real type
   * in get() below.
   */
  public final Provider usageHelperProvider;

  public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  /**
   * Untyped like usageHelperProvider; get() casts its result to ApiConfigManager, so a provider of
   * another type fails there with a ClassCastException.
   */
  public final Provider apiConfigManagerProvider;

  public final Provider<NotificationManager> notificationManagerProvider;

  public final Provider<FeatureManager> featureManagerProvider;

  /**
   * Only stores the providers; none of them is called until get().
   */
  public StorageUpgradeNotificationUtil_Factory(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider usageHelperProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider apiConfigManagerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<FeatureManager> featureManagerProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.usageHelperProvider = usageHelperProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.notificationManagerProvider = notificationManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
  }

  @Override
  public final StorageUpgradeNotificationUtil get() {
    // The argument order must match the StorageUpgradeNotificationUtil constructor: context, log,
    // usage helper, preferences, API config and notifications, then the FeatureManager provider
    // itself.
    return new StorageUpgradeNotificationUtil(contextProvider.get(), logProvider.get(), (UsageHelper) usageHelperProvider.get(), preferencesEndPointProvider.get(), (ApiConfigManager) apiConfigManagerProvider.get(), notificationManagerProvider.get(), featureManagerProvider);
  }
}
