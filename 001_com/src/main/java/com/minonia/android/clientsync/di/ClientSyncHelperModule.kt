/*
 * Dagger module that binds the client sync library's interfaces to this app's implementations.
 * Each provider simply returns the implementation Dagger supplies, so that object is exposed under
 * the interface type. Seven of the eight bindings are @Singleton, meaning one instance per
 * component that installs this module. The repository manager helper is the only unscoped binding,
 * and it carries the "sync" qualifier.
 */
package com.minonia.android.clientsync.di

import com.minonia.android.clientsync.configurable.ClientSyncConfigurableImpl
import com.minonia.android.clientsync.implementation.FilesCreateOperationHelperImpl
import com.minonia.android.clientsync.implementation.NotificationHelperImpl
import com.minonia.android.clientsync.implementation.RepositoryManagerHelperImpl
import com.minonia.android.clientsync.implementation.ThumbnailBuilderHelperImpl
import com.minonia.android.clientsync.preferences.ClientSyncPreferencesImpl
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.RepositoryManagerHelper
import com.minonia.mobilecomponents.android.clientsync.helper.FilesCreateOperationHelper
import com.minonia.mobilecomponents.android.clientsync.helper.NotificationHelper
import com.minonia.mobilecomponents.android.clientsync.helper.ThumbnailBuilderHelper
import com.minonia.mobilecomponents.android.clientsync.io.FileInputStreamFactory
import com.minonia.mobilecomponents.android.clientsync.io.FileInputStreamFactoryImpl
import com.minonia.mobilecomponents.android.clientsync.io.FileOutputStreamFactory
import com.minonia.mobilecomponents.android.clientsync.io.FileOutputStreamFactoryImpl
import com.minonia.mobilecomponents.android.clientsync.preferences.ClientSyncPreferences

import dagger.Module
import dagger.Provides

import javax.inject.Named
import javax.inject.Singleton

/**
 * Module that provides the client sync helper dependencies.
 */
@Module
class ClientSyncHelperModule {

    /**
     * Library code that asks for ClientSyncConfigurable receives ClientSyncConfigurableImpl,
     * shared across the component.
     */
    @Provides
    @Singleton
    fun provideClientSyncConfigurable(clientSyncConfigurableImpl: ClientSyncConfigurableImpl): ClientSyncConfigurable =
        clientSyncConfigurableImpl

    @Provides
    @Singleton
    fun provideClientSyncPreferencesImpl(clientSyncPreferencesImpl: ClientSyncPreferencesImpl): ClientSyncPreferences =
        clientSyncPreferencesImpl

    @Provides
    @Singleton
    fun provideFileInputStreamFactoryClientSync(fileInputStreamFactory: FileInputStreamFactoryImpl): FileInputStreamFactory =
        fileInputStreamFactory

    @Provides
    @Singleton
    fun provideFileOutputStreamFactoryClientSync(fileOutputStreamFactory: FileOutputStreamFactoryImpl): FileOutputStreamFactory =
        fileOutputStreamFactory

    @Provides
    @Singleton
    fun provideNotificationHelper(notificationHelper: NotificationHelperImpl): NotificationHelper =
        notificationHelper

    /**
     * The binding is to FilesCreateOperationHelper, and the method name plays no part in how
     * Dagger resolves it.
     */
    @Provides
    @Singleton
    fun provideRemoteFileManagerHelper(remoteFileManagerHelperImpl: FilesCreateOperationHelperImpl): FilesCreateOperationHelper =
        remoteFileManagerHelperImpl

    @Provides
    @Named("sync")
    fun provideSyncRepositoryManagerHelperClientSync(repositoryManagerHelper: RepositoryManagerHelperImpl): RepositoryManagerHelper =
        repositoryManagerHelper

    /**
     * The JvmName pins the JVM name of this internal method to the given string, so changing it
     * alters the name any Java-side caller must use.
     */
    @Provides
    @Singleton
    @JvmName("provideThumbnailBuilderHelper\$model_release")
    internal fun provideThumbnailBuilderHelper(thumbnailBuilderHelper: ThumbnailBuilderHelperImpl): ThumbnailBuilderHelper =
        thumbnailBuilderHelper
}
