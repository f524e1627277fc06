/*
 * Builds a new BackgroundBackUpNotification on each get() from six dependencies, fetched from
 * their providers in constructor order and passed straight to the constructor. The Singleton scope
 * is only recorded in metadata; this factory keeps no instance.
 */
package com.minonia.android.features.backup;

import android.content.res.Resources;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mockable.java.lang.SystemUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BackgroundBackUpNotification_Factory implements Factory {
  /**
   * This NotificationManager is the app's own type from its notification package, not the
   * android.app.NotificationManager used by BackUpLauncher_Factory.
   */
  public final Provider<NotificationManager> notificationManagerProvider;

  /**
   * A DelegateFactory forwards get() to a delegate assigned after construction, so it can stand in
   * for a binding that is wired later.
   */
  public final DelegateFactory<ApiConfigManager> configManagerProvider;

  public final Provider<SystemUtils> systemUtilsProvider;

  public final Provider<PreferencesEndPoint> preferencesProvider;

  public final Provider<Resources> resourcesProvider;

  public final Provider<Log> logProvider;

  /**
   * Only stores providers; none is called until get().
   */
  public BackgroundBackUpNotification_Factory(
      Provider<NotificationManager> notificationManagerProvider,
      DelegateFactory<ApiConfigManager> configManagerProvider,
      Provider<SystemUtils> systemUtilsProvider,
      Provider<PreferencesEndPoint> preferencesProvider, Provider<Resources> resourcesProvider,
      Provider<Log> logProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.configManagerProvider = configManagerProvider;
    this.systemUtilsProvider = systemUtilsProvider;
    this.preferencesProvider = preferencesProvider;
    this.resourcesProvider = resourcesProvider;
    this.logProvider = logProvider;
  }

  @Override
  public final Object get() {
    NotificationManager notificationManager = notificationManagerProvider.get();
    // Throws IllegalStateException if that delegate is still unset; the notification manager has
    // already been fetched by then and is left unused.
    ApiConfigManager configManager = configManagerProvider.get();
    SystemUtils systemUtils = systemUtilsProvider.get();
    PreferencesEndPoint preferences = preferencesProvider.get();
    Resources resources = resourcesProvider.get();
    Log log = logProvider.get();
    return new BackgroundBackUpNotification(notificationManager, configManager, systemUtils, preferences, resources, log);
  }
}
