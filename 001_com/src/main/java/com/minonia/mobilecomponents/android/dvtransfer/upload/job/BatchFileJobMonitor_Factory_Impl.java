package com.minonia.mobilecomponents.android.dvtransfer.upload.job;

import com.minonia.mobilecomponents.android.dvapi.apis.DvApiBrowser;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class BatchFileJobMonitor_Factory_Impl implements BatchFileJobMonitor.Factory {
  public final BatchFileJobMonitor_Factory delegateFactory;

  public BatchFileJobMonitor_Factory_Impl(BatchFileJobMonitor_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  // The job id is the assisted argument; the API browser and the configurable come from the
  // generated factory's providers.
  @Override
  public BatchFileJobMonitor create(String jobId) {
    return new BatchFileJobMonitor(jobId, (DvApiBrowser) delegateFactory.dependencyProvider.get(),
        (DvtConfigurable) delegateFactory.factoryDelegate.get());
  }
}
