/*
 * Builds a BackUpListener from four providers, all resolved at call time in constructor order:
 * Log, BackUpObserverWrapper, ContactService, then DigitalVaultBackUpService. The factory keeps no
 * instance, so each get() returns a new listener.
 */
package com.minonia.mobilecomponents.android.backup;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService;
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService_Factory;
import com.minonia.nab.sync.ContactService;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class BackUpListener_Factory implements Factory {
  public final Provider logProvider;

  /**
   * Whether the listener shares a BackUpObserverWrapper with other objects depends on the provider
   * supplied here. BackUpObserverWrapper_Factory on its own builds a new wrapper on each get().
   */
  public final Provider backUpObserverWrapperProvider;

  public final Provider contactServiceProvider;

  public final Provider digitalVaultBackUpServiceProvider;

  public BackUpListener_Factory(Provider logProvider, Provider backUpObserverWrapperProvider,
      Provider contactServiceProvider, Provider digitalVaultBackUpServiceProvider) {
    this.logProvider = logProvider;
    this.backUpObserverWrapperProvider = backUpObserverWrapperProvider;
    this.contactServiceProvider = contactServiceProvider;
    this.digitalVaultBackUpServiceProvider = digitalVaultBackUpServiceProvider;
  }

  @Override // javax.inject.Provider
  public final Object get() {
    // A throwing provider stops construction at that point. Values already resolved earlier in the
    // argument list are simply dropped by this factory.
    return new BackUpListener((Log) logProvider.get(), (BackUpObserverWrapper) backUpObserverWrapperProvider.get(),
        (ContactService) contactServiceProvider.get(),
        (DigitalVaultBackUpService) digitalVaultBackUpServiceProvider.get());
  }
}
