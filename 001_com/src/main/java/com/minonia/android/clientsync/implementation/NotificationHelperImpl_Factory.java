/*
 * Each get() creates a new NotificationHelperImpl, taking the notification manager from the stored
 * provider at that moment. The constructor only keeps the provider.
 */
package com.minonia.android.clientsync.implementation;

import com.minonia.android.notification.NotificationManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationHelperImpl_Factory implements Factory {
  public final Provider notificationManagerProvider;

  public NotificationHelperImpl_Factory(
      Provider notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  @Override
  public final Object get() {
    // A provider that returns something other than a NotificationManager fails here with a
    // ClassCastException.
    return new NotificationHelperImpl((NotificationManager) notificationManagerProvider.get());
  }
}
