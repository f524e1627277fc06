package com.minonia.mobilecomponents.android.dvtransfer.upload.job;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BatchFileJobMonitor_Factory_Impl implements BatchFileJobMonitor.Factory {
  public final BatchFileJobMonitor_Factory delegateFactory;

  public BatchFileJobMonitor_Factory_Impl(BatchFileJobMonitor_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }
}
