package com.bridato.syncdrive.android.model.auth;

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped, so each get() builds a new AuthenticationListenerImpl.
 */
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
  public final Provider digitalVaultBackUpServiceProvider;

  // Raw DelegateFactory, like storageProvider. Both close a dependency cycle and are passed on
  // without being resolved.
  public final Provider listenerProvider;

  public final Provider<Log> logProvider;

  public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  public final Provider<AuthenticationCallback> authenticationCallbackProvider;

  public final Provider storageProvider;

  public final Provider taskProvider;

  public final Provider<NotificationManager> notificationManagerProvider;

  public AuthenticationListenerImpl_Factory(
      Provider digitalVaultBackUpServiceProvider,
      Provider listenerProvider, Provider<Log> logProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<AuthenticationCallback> authenticationCallbackProvider,
      Provider storageProvider, Provider taskProvider,
      Provider<NotificationManager> notificationManagerProvider) {
    this.digitalVaultBackUpServiceProvider = digitalVaultBackUpServiceProvider;
    this.listenerProvider = listenerProvider;
    this.logProvider = logProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.authenticationCallbackProvider = authenticationCallbackProvider;
    this.storageProvider = storageProvider;
    this.taskProvider = taskProvider;
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public AuthenticationListenerImpl get() {
    // Four dependencies are passed as providers rather than instances, so the listener resolves
    // them later. This lets the delegate factories be set after the listener exists. The other
    // four are resolved now.
    return new AuthenticationListenerImpl(digitalVaultBackUpServiceProvider, listenerProvider, logProvider.get(), preferencesEndPointProvider.get(), authenticationCallbackProvider.get(), storageProvider, taskProvider, notificationManagerProvider.get());
  }
}
