/*
 * Implements BatchFileCreateExecutor.Factory. Each create call takes a FileBatch from the caller
 * and fills the remaining constructor arguments by resolving the three providers held in a shared
 * BatchFileCreateExecutor_Factory.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils;

import com.minonia.mobilecomponents.android.dvapi.apis.DvApiBrowser;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.data.FileBatch;
import com.minonia.mobilecomponents.android.dvtransfer.upload.data.FileCreateModelMapper;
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

  // The batch is the assisted argument; the providers follow the constructor's order.
  @Override
  public BatchFileCreateExecutor create(FileBatch batch) {
    // The providers are raw, so these casts are the only type check, and a provider that yields
    // the wrong type throws ClassCastException here. Each call returns a new executor.
    return new BatchFileCreateExecutor(batch, (FileCreateModelMapper) delegateFactory.arg0Provider.get(),
        (DvApiBrowser) delegateFactory.arg1Provider.get(), (DvtConfigurable) delegateFactory.arg2Provider.get());
  }
}
