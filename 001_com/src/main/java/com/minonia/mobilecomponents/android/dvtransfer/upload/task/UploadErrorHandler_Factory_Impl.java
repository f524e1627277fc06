package com.minonia.mobilecomponents.android.dvtransfer.upload.task;

import dagger.internal.DaggerGenerated;

/**
 * Implements the handler's Factory interface over the stored dependency holder.
 */
@DaggerGenerated
public final class UploadErrorHandler_Factory_Impl implements UploadErrorHandler.Factory {
  public final UploadErrorHandler_Factory delegateFactory;

  public UploadErrorHandler_Factory_Impl(UploadErrorHandler_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }
}
