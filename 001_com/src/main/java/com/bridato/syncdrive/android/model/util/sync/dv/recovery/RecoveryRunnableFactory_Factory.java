/*
 * Dagger factory for RecoveryRunnableFactory.
 */
package com.bridato.syncdrive.android.model.util.sync.dv.recovery;

import com.bridato.syncdrive.android.model.util.sync.dv.recovery.utils.FilesCreateOperation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RecoveryRunnableFactory_Factory implements Factory<RecoveryRunnableFactory> {
  private final Provider<FilesCreateOperation> operationProvider;

  public RecoveryRunnableFactory_Factory(
      Provider<FilesCreateOperation> operationProvider) {
    this.operationProvider = operationProvider;
  }

  /**
   * Hands over the provider itself rather than an instance, so operations are fetched later, once
   * per runnable.
   */
  @Override
  public RecoveryRunnableFactory get() {
    return new RecoveryRunnableFactory(operationProvider);
  }
}
