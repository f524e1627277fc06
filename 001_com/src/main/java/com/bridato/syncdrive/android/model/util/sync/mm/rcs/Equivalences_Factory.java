/*
 * Builds an Equivalences map from providers of its two stores, resolving both each time get() is
 * called.
 */
package com.bridato.syncdrive.android.model.util.sync.mm.rcs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Equivalences_Factory implements Factory<Equivalences> {
  public final Provider<RcsToSmsClientMessageStore> smsStoreProvider;

  public final Provider<RcsToMmsClientMessageStore> mmsStoreProvider;

  public Equivalences_Factory(
      Provider<RcsToSmsClientMessageStore> smsStoreProvider,
      Provider<RcsToMmsClientMessageStore> mmsStoreProvider) {  
    this.smsStoreProvider = smsStoreProvider;
    this.mmsStoreProvider = mmsStoreProvider;
  }

  /**
   * The SMS store comes first and the MMS store second, matching the constructor's parameter
   * order.
   */
  @Override public Equivalences get() {  
    return new Equivalences(
        smsStoreProvider.get(), mmsStoreProvider.get());
  }
}
