/*
 * Assembles a FileCreateOperation from ten inputs. Nine are resolved on every get(); the DvApi
 * factory is passed through unresolved, so the operation receives a source for the client rather
 * than an instance. The request builder and the metadata XML generator come from concrete factory
 * classes rather than Provider fields, and their results are cast to RemoteFileRequestBuilder and
 * MetaDataXMLGenerator. The Singleton scope and the Named qualifier are only recorded in
 * annotations. This class creates a new operation on each call, and at least one input is bound
 * under a javax.inject.Named qualifier.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.network;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule_ProvideDvApi$dvapi_releaseFactory;
import com.minonia.mobilecomponents.android.dvtransfer.dagger.DvtDaggerModule_ProvideShouldUseTimelineLibFactory;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataXMLGenerator;
import com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataXMLGenerator_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.util.ResponseConverterUtil;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import com.minonia.mockable.java.lang.ThreadUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FileCreateOperation_Factory implements Factory<FileCreateOperation> {
  public final Provider<Log> logProvider;

  public final Provider<Context> contextProvider;

  // DelegateFactory input: get() throws IllegalStateException if its delegate is still unset when
  // the operation is built.
  public final DelegateFactory<DvtConfigurable> configurableProvider;

  public final RemoteFileRequestBuilder_Factory remoteFileRequestBuilderProvider;

  public final MetaDataXMLGenerator_Factory metaDataXMLGeneratorProvider;

  public final Provider<ResponseConverterUtil> responseConverterUtilProvider;

  public final Provider<ThreadUtils> threadUtilsProvider;

  public final Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;

  public final DvApiModule_ProvideDvApi$dvapi_releaseFactory dvApiProvider;

  // This is the same factory type that FileCreateModelMapper_Factory uses for its flag. Here too
  // its result is cast to Boolean and passed as the last argument.
  public final DvtDaggerModule_ProvideShouldUseTimelineLibFactory provideShouldUseTimelineLibProvider;

  public FileCreateOperation_Factory(Provider<Log> logProvider,
      Provider<Context> contextProvider, DelegateFactory<DvtConfigurable> configurableProvider,
      RemoteFileRequestBuilder_Factory remoteFileRequestBuilderProvider,
      MetaDataXMLGenerator_Factory metaDataXMLGeneratorProvider,
      Provider<ResponseConverterUtil> responseConverterUtilProvider,
      Provider<ThreadUtils> threadUtilsProvider,
      Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider,
      DvApiModule_ProvideDvApi$dvapi_releaseFactory dvApiProvider,
      DvtDaggerModule_ProvideShouldUseTimelineLibFactory provideShouldUseTimelineLibProvider) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.configurableProvider = configurableProvider;
    this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
    this.metaDataXMLGeneratorProvider = metaDataXMLGeneratorProvider;
    this.responseConverterUtilProvider = responseConverterUtilProvider;
    this.threadUtilsProvider = threadUtilsProvider;
    this.serviceUnavailableHandlerProvider = serviceUnavailableHandlerProvider;
    this.dvApiProvider = dvApiProvider;
    this.provideShouldUseTimelineLibProvider = provideShouldUseTimelineLibProvider;
  }

  @Override
  public FileCreateOperation get() {
    // Argument order must match the FileCreateOperation constructor: log, context, configurable,
    // request builder, XML generator, response converter, thread utils, service-unavailable
    // handler, DvApi factory, timeline flag. They are evaluated left to right, so a failing
    // provider stops the build before later ones run.
    return new FileCreateOperation(logProvider.get(), contextProvider.get(), (DvtConfigurable) configurableProvider.get(), (RemoteFileRequestBuilder) remoteFileRequestBuilderProvider.get(), (MetaDataXMLGenerator) metaDataXMLGeneratorProvider.get(), responseConverterUtilProvider.get(), threadUtilsProvider.get(), serviceUnavailableHandlerProvider.get(), dvApiProvider, (Boolean) provideShouldUseTimelineLibProvider.get());
  }
}
