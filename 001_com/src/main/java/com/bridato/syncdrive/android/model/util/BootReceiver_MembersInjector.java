/*
 * Static helper that sets BootReceiver's package-private bootReceiverListener field from outside
 * the receiver during injection.
 */
package com.bridato.syncdrive.android.model.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public abstract class BootReceiver_MembersInjector {
  public static void injectBootReceiverListener(BootReceiver instance,
      BootReceiverListener bootReceiverListener) {
    instance.bootReceiverListener = bootReceiverListener;
  }
}
