/*
 * Static setters that write the two injected fields of SyncAdapterIntentService directly.
 * notificationHelper must be set before onCreate, and syncAdapterHelper before the first intent is
 * handled.
 */
package com.minonia.mobilecomponents.android.clientsync;

import com.minonia.mobilecomponents.android.clientsync.helper.NotificationHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public abstract class SyncAdapterIntentService_MembersInjector {
  public static void injectNotificationHelper(SyncAdapterIntentService instance,
      NotificationHelper notificationHelper) {
    instance.notificationHelper = notificationHelper;
  }

  public static void injectSyncAdapterHelper(SyncAdapterIntentService instance,
      SyncAdapterHelper syncAdapterHelper) {
    instance.syncAdapterHelper = syncAdapterHelper;
  }
}
