package com.bridato.syncdrive.android.model.util;

import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public abstract class StorageUpgradeAlarmBroadcastReceiver_MembersInjector {
  public static void injectLog(StorageUpgradeAlarmBroadcastReceiver instance, Log log) {
    instance.log = log;
  }

  public static void injectStorageUpgradeNotificationUtil(StorageUpgradeAlarmBroadcastReceiver instance,
      StorageUpgradeNotificationUtil storageUpgradeNotificationUtil) {
    instance.storageUpgradeNotificationUtil = storageUpgradeNotificationUtil;
  }

  public static void injectNabUtil(StorageUpgradeAlarmBroadcastReceiver instance, NabUtil nabUtil) {
    instance.nabUtil = nabUtil;
  }
}
