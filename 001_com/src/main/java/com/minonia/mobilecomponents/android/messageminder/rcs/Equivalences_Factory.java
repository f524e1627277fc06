/*
 * A Dagger factory that builds Equivalences from two injected providers, one yielding the
 * RCS-to-SMS store and one the RCS-to-MMS store. Both providers are queried afresh on every get
 * call, with no caching here.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Equivalences_Factory implements Factory<Equivalences> {
  public final Provider<RcsToSmsClientMessageStore> rcsToSmsStoreProvider;

  public final Provider<RcsToMmsClientMessageStore> rcsToMmsStoreProvider;

  public Equivalences_Factory(Provider<RcsToSmsClientMessageStore> rcsToSmsStoreProvider,
      Provider<RcsToMmsClientMessageStore> rcsToMmsStoreProvider) {
    this.rcsToSmsStoreProvider = rcsToSmsStoreProvider;
    this.rcsToMmsStoreProvider = rcsToMmsStoreProvider;
  }

  @Override
  public Equivalences get() {
    // Java evaluates arguments left to right, so the SMS store is fetched and passed before the
    // MMS store, and swapping them would swap the constructor arguments.
    return new Equivalences(rcsToSmsStoreProvider.get(), rcsToMmsStoreProvider.get());
  }
}
