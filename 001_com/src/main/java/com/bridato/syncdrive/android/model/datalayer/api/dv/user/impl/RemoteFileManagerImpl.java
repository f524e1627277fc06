package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.util.Log;
import com.minonia.mockable.java.lang.ThreadUtils;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.ContentManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable;
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder;
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadServiceable;
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStreamFactory;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Adds no behaviour of its own; it wires injected dependencies into DvtRemoteFileManagerImpl.
 */
public class RemoteFileManagerImpl extends DvtRemoteFileManagerImpl implements TransportCallback {
    /**
     * Kept as public fields as well as passed to the superclass, so both references point to the
     * same Provider instances.
     */
    public final Provider<DvApi> dvApiProvider;
    public final Provider<UploadServiceable> uploadServiceableProvider;

    @Inject
    public RemoteFileManagerImpl(Log log,
                                 ApiConfigManager apiConfigManager,
                                 AuthenticationManager authenticationManager,
                                 Provider<ContentManagerFactory> contentManagerFactoryProvider,
                                 ThreadUtils threadUtils,
                                 Provider<DvApi> dvApiProvider,
                                 Provider<DvtConfigurable> dvtConfigurableProvider,
                                 DvtMediaStoreHelper mediaStoreHelper,
                                 CustomFileInputStreamFactory fileInputStreamFactory,
                                 Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
                                 Provider<RemoteFileRequestBuilder> remoteFileRequestBuilderProvider,
                                 Provider<UploadServiceable> uploadServiceableProvider,
                                 FeatureManager featureManager) {
        // The superclass takes its arguments in a different order from this constructor: the
        // request builder provider comes before the header builder provider. Reordering these
        // would swap two Provider arguments of different types.
        super(log,
                contentManagerFactoryProvider,
                threadUtils,
                dvApiProvider,
                null,
                dvtConfigurableProvider,
                mediaStoreHelper,
                fileInputStreamFactory,
                remoteFileRequestBuilderProvider,
                requestHeaderBuilderProvider,
                uploadServiceableProvider,
                featureManager);

        this.dvApiProvider = dvApiProvider;
        this.uploadServiceableProvider = uploadServiceableProvider;
    }
}
