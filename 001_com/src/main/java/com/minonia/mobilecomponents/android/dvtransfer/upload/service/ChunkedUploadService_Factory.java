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

  public final Provider securityProvider;

  public final ContentCreateOperation_Factory contentCreateOperationFactory;

  public final Provider mediaStoreHelperProvider;

  public ChunkedUploadService_Factory(Provider<Log> logProvider,
      Provider securityProvider,
      ContentCreateOperation_Factory contentCreateOperationFactory,
      Provider mediaStoreHelperProvider) {
    this.logProvider = logProvider;
    this.securityProvider = securityProvider;
    this.contentCreateOperationFactory = contentCreateOperationFactory;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
  }

  /**
   * Log and the content-create operation are resolved once per service. The security and media
   * store providers are handed over unresolved, so the service decides when to fetch them. Each
   * get() builds a new service.
   */
  @Override
  public final Object get() {
    return new ChunkedUploadService(logProvider.get(), securityProvider, (ContentCreateOperation) contentCreateOperationFactory.get(), mediaStoreHelperProvider);
  }
}
