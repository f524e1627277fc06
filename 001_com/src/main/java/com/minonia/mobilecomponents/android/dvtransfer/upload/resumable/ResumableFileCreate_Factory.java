/*
 * Builds a fresh ResumableFileCreate on every get() call. It resolves most dependencies at that
 * moment and hands the remaining ones over as providers or factories. The resolved ones are the
 * log, context, metadata generator, both request builders, configuration, DAO, media store helper
 * and response converter. Both API factories, the untyped extra provider and the
 * service-unavailable factory are passed unresolved, so the created object decides when, or
 * whether, to call them. Because the Dagger Factory interface is used without a type argument,
 * get() returns Object.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.resumable;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule_ProvideDvApi$dvapi_releaseFactory;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule_ProvideDvNonIdempotentApi$dvapi_releaseFactory;
import com.minonia.mobilecomponents.android.dvtransfer.features.unavailable.ServiceUnavailable_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao;
import com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataJsonGenerator;
import com.minonia.mobilecomponents.android.dvtransfer.util.ResponseConverterUtil;
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
public final class ResumableFileCreate_Factory implements Factory {
  public final Provider<Log> logProvider;

  public final Provider<Context> contextProvider;

  public final Provider<MetaDataJsonGenerator> metaDataJsonGeneratorProvider;

  /**
   * Kept as the concrete generated factory rather than a Provider, so its get() returns Object and
   * needs a cast at the call site below.
   */
  public final ResumableUploadRequestBuilder_Factory resumableUploadRequestBuilderFactory;

  public final RemoteFileRequestBuilder_Factory remoteFileRequestBuilderFactory;

  /**
   * Configuration arrives through a DelegateFactory, so get() must not run before its delegate is
   * bound, or the delegate's get() fails.
   */
  public final DelegateFactory<DvtConfigurable> configurableDelegate;

  /**
   * Both API factories are stored and passed to the constructor as factory objects, never resolved
   * here, so each API instance is fetched inside ResumableFileCreate when it chooses.
   */
  public final DvApiModule_ProvideDvApi$dvapi_releaseFactory dvApiFactory;

  public final DvApiModule_ProvideDvNonIdempotentApi$dvapi_releaseFactory dvNonIdempotentApiFactory;

  /**
   * Raw, untyped provider; it is forwarded unresolved, so its element type is fixed only by the
   * ResumableFileCreate constructor.
   */
  public final Provider extraProvider;

  public final Provider<UploadQueueDao> uploadQueueDaoProvider;

  public final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  public final Provider<ResponseConverterUtil> responseConverterUtilProvider;

  public final ServiceUnavailable_Factory serviceUnavailableFactory;

  public ResumableFileCreate_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<MetaDataJsonGenerator> metaDataJsonGeneratorProvider,
      ResumableUploadRequestBuilder_Factory resumableUploadRequestBuilderFactory,
      RemoteFileRequestBuilder_Factory remoteFileRequestBuilderFactory,
      DelegateFactory<DvtConfigurable> configurableDelegate,
      DvApiModule_ProvideDvApi$dvapi_releaseFactory dvApiFactory,
      DvApiModule_ProvideDvNonIdempotentApi$dvapi_releaseFactory dvNonIdempotentApiFactory,
      Provider extraProvider,
      Provider<UploadQueueDao> uploadQueueDaoProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<ResponseConverterUtil> responseConverterUtilProvider,
      ServiceUnavailable_Factory serviceUnavailableFactory) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.metaDataJsonGeneratorProvider = metaDataJsonGeneratorProvider;
    this.resumableUploadRequestBuilderFactory = resumableUploadRequestBuilderFactory;
    this.remoteFileRequestBuilderFactory = remoteFileRequestBuilderFactory;
    this.configurableDelegate = configurableDelegate;
    this.dvApiFactory = dvApiFactory;
    this.dvNonIdempotentApiFactory = dvNonIdempotentApiFactory;
    this.extraProvider = extraProvider;
    this.uploadQueueDaoProvider = uploadQueueDaoProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.responseConverterUtilProvider = responseConverterUtilProvider;
    this.serviceUnavailableFactory = serviceUnavailableFactory;
  }

  @Override
  public final Object get() {
    // Argument order must match the ResumableFileCreate constructor exactly; the two casts narrow
    // the Object results of the raw request-builder factories. Every provider resolved here is
    // called once per get(), so whether instances are shared depends on those providers, not on
    // this factory.
    return new ResumableFileCreate(logProvider.get(), contextProvider.get(), metaDataJsonGeneratorProvider.get(), (ResumableUploadRequestBuilder) resumableUploadRequestBuilderFactory.get(), (RemoteFileRequestBuilder) remoteFileRequestBuilderFactory.get(), configurableDelegate.get(), dvApiFactory, dvNonIdempotentApiFactory, extraProvider, uploadQueueDaoProvider.get(), mediaStoreHelperProvider.get(), responseConverterUtilProvider.get(), serviceUnavailableFactory);
  }
}
