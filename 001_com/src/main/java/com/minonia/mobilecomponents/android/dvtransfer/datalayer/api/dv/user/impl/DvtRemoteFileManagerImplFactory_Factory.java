/*
 * Provider that builds the assisted DvtRemoteFileManagerImplFactory from eleven dependency
 * providers. Data moves in three stages: the constructor stores the providers, get() hands them to
 * a new DvtRemoteFileManagerImplFactory, and that factory's create(UploadFileTask) finally builds
 * a DvtRemoteFileManagerImpl, resolving some dependencies and forwarding others as providers. The
 * upload file task has no provider here because it is supplied on each create call, not injected.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadServiceable;
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStreamFactory;
import com.minonia.mockable.java.lang.ThreadUtils;
import javax.inject.Provider;

public final class DvtRemoteFileManagerImplFactory_Factory implements Provider {
    /**
     * Assigned once in the constructor; get() reads all eleven without changing them.
     */
    public final Provider<Log> logProvider;
    public final Provider<ContentManagerFactory> contentManagerFactoryProvider;
    public final Provider<ThreadUtils> threadUtilsProvider;
    /**
     * Named differently from the target factory's parameters: this field feeds dvApiProvider and
     * the next feeds configurableProvider, matched by position in get().
     */
    public final Provider<DvApi> dvtDvApiProvider;
    public final Provider<DvtConfigurable> dvtConfigurableProvider;
    public final Provider<DvtMediaStoreHelper> mediaStoreHelperProvider;
    public final Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider;
    public final Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;
    public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;
    public final Provider<UploadServiceable> uploadServiceableProvider;
    public final Provider<FeatureManager> featureManagerProvider;

    /**
     * Arguments are stored as received, and get() passes them on in this same order; since every
     * provider has a different type argument, swapping two of them in a call fails to compile
     * rather than misrouting a dependency.
     */
    public DvtRemoteFileManagerImplFactory_Factory(Provider<Log> logProvider, Provider<ContentManagerFactory> contentManagerFactoryProvider, Provider<ThreadUtils> threadUtilsProvider, Provider<DvApi> dvtDvApiProvider, Provider<DvtConfigurable> dvtConfigurableProvider, Provider<DvtMediaStoreHelper> mediaStoreHelperProvider, Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider, Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider, Provider<RequestHeaderBuilder> requestHeaderBuilderProvider, Provider<UploadServiceable> uploadServiceableProvider, Provider<FeatureManager> featureManagerProvider) {
        this.logProvider = logProvider;
        this.contentManagerFactoryProvider = contentManagerFactoryProvider;
        this.threadUtilsProvider = threadUtilsProvider;
        this.dvtDvApiProvider = dvtDvApiProvider;
        this.dvtConfigurableProvider = dvtConfigurableProvider;
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
        this.customFileInputStreamFactoryProvider = customFileInputStreamFactoryProvider;
        this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
        this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
        this.uploadServiceableProvider = uploadServiceableProvider;
        this.featureManagerProvider = featureManagerProvider;
    }

    /**
     * The new factory resolves providers only inside create, so an exception thrown by any
     * dependency provider surfaces when a manager is created, not when this get() runs.
     */
    @Override
    public Object get() {
        // All eleven providers are forwarded unresolved, so no dependency is created at this
        // point. Every get() returns a new factory, and this class keeps no state beyond the
        // providers.
        return new DvtRemoteFileManagerImplFactory(this.logProvider, this.contentManagerFactoryProvider, this.threadUtilsProvider, this.dvtDvApiProvider, this.dvtConfigurableProvider, this.mediaStoreHelperProvider, this.customFileInputStreamFactoryProvider, this.remoteFileRequestBuilderProvider, this.requestHeaderBuilderProvider, this.uploadServiceableProvider, this.featureManagerProvider);
    }
}
