/*
 * Exposes an UploadChunkModel_Factory as the UploadChunkModel.Factory interface; it only keeps the
 * delegate and declares no methods of its own.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class UploadChunkModel_Factory_Impl implements UploadChunkModel.Factory {
  public final UploadChunkModel_Factory delegateFactory;

  public UploadChunkModel_Factory_Impl(UploadChunkModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }
}
