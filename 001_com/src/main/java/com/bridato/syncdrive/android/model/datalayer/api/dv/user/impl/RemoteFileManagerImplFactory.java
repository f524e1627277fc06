/*
 * Keeps thirteen dependency providers, taken at injection, and turns them into
 * RemoteFileManagerImpl instances on demand. Because the providers are stored rather than
 * resolved, building this factory instantiates nothing. Each create call asks seven of the
 * providers for values at that moment, so successive instances may receive different objects if
 * those providers return new ones. The other six reach each instance still as providers. The
 * two-argument create exists for the recovery path and simply delegates, so both forms produce
 * identical managers.
 */
package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.ContentManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadServiceable;
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStreamFactory;
import com.minonia.mockable.java.lang.ThreadUtils;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds RemoteFileManagerImpl through its @Inject constructor: plain dependencies are resolved on
 * each create, Provider-typed ones are handed on unresolved.
 */
public class RemoteFileManagerImplFactory {

    /**
     * The log provider is one of seven resolved with get on every create call. The other six are
     * the API config, authentication, thread utilities, media store helper, input stream factory
     * and feature manager providers.
     */
    public final Provider<Log> logProvider;
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<AuthenticationManager> authenticationManagerProvider;
    /**
     * The content manager factory provider is one of six handed to each instance without a get
     * call. The others are the dvApi, dvtConfigurable, request header builder, remote file request
     * builder and upload serviceable providers.
     */
    public final Provider<ContentManagerFactory> contentManagerFactoryProvider;
    public final Provider<ThreadUtils> threadUtilsProvider;
    public final Provider<DvApi> dvApiProvider;
    public final Provider<DvtConfigurable> dvtConfigurableProvider;
    public final Provider<DvtMediaStoreHelper> mediaStoreHelperProvider;
    public final Provider<CustomFileInputStreamFactory> customFileInputStreamFactoryProvider;
    public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;
    public final Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider;
    public final Provider<UploadServiceable> uploadServiceableProvider;
    public final Provider<FeatureManager> featureManagerProvider;

    /**
     * Only stores the providers; no get call happens here, so constructing the factory has no
     * dependency side effects.
     */
    @Inject
    public RemoteFileManagerImplFactory(final Provider<Log> logProvider,
                                        final Provider<ApiConfigManager> apiConfigManagerProvider,
                                        final Provider<AuthenticationManager> authenticationManagerProvider,
                                        final Provider<ContentManagerFactory> contentManagerFactoryProvider,
                                        final Provider<ThreadUtils> threadUtilsProvider,
                                        final Provider<DvApi> dvApiProvider,
                                        final Provider<DvtConfigurable> dvtConfigurableProvider,
                                        final Provider<DvtMediaStoreHelper> mediaStoreHelperProvider,
                                        final Provider<CustomFileInputStreamFactory>
                                                customFileInputStreamFactoryProvider,
                                        final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
                                        final Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
                                        final Provider<UploadServiceable> uploadServiceableProvider,
                                        final Provider<FeatureManager> featureManagerProvider) {
        this.logProvider = logProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.authenticationManagerProvider = authenticationManagerProvider;
        this.contentManagerFactoryProvider = contentManagerFactoryProvider;
        this.threadUtilsProvider = threadUtilsProvider;
        this.dvApiProvider = dvApiProvider;
        this.dvtConfigurableProvider = dvtConfigurableProvider;
        this.mediaStoreHelperProvider = mediaStoreHelperProvider;
        this.customFileInputStreamFactoryProvider = customFileInputStreamFactoryProvider;
        this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
        this.remoteFileRequestBuilderProvider = remoteFileRequestBuilderProvider;
        this.uploadServiceableProvider = uploadServiceableProvider;
        this.featureManagerProvider = featureManagerProvider;
    }

    /** Each call returns a new RemoteFileManagerImpl. */
    public RemoteFileManagerImpl create() {
        // Argument order follows the implementation's constructor: values where it takes
        // instances, providers where it takes Provider parameters. For example, logProvider.get()
        // runs once per call, but dvApiProvider is passed as is.
        return new RemoteFileManagerImpl
                (logProvider.get(),
                apiConfigManagerProvider.get(),
                authenticationManagerProvider.get(),
                contentManagerFactoryProvider,
                threadUtilsProvider.get(),
                dvApiProvider,
                dvtConfigurableProvider,
                mediaStoreHelperProvider.get(),
                customFileInputStreamFactoryProvider.get(),
                requestHeaderBuilderProvider,
                remoteFileRequestBuilderProvider,
                uploadServiceableProvider,
                featureManagerProvider.get());
    }

    /**
     * The form the recovery's file create calls. The manager built here is its own transport
     * callback and does not compact, so a caller's callback (which follows no progress) and flag
     * are not kept.
     */
    public RemoteFileManagerImpl create(
            com.bridato.syncdrive.android.model.datalayer.gui.callback.TransportCallback transportCallback,
            boolean compactAfter) {
        // Delegating means any change to the no-argument create also changes what the recovery's
        // file create receives.
        return create();
    }
}
