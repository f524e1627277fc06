/*
 * Implements BatchFileCreation.Factory by combining a delegate supplied by the caller with
 * dependencies taken from a stored BatchFileCreation_Factory.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BatchFileCreation_Factory_Impl implements BatchFileCreation.Factory {
  public final BatchFileCreation_Factory delegateFactory;

  public BatchFileCreation_Factory_Impl(BatchFileCreation_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * The dependencies come from their providers on each call; the delegate only from the caller.
   */
  @Override
  public final BatchFileCreation create(BatchFileCreationDelegate delegate) {
    BatchFileCreation_Factory factory = this.delegateFactory;
    // The delegate is always the first argument. Each call yields a new BatchFileCreation and
    // makes a fresh get() call on each of the five providers.
    return new BatchFileCreation(delegate, factory.coroutineContextProvider.get(),
        factory.batchFileJobMonitorFactoryProvider.get(), factory.dvtConfigurableProvider.get(),
        factory.dvExceptionConverterProvider.get(), factory.batchFileCreateExecutorFactoryProvider.get());
  }
}
