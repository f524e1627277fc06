/*
 * Implements UploadManagerQueue.Factory by wrapping one UploadManagerQueue_Factory, which holds
 * the log, DAO and configuration providers.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.queue;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class UploadManagerQueue_Factory_Impl implements UploadManagerQueue.Factory {
  public final UploadManagerQueue_Factory delegateFactory;

  public UploadManagerQueue_Factory_Impl(UploadManagerQueue_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }
}
