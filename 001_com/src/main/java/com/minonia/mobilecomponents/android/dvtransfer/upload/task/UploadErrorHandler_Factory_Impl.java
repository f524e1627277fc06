/*
 * Implements the assisted UploadErrorHandler.Factory by wrapping UploadErrorHandler_Factory, so
 * each caller supplies only the upload manager the handler will serve.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.task;

import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadManager;
import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class UploadErrorHandler_Factory_Impl implements UploadErrorHandler.Factory {
  public final UploadErrorHandler_Factory delegateFactory;

  public UploadErrorHandler_Factory_Impl(UploadErrorHandler_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * The configuration and log come from the wrapped factory; the manager only from the caller.
   */
  @Override
  public final UploadErrorHandler create(UploadManager uploadManager) {
    UploadErrorHandler_Factory factory = this.delegateFactory;
    // Both providers are resolved anew on every create(), and arguments follow the constructor
    // order of manager, configuration, then log.
    return new UploadErrorHandler(uploadManager, factory.dvtConfigurableProvider.get(), factory.logProvider.get());
  }
}
