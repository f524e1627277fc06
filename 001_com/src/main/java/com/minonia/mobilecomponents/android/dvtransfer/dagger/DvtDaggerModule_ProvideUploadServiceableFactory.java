/*
 * Supplies the UploadServiceable interface. A ChunkedUploadService taken from its factory is the
 * argument the module turns into the returned service.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger;

import com.minonia.mobilecomponents.android.dvtransfer.upload.service.ChunkedUploadService;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.ChunkedUploadService_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadServiceable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class DvtDaggerModule_ProvideUploadServiceableFactory implements Factory {
  public final DvtDaggerModule module;

  /**
   * Held as the concrete ChunkedUploadService_Factory rather than a generic provider.
   */
  public final ChunkedUploadService_Factory chunkedUploadServiceProvider;

  public DvtDaggerModule_ProvideUploadServiceableFactory(DvtDaggerModule module,
      ChunkedUploadService_Factory chunkedUploadServiceProvider) {
    this.module = module;
    this.chunkedUploadServiceProvider = chunkedUploadServiceProvider;
  }

  @Override
  public final Object get() {
    // The chunked service is requested from its factory again on each get(), as nothing is stored
    // here.
    ChunkedUploadService chunkedUploadService = (ChunkedUploadService) chunkedUploadServiceProvider.get();
    UploadServiceable serviceable = module.provideUploadServiceable(chunkedUploadService);
    // Throws if the module returned null.
    Preconditions.checkNotNullFromProvides(serviceable);
    return serviceable;
  }
}
