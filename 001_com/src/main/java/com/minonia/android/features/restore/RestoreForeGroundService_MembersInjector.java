package com.minonia.android.features.restore;

import com.minonia.android.notification.NotificationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Writes the fields directly, so they must not become private.
 */
@DaggerGenerated
@QualifierMetadata
public abstract class RestoreForeGroundService_MembersInjector {
  public static void injectNotificationManager(RestoreForeGroundService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectLog(RestoreForeGroundService instance, Log log) {
    instance.log = log;
  }

  public static void injectDvtConfigurable(RestoreForeGroundService instance,
      DvtConfigurable dvtConfigurable) {
    instance.dvtConfigurable = dvtConfigurable;
  }
}
