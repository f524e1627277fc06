/*
 * Static setters for Dagger member injection, each assigning one @Inject field of a
 * ParcelableBackupSession from a supplied value; they write package-private fields directly, which
 * is why this class sits in the same package.
 */
package com.minonia.mobilecomponents.android.backup;

import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.MessageUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public abstract class ParcelableBackupSession_MembersInjector {
  public static void injectMessageUtils(ParcelableBackupSession instance, MessageUtils messageUtils) {
    instance.messageUtils = messageUtils;
  }

  public static void injectLog(ParcelableBackupSession instance, Log log) {
    instance.log = log;
  }

  public static void injectSyncUtils(ParcelableBackupSession instance, SyncUtils syncUtils) {
    instance.syncUtils = syncUtils;
  }
}
