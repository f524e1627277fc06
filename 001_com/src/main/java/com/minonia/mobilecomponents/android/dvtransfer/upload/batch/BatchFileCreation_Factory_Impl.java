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
}
