package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl;

import android.content.Context;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.io.CustomFileInputStreamFactory;
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataXMLGenerator;
import com.minonia.mobilecomponents.android.dvtransfer.util.ResponseConverterUtil;
import com.minonia.mobilecomponents.android.dvtransfer.util.ServiceUnavailableHandler;
import com.minonia.mockable.java.lang.ThreadUtils;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Injected dependencies come from providers, while the transport callback and autoUpload flag are
 * supplied separately on each call to create.
 */
public class DvtRemoteFileManagerImplFactory {
    public final Provider<Context> contextProvider;
    public final Provider<ContentManagerFactory> contentManagerFactoryProvider;
    public final Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider;
    public final Provider<DvtConfigurable> configurableProvider;
    public final Provider<DvApi> dvApiProvider;
    public final Provider<Log> logProvider;
    public final Provider<MediaStoreHelper> mediaStoreHelperProvider;
    public final Provider<MetaDataXMLGenerator> metaDataXMLGeneratorProvider;
    public final Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;
    public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;
    public final Provider<ResponseConverterUtil> responseConverterUtilProvider;
    public final Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider;
    public final Provider<ThreadUtils> threadUtilsProvider;

    /**
     * The parameter order must match the arguments that
     * DvtRemoteFileManagerImplFactory_Factory.get() passes positionally, so reordering here needs
     * the same change there.
     */
    @Inject
    public DvtRemoteFileManagerImplFactory(Provider<Context> contextProvider, Provider<Log> logProvider, Provider<ContentManagerFactory> contentManagerFactoryProvider, Provider<ThreadUtils> threadUtilsProvider, Provider<DvApi> dvApiProvider, Provider<DvtConfigurable> configurableProvider, Provider<ServiceUnavailableHandler> serviceUnavailableHandlerProvider, Provider<ResponseConverterUtil> responseConverterUtilProvider, Provider<MediaStoreHelper> mediaStoreHelperProvider, Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider, Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider, Provider<RequestHeaderBuilder> requestHeaderBuilderProvider, Provider<MetaDataXMLGenerator> metaDataXMLGeneratorProvider) {
        this.contextProvider = contextProvider;
        this.logProvider = logProvider;
        this.contentManagerFactoryProvider = contentManagerFactoryProvider;
        this.threadUtilsProvider = threadUtilsProvider;
        this.dvApiProvider = dvApiProvider;
        this.configurableProvider = configurableProvider;
        this.serviceUnavailableHandlerProvider = serviceUnavailableHandlerProvider;
        this.responseConverterUtilProvider = responseConverterUtilProvider;
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
        this.customFileInputStreamFactoryProvider = customFileInputStreamFactoryProvider;
        this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
        this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
        this.metaDataXMLGeneratorProvider = metaDataXMLGeneratorProvider;
    }

    /**
     * Context, log, thread utils, response converter, media store helper and input stream factory
     * are resolved now with get(). The other dependencies are passed on as providers, so
     * DvtRemoteFileManagerImpl receives them unresolved and can resolve them later. Each call
     * returns a new instance bound to the given callback.
     */
    public DvtRemoteFileManagerImpl create(TransportCallback callback, boolean autoUpload) {
        return new DvtRemoteFileManagerImpl(this.contextProvider.get(), this.logProvider.get(), this.contentManagerFactoryProvider, this.threadUtilsProvider.get(), this.dvApiProvider, callback, autoUpload, this.configurableProvider, this.serviceUnavailableHandlerProvider, this.responseConverterUtilProvider.get(), this.mediaStoreHelperProvider.get(), this.customFileInputStreamFactoryProvider.get(), this.remoteFileRequestBuilderProvider, this.requestHeaderBuilderProvider, this.metaDataXMLGeneratorProvider);
    }
}
