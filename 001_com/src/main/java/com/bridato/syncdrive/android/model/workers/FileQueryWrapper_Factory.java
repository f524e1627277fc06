/*
 * Dagger factory for FileQueryWrapper that resolves three dependencies on each get. It passes the
 * last two as providers, leaving FileQueryWrapper to ask syncSearchManagerProvider and
 * dependencyProvider for values when it needs them. Its metadata records a Named qualifier and no
 * scope, so each get returns a new wrapper.
 */
package com.bridato.syncdrive.android.model.workers;

import com.bridato.syncdrive.android.model.gui.description.RemoteDescriptionFactory;
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao;
import com.minonia.android.cloud.sdk.di.CloudSdkModule_ProvideSyncSearchManagerFactory;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata({"javax.inject.Named"})
@DaggerGenerated
@ScopeMetadata
public final class FileQueryWrapper_Factory implements Factory {

    public final Provider remoteDescriptionFactoryProvider;

    public final Provider logProvider;

    public final Provider localFileDaoProvider;

    public final Provider syncSearchManagerProvider;

    public final Provider dependencyProvider;

    public FileQueryWrapper_Factory(Provider remoteDescriptionFactoryProvider, Provider logProvider, Provider localFileDaoProvider, Provider syncSearchManagerProvider, Provider dependencyProvider) {
        this.remoteDescriptionFactoryProvider = remoteDescriptionFactoryProvider;
        this.logProvider = logProvider;
        this.localFileDaoProvider = localFileDaoProvider;
        this.syncSearchManagerProvider = syncSearchManagerProvider;
        this.dependencyProvider = dependencyProvider;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The casts must follow FileQueryWrapper's constructor order. A provider swapped among
        // these raw fields would compile and only fail at these casts.
        return new FileQueryWrapper((RemoteDescriptionFactory) this.remoteDescriptionFactoryProvider.get(), (Log) this.logProvider.get(), (LocalFileDao) this.localFileDaoProvider.get(), this.syncSearchManagerProvider, this.dependencyProvider);
    }
}
