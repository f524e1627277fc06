package com.bridato.syncdrive.android.model.configuration.storage;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * Assigns the fields directly, so they must stay non-private.
 */
@DaggerGenerated
@QualifierMetadata
public abstract class SdCardBroadcastReceiver_MembersInjector {
  public static void injectLog(SdCardBroadcastReceiver instance, Log log) {
    instance.log = log;
  }

  public static void injectSdCardBroadcastReceiverDelegate(SdCardBroadcastReceiver instance,
      SdCardBroadcastReceiverDelegate sdCardBroadcastReceiverDelegate) {
    instance.sdCardBroadcastReceiverDelegate = sdCardBroadcastReceiverDelegate;
  }
}
