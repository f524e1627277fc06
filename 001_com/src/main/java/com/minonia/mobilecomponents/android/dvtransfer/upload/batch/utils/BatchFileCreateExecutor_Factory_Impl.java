package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BatchFileCreateExecutor_Factory_Impl implements BatchFileCreateExecutor.Factory {
  public final BatchFileCreateExecutor_Factory delegateFactory;

  public BatchFileCreateExecutor_Factory_Impl(BatchFileCreateExecutor_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }
}
