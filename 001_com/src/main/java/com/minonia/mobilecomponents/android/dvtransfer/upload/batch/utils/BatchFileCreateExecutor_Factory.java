/*
 * Stores three providers for BatchFileCreateExecutor without building anything itself. It has no
 * get(); instead BatchFileCreateExecutor_Factory_Impl reads these fields to assemble each
 * executor.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BatchFileCreateExecutor_Factory {
  // The Impl resolves this provider and casts the result to FileCreateModelMapper; arg1Provider
  // becomes a DvApiBrowser and arg2Provider a DvtConfigurable.
  public final Provider arg0Provider;

  public final javax.inject.Provider arg1Provider;

  public final DelegateFactory arg2Provider;

  public BatchFileCreateExecutor_Factory(final Provider arg0Provider,
      final javax.inject.Provider arg1Provider,
      final DelegateFactory arg2Provider) {
    this.arg0Provider = arg0Provider;
    this.arg1Provider = arg1Provider;
    this.arg2Provider = arg2Provider;
  }
}
