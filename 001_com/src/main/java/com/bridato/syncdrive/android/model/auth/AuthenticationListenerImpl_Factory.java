/*
 * Dagger factory for AuthenticationListenerImpl, left unscoped as its empty ScopeMetadata shows.
 * Four of its eight inputs are resolved with get() each time a listener is built. The other four
 * are raw Providers, handed over as they are so that the listener resolves them itself.
 */
package com.bridato.syncdrive.android.model.auth;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.notification.NotificationManager;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AuthenticationListenerImpl_Factory implements Factory<AuthenticationListenerImpl> {
  // Untyped, so the compiler cannot check what this provider yields; the listener receives the
  // provider object itself, not a resolved value.
  public final Provider digitalVaultBackUpServiceProvider;

  // Raw providers, like syncConfigurationPrefHelperProvider. They are passed on without being
  // resolved, so the listener reaches them only when an auth event arrives.
  public final Provider downloadQueueProvider;

  public final Provider<Log> logProvider;

  public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  public final Provider<AuthenticationCallback> authenticationCallbackProvider;

  public final Provider syncConfigurationPrefHelperProvider;

  public final Provider backgroundUploadAnalyticsProvider;

  public final Provider<NotificationManager> notificationManagerProvider;

  public AuthenticationListenerImpl_Factory(
      Provider digitalVaultBackUpServiceProvider,
      Provider downloadQueueProvider, Provider<Log> logProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<AuthenticationCallback> authenticationCallbackProvider,
      Provider syncConfigurationPrefHelperProvider, Provider backgroundUploadAnalyticsProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.digitalVaultBackUpServiceProvider = digitalVaultBackUpServiceProvider;
    this.downloadQueueProvider = downloadQueueProvider;
    this.logProvider = logProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.authenticationCallbackProvider = authenticationCallbackProvider;
    this.syncConfigurationPrefHelperProvider = syncConfigurationPrefHelperProvider;
    this.backgroundUploadAnalyticsProvider = backgroundUploadAnalyticsProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public AuthenticationListenerImpl get() {
    // Builds a new listener per call. Argument order matters because four parameters are raw
    // Providers, and their positions get no type check. Only log, preferences endpoint, callback
    // and notification manager are resolved at this point.
    return new AuthenticationListenerImpl(digitalVaultBackUpServiceProvider, downloadQueueProvider, logProvider.get(), preferencesEndPointProvider.get(), authenticationCallbackProvider.get(), syncConfigurationPrefHelperProvider, backgroundUploadAnalyticsProvider, notificationManagerProvider.get());
  }
}
