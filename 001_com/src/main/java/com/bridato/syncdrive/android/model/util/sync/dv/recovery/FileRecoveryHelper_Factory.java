/*
 * Dagger factory that builds a FileRecoveryHelper from four providers and fetches each dependency
 * at the moment get is called.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.sync.dv.recovery.utils.VaultDbRecoveryCopy;
import com.minonia.android.util.Log;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileRecoveryHelper_Factory implements Factory<FileRecoveryHelper> {
  private final Provider<Log> logProvider;

  private final Provider<VaultDbRecoveryCopy> vaultDbRecoveryCopyProvider;

  private final Provider<RecoveryRunnableFactory> runnableFactoryProvider;

  private final Provider<ApiConfigManager> apiConfigManagerProvider;

  public FileRecoveryHelper_Factory(
      Provider<Log> logProvider,
      Provider<VaultDbRecoveryCopy> vaultDbRecoveryCopyProvider,
      Provider<RecoveryRunnableFactory> runnableFactoryProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.logProvider = logProvider;
    this.vaultDbRecoveryCopyProvider = vaultDbRecoveryCopyProvider;
    this.runnableFactoryProvider = runnableFactoryProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  /**
   * Each call constructs a new FileRecoveryHelper and caches nothing. The arguments follow the
   * constructor order: log, vault database copy, runnable factory, API configuration.
   */
  @Override
  public FileRecoveryHelper get() {
    return new FileRecoveryHelper(
        logProvider.get(),
        vaultDbRecoveryCopyProvider.get(),
        runnableFactoryProvider.get(),
        apiConfigManagerProvider.get());
  }
}
