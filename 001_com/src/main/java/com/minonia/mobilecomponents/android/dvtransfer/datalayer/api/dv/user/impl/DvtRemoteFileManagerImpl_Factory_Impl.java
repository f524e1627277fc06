/*
 * Implements the assisted factory for DvtRemoteFileManagerImpl. Each create call gets the log,
 * thread utils, media store helper, input stream factory and feature manager from the delegate's
 * providers at that moment. It passes the remaining provider objects through unresolved and adds
 * the caller's UploadFileTask. A new DvtRemoteFileManagerImpl is returned on every call, and the
 * delegate factory is the only state kept.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.feature.FeatureManager;
import com.minonia.mobilecomponents.android.dvapi.di.DvApiModule_ProvideDvApi$dvapi_releaseFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper;
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder_Factory;
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadFileTask;
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStreamFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class DvtRemoteFileManagerImpl_Factory_Impl implements DvtRemoteFileManagerImpl.Factory {
    public final DvtRemoteFileManagerImpl_Factory factory;

    public DvtRemoteFileManagerImpl_Factory_Impl(DvtRemoteFileManagerImpl_Factory delegateFactory) {
        this.factory = delegateFactory;
    }

    @Override
    public final DvtRemoteFileManagerImpl create(UploadFileTask uploadFileTask) {
        DvtRemoteFileManagerImpl_Factory delegate = this.factory;
        // These five get calls run on every create, so each manager receives whatever the
        // providers yield at that time.
        Log log = (Log) delegate.logProvider.get();
        com.minonia.mockable.java.lang.ThreadUtils threadUtils = (com.minonia.mockable.java.lang.ThreadUtils) delegate.threadUtilsProvider.get();
        DvtMediaStoreHelper dvtMediaStoreHelper = (DvtMediaStoreHelper) delegate.dvtMediaStoreHelperProvider.get();
        CustomFileInputStreamFactory customFileInputStreamFactory = (CustomFileInputStreamFactory) delegate.customFileInputStreamFactoryProvider.get();
        FeatureManager featureManager = (FeatureManager) delegate.featureManagerProvider.get();
        // The delegate and generated factories are handed over as providers, so their values are
        // resolved later by the manager, not here.
        DelegateFactory secondDelegateFactory = delegate.secondDelegateFactory;
        RemoteFileRequestBuilder_Factory remoteFileRequestBuilderProvider = delegate.remoteFileRequestBuilderProvider;
        DelegateFactory delegateFactory = delegate.delegateFactory;
        DvApiModule_ProvideDvApi$dvapi_releaseFactory dvApiProvider = delegate.dvApiProvider;
        Provider provider = delegate.provider;
        DelegateFactory thirdDelegateFactory = delegate.thirdDelegateFactory;
        // The arguments follow the manager's constructor, not the order they were gathered above.
        // delegateFactory goes second, and secondDelegateFactory sixth.
        return new DvtRemoteFileManagerImpl(log, delegateFactory, threadUtils, dvApiProvider, uploadFileTask, secondDelegateFactory,
                dvtMediaStoreHelper, customFileInputStreamFactory, remoteFileRequestBuilderProvider, provider, thirdDelegateFactory, featureManager);
    }
}
