/*
 * Static setters that write BackupService's two injected fields directly. If they have not run by
 * the time onCreate() checks the provider, the service creates no adapter and onBind() later
 * returns null.
 */
package com.minonia.mobilecomponents.android.backup;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public abstract class BackupService_MembersInjector {
  public static void injectBackupAdapterProvider(BackupService instance,
      Provider<BackupAdapter> backupAdapterProvider) {
    instance.backupAdapterProvider = backupAdapterProvider;
  }

  public static void injectLog(BackupService instance, Log log) {
    instance.log = log;
  }
}
