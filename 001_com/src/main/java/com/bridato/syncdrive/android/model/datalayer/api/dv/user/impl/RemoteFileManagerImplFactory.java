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
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.io.CustomFileInputStreamFactory;
import com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataXMLGenerator;
import com.minonia.mobilecomponents.android.dvtransfer.util.ResponseConverterUtil;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;

public class RemoteFileManagerImplFactory {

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

    public final Provider<com.minonia.mobilecomponents.android.dvtransfer.util
            .ServiceUnavailableHandler> serviceUnavailableHandlerProvider;
    public final Provider<ResponseConverterUtil> responseConverterUtilProvider;
    public final Provider<MediaStoreHelper> mediaStoreHelperProvider;
    public final Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider;
    public final Provider<MetaDataXMLGenerator> metaDataXmlGeneratorProvider;
    public final Provider<com.minonia.mobilecomponents.android.dvtransfer.network
            .RequestHeaderBuilder> networkRequestHeaderBuilderProvider;
    public final Provider<com.minonia.mobilecomponents.android.dvtransfer.transport
            .RemoteFileRequestBuilder> transportRequestBuilderProvider;

    @Inject
    public RemoteFileManagerImplFactory(final Provider<Context> contextProvider,
                                        final Provider<Log> logProvider,
                                        final Provider<ApiConfigManager> apiConfigManagerProvider,
                                        final Provider<AuthenticationManager> authenticationManagerProvider,
                                        final Provider<ContentManagerFactory> contentManagerFactoryProvider,
                                        final Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
                                        final Provider<XmlFileParserFactory> xmlFileParserFactoryProvider,
                                        final Provider<com.minonia.mockable.java.lang.ThreadUtils>
                                                threadUtilsProvider,
                                        final Provider<DvApi> dvApiProvider,
                                        final Provider<HttpApi> httpApiProvider,
                                        final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
                                        final Provider<DvtConfigurable> dvtConfigurableProvider,
                                        @Named("PersonalCloudTokenProvider") final Provider<String>
                                                personalCloudTokenProvider,
                                        final Provider<com.minonia.mobilecomponents.android.dvtransfer.util
                                                .ServiceUnavailableHandler> serviceUnavailableHandlerProvider,
                                        final Provider<ResponseConverterUtil> responseConverterUtilProvider,
                                        final Provider<MediaStoreHelper> mediaStoreHelperProvider,
                                        final Provider<CustomFileInputStreamFactory>
                                                customFileInputStreamFactoryProvider,
                                        final Provider<MetaDataXMLGenerator> metaDataXmlGeneratorProvider,
                                        final Provider<com.minonia.mobilecomponents.android.dvtransfer.network
                                                .RequestHeaderBuilder> networkRequestHeaderBuilderProvider,
                                        final Provider<com.minonia.mobilecomponents.android.dvtransfer.transport
                                                .RemoteFileRequestBuilder> transportRequestBuilderProvider) {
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

    public RemoteFileManagerImpl create
            (TransportCallback transportCallback, boolean aCompactAfter) {
        return new RemoteFileManagerImpl
                (contextProvider.get(),
                logProvider.get(),
                apiConfigManagerProvider.get(),
                authenticationManagerProvider.get(),
                contentManagerFactoryProvider,
                remoteFileRequestBuilderProvider.get(),
                xmlFileParserFactoryProvider.get(),
                threadUtilsProvider.get(),
                dvApiProvider,
                transportCallback,
                aCompactAfter,
                httpApiProvider,
                requestHeaderBuilderProvider.get(),
                dvtConfigurableProvider,
                personalCloudTokenProvider,
                serviceUnavailableHandlerProvider,
                responseConverterUtilProvider.get(),
                mediaStoreHelperProvider.get(),
                customFileInputStreamFactoryProvider.get(),
                metaDataXmlGeneratorProvider,
                networkRequestHeaderBuilderProvider,
                transportRequestBuilderProvider);
    }
}
