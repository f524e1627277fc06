package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadServiceable;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadFileTask;
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStreamFactory;
import com.minonia.mockable.java.lang.ThreadUtils;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The assisted factory of DvtRemoteFileManagerImpl (DvtRemoteFileManagerImpl.Factory), as the
 * module and the upload queue call it: injected dependencies come from providers, while the upload
 * file task is supplied on each call to create.
 */
public class DvtRemoteFileManagerImplFactory implements DvtRemoteFileManagerImpl.Factory {
    public final Provider<Log> logProvider;
    public final Provider<ContentManagerFactory> contentManagerFactoryProvider;
    public final Provider<ThreadUtils> threadUtilsProvider;
    public final Provider<DvApi> dvApiProvider;
    public final Provider<DvtConfigurable> configurableProvider;
    public final Provider<DvtMediaStoreHelper> mediaStoreHelperProvider;
    public final Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider;
    public final Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;
    public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;
    public final Provider<UploadServiceable> uploadServiceableProvider;
    public final Provider<FeatureManager> featureManagerProvider;

    /**
     * The parameter order must match the arguments that
     * DvtRemoteFileManagerImplFactory_Factory.get() passes positionally, so reordering here needs
     * the same change there.
     */
    @Inject
    public DvtRemoteFileManagerImplFactory(Provider<Log> logProvider, Provider<ContentManagerFactory> contentManagerFactoryProvider, Provider<ThreadUtils> threadUtilsProvider, Provider<DvApi> dvApiProvider, Provider<DvtConfigurable> configurableProvider, Provider<DvtMediaStoreHelper> mediaStoreHelperProvider, Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider, Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider, Provider<RequestHeaderBuilder> requestHeaderBuilderProvider, Provider<UploadServiceable> uploadServiceableProvider, Provider<FeatureManager> featureManagerProvider) {
        this.logProvider = logProvider;
        this.contentManagerFactoryProvider = contentManagerFactoryProvider;
        this.threadUtilsProvider = threadUtilsProvider;
        this.dvApiProvider = dvApiProvider;
        this.configurableProvider = configurableProvider;
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
        this.customFileInputStreamFactoryProvider = customFileInputStreamFactoryProvider;
        this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
        this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
        this.uploadServiceableProvider = uploadServiceableProvider;
        this.featureManagerProvider = featureManagerProvider;
    }

    /**
     * Log, thread utils, media store helper, input stream factory and feature manager are resolved
     * now with get(). The other dependencies are passed on as providers, so DvtRemoteFileManagerImpl
     * receives them unresolved and can resolve them later. Each call returns a new instance bound
     * to the given task, which may be null.
     */
    @Override
    public DvtRemoteFileManagerImpl create(UploadFileTask uploadFileTask) {
        return new DvtRemoteFileManagerImpl(this.logProvider.get(), this.contentManagerFactoryProvider, this.threadUtilsProvider.get(), this.dvApiProvider, uploadFileTask, this.configurableProvider, this.mediaStoreHelperProvider.get(), this.customFileInputStreamFactoryProvider.get(), this.remoteFileRequestBuilderProvider, this.requestHeaderBuilderProvider, this.uploadServiceableProvider, this.featureManagerProvider.get());
    }
}
