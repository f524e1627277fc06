package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.reqbuilder.RemoteFileRequestBuilder;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.transport.xml.XmlFileParserFactory;
import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.ContentManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.io.CustomFileInputStreamFactory;
import com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataXMLGenerator;
import com.minonia.mobilecomponents.android.dvtransfer.util.ResponseConverterUtil;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class RemoteFileManagerImplFactory_Factory implements Provider {
  public final Provider<Context> contextProvider;

  public final Provider<Log> logProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<ContentManagerFactory> contentManagerFactoryProvider;

  public final Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;

  public final Provider<XmlFileParserFactory> xmlFileParserFactoryProvider;

  public final Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider;

  public final Provider<DvApi> dvApiProvider;

  public final Provider<HttpApi> httpApiProvider;

  public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;

  public final Provider<DvtConfigurable> dvtConfigurableProvider;

  public final Provider<String> personalCloudTokenProvider;

  public final Provider<com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler> serviceUnavailableHandlerProvider;

  public final Provider<ResponseConverterUtil> responseConverterUtilProvider;

  public final Provider<MediaStoreHelper> mediaStoreHelperProvider;

  public final Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider;

  public final Provider<MetaDataXMLGenerator> metaDataXmlGeneratorProvider;

  public final Provider<com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder> networkRequestHeaderBuilderProvider;

  public final Provider<com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder> transportRequestBuilderProvider;

  public RemoteFileManagerImplFactory_Factory(Provider<Context> contextProvider,
      Provider<Log> logProvider, Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<ContentManagerFactory> contentManagerFactoryProvider,
      Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
      Provider<XmlFileParserFactory> xmlFileParserFactoryProvider,
      Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider,
      Provider<DvApi> dvApiProvider,
      Provider<HttpApi> httpApiProvider, Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
      Provider<DvtConfigurable> dvtConfigurableProvider,
      Provider<String> personalCloudTokenProvider,
      Provider<com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler> serviceUnavailableHandlerProvider,
      Provider<ResponseConverterUtil> responseConverterUtilProvider,
      Provider<MediaStoreHelper> mediaStoreHelperProvider,
      Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider,
      Provider<MetaDataXMLGenerator> metaDataXmlGeneratorProvider,
      Provider<com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder> networkRequestHeaderBuilderProvider,
      Provider<com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder> transportRequestBuilderProvider) {
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.contentManagerFactoryProvider = contentManagerFactoryProvider;
    this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
    this.xmlFileParserFactoryProvider = xmlFileParserFactoryProvider;
    this.threadUtilsProvider = threadUtilsProvider;
    this.dvApiProvider = dvApiProvider;
    this.httpApiProvider = httpApiProvider;
    this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
    this.dvtConfigurableProvider = dvtConfigurableProvider;
    this.personalCloudTokenProvider = personalCloudTokenProvider;
    this.serviceUnavailableHandlerProvider = serviceUnavailableHandlerProvider;
    this.responseConverterUtilProvider = responseConverterUtilProvider;
    this.mediaStoreHelperProvider = mediaStoreHelperProvider;
    this.customFileInputStreamFactoryProvider = customFileInputStreamFactoryProvider;
    this.metaDataXmlGeneratorProvider = metaDataXmlGeneratorProvider;
    this.networkRequestHeaderBuilderProvider = networkRequestHeaderBuilderProvider;
    this.transportRequestBuilderProvider = transportRequestBuilderProvider;
  }

  @Override
  public Object get() {
    return new RemoteFileManagerImplFactory(contextProvider, logProvider, apiConfigManagerProvider, authenticationManagerProvider, contentManagerFactoryProvider, remoteFileRequestBuilderProvider, xmlFileParserFactoryProvider, threadUtilsProvider, dvApiProvider, httpApiProvider, requestHeaderBuilderProvider, dvtConfigurableProvider, personalCloudTokenProvider, serviceUnavailableHandlerProvider, responseConverterUtilProvider, mediaStoreHelperProvider, customFileInputStreamFactoryProvider, metaDataXmlGeneratorProvider, networkRequestHeaderBuilderProvider, transportRequestBuilderProvider);
  }
}
