package com.minonia.mobilecomponents.android.dvtransfer.upload.service;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.ContentCreateOperation;
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.ContentCreateOperation_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ChunkedUploadService_Factory implements Factory {
  public final Provider<Log> logProvider;

  public final Provider fileCreateOperationProvider;

  public final ContentCreateOperation_Factory contentCreateOperationFactory;

  public final Provider contentQueryOperationProvider;

  public ChunkedUploadService_Factory(Provider<Log> logProvider,
      Provider fileCreateOperationProvider,
      ContentCreateOperation_Factory contentCreateOperationFactory,
      Provider contentQueryOperationProvider) {
    this.logProvider = logProvider;
    this.fileCreateOperationProvider = fileCreateOperationProvider;
    this.contentCreateOperationFactory = contentCreateOperationFactory;
    this.contentQueryOperationProvider = contentQueryOperationProvider;
  }

  /**
   * Log and the content-create operation are resolved once per service. The file-create and
   * content-query operation providers are handed over unresolved, so the service decides when to
   * fetch them. Each get() builds a new service.
   */
  @Override
  public final Object get() {
    return new ChunkedUploadService(logProvider.get(), fileCreateOperationProvider, (ContentCreateOperation) contentCreateOperationFactory.get(), contentQueryOperationProvider);
  }
}
