/*
 * Dagger Factory that builds a new RemoteFileManagerSyncImpl on each get(), taking its delegate
 * from an untyped Provider.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import javax.inject.Provider;

import com.minonia.android.cloud.sdk.di.CloudSdkModule_ProvideRemoteFileManagerFactory;
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class RemoteFileManagerSyncImpl_Factory implements
        Factory<RemoteFileManagerSyncImpl> {
    /**
     * Raw Provider, so get() must cast its result; a value of any other type fails there with
     * ClassCastException.
     */
    public final Provider remoteFileManagerFactory;

    public RemoteFileManagerSyncImpl_Factory(
            Provider remoteFileManagerFactory) {
        this.remoteFileManagerFactory = remoteFileManagerFactory;
    }

    @Override
    public RemoteFileManagerSyncImpl get() {
        return new RemoteFileManagerSyncImpl((DvtRemoteFileManager) remoteFileManagerFactory.get());
    }
}
