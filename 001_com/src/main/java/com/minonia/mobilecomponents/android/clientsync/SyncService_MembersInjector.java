/*
 * Static setters that write SyncService's adapter and logger fields directly. SyncService
 * null-checks both, so an unset field is tolerated instead of causing a crash.
 */
package com.minonia.mobilecomponents.android.clientsync;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public abstract class SyncService_MembersInjector {
  public static void injectSyncAdapter(SyncService instance, SyncAdapter mSyncAdapter) {
    instance.mSyncAdapter = mSyncAdapter;
  }

  public static void injectLog(SyncService instance, Log mLog) {
    instance.mLog = mLog;
  }
}
