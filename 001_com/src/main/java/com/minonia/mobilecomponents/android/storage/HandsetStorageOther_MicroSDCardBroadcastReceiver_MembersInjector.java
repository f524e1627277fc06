/*
 * Static helper that assigns the given Log to a receiver's package-visible mLog field, used by the
 * receiver factory after construction.
 */
package com.minonia.mobilecomponents.android.storage;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public abstract class HandsetStorageOther_MicroSDCardBroadcastReceiver_MembersInjector {
  public static void injectMLog(HandsetStorageOther.MicroSDCardBroadcastReceiver instance,
      Log mLog) {
    instance.mLog = mLog;
  }
}
