/*
 * Stores the two providers that BatchFileJobMonitor needs but has no get() of its own;
 * BatchFileJobMonitor_Factory_Impl.create reads both fields directly and pairs them with the job
 * id given at call time.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.job;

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
public final class BatchFileJobMonitor_Factory {
  public final Provider dependencyProvider;

  public final DelegateFactory factoryDelegate;

  // Parameters come delegate first and provider second, the reverse of the field order.
  public BatchFileJobMonitor_Factory(DelegateFactory factoryDelegate, Provider dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
    this.factoryDelegate = factoryDelegate;
  }
}
