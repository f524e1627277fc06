package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.io.CustomFileInputStreamFactory;
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataXMLGenerator;
import com.minonia.mobilecomponents.android.dvtransfer.util.ResponseConverterUtil;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import com.minonia.mockable.java.lang.ThreadUtils;

import javax.inject.Provider;

/**
 * Creates DvtRemoteFileManagerImplFactory from providers without resolving any of them.
 */
public final class DvtRemoteFileManagerImplFactory_Factory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<ContentManagerFactory> contentManagerFactoryProvider;
    public final Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider;
    public final Provider<DvtConfigurable> dvtConfigurableProvider;
    public final Provider<DvApi> dvtDvApiProvider;
    public final Provider<Log> logProvider;
    public final Provider<MediaStoreHelper> mediaStoreHelperProvider;
    public final Provider<MetaDataXMLGenerator> metaDataXMLGeneratorProvider;
    public final Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;
    public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;
    public final Provider<ResponseConverterUtil> responseConverterUtilProvider;
    public final Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;
    public final Provider<ThreadUtils> threadUtilsProvider;

    /**
     * The argument order mirrors the DvtRemoteFileManagerImplFactory constructor. The dvt-prefixed
     * providers are the ones it stores as dvApiProvider and configurableProvider.
     */
    public DvtRemoteFileManagerImplFactory_Factory(Provider<Context> contextProvider, Provider<Log> logProvider, Provider<ContentManagerFactory> contentManagerFactoryProvider, Provider<ThreadUtils> threadUtilsProvider, Provider<DvApi> dvtDvApiProvider, Provider<DvtConfigurable> dvtConfigurableProvider, Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider, Provider<ResponseConverterUtil> responseConverterUtilProvider, Provider<MediaStoreHelper> mediaStoreHelperProvider, Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider, Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider, Provider<RequestHeaderBuilder> requestHeaderBuilderProvider, Provider<MetaDataXMLGenerator> metaDataXMLGeneratorProvider) {
        this.contextProvider = contextProvider;
        this.logProvider = logProvider;
        this.contentManagerFactoryProvider = contentManagerFactoryProvider;
        this.threadUtilsProvider = threadUtilsProvider;
        this.dvtDvApiProvider = dvtDvApiProvider;
        this.dvtConfigurableProvider = dvtConfigurableProvider;
        this.serviceUnavailableHandlerProvider = serviceUnavailableHandlerProvider;
        this.responseConverterUtilProvider = responseConverterUtilProvider;
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
        this.customFileInputStreamFactoryProvider = customFileInputStreamFactoryProvider;
        this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
        this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
        this.metaDataXMLGeneratorProvider = metaDataXMLGeneratorProvider;
    }

    @Override
    public Object get() {
        // All thirteen providers are forwarded unresolved, so no dependency is created at this
        // point. Every get() returns a new factory, and this class keeps no state beyond the
        // providers.
        return new DvtRemoteFileManagerImplFactory(this.contextProvider, this.logProvider, this.contentManagerFactoryProvider, this.threadUtilsProvider, this.dvtDvApiProvider, this.dvtConfigurableProvider, this.serviceUnavailableHandlerProvider, this.responseConverterUtilProvider, this.mediaStoreHelperProvider, this.customFileInputStreamFactoryProvider, this.remoteFileRequestBuilderProvider, this.requestHeaderBuilderProvider, this.metaDataXMLGeneratorProvider);
    }
}
