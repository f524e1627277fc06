/*
 * Supplies FileRecoveryHelper instances to Dagger: each get() call builds a new helper from the
 * current values of the log, runnable-factory and configurable providers, plus a
 * VaultDbRecoveryCopy taken from its own factory.
 */
package com.minonia.mobilecomponents.android.clientsync.recovery;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.VaultDbRecoveryCopy;
import com.minonia.mobilecomponents.android.clientsync.recovery.utils.VaultDbRecoveryCopy_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FileRecoveryHelper_Factory implements Factory<FileRecoveryHelper> {
  public final Provider<Log> logProvider;

  public final VaultDbRecoveryCopy_Factory vaultDbRecoveryCopyFactory;

  public final Provider<RecoveryRunnableFactory> runnableFactoryFactory;

  public final Provider<ClientSyncConfigurable> configurableProvider;

  public FileRecoveryHelper_Factory(final Provider<Log> logProvider,
      final VaultDbRecoveryCopy_Factory vaultDbRecoveryCopyFactory,
      final Provider<RecoveryRunnableFactory> runnableFactoryFactory,
      final Provider<ClientSyncConfigurable> configurableProvider) {
    this.logProvider = logProvider;
    this.vaultDbRecoveryCopyFactory = vaultDbRecoveryCopyFactory;
    this.runnableFactoryFactory = runnableFactoryFactory;
    this.configurableProvider = configurableProvider;
  }

  @Override
  public FileRecoveryHelper get() {
    // The VaultDbRecoveryCopy factory is held as its concrete type rather than as a Provider, so
    // its result is cast before being passed as the constructor's second argument.
    return new FileRecoveryHelper(logProvider.get(), (VaultDbRecoveryCopy) vaultDbRecoveryCopyFactory.get(),
        runnableFactoryFactory.get(), configurableProvider.get());
  }
}
