/*
 * Dagger bindings for the transfer library: this module maps interfaces to their concrete
 * implementations, picks a file manager by storage mode, starts the cache manager on its own
 * thread, and builds the upload queue database and its DAO. Providers marked @Singleton are
 * created once per component, while unmarked ones run on each request. The two
 * FolderItemTransferObserverStore bindings share a type and are told apart only by their @Named
 * qualifier. The cache manager thread comes from the named ThreadFactory binding declared in this
 * same module.
 */
package com.minonia.mobilecomponents.android.dvtransfer.dagger

import com.minonia.mobilecomponents.android.dvtransfer.io.CustomFileInputStreamFactory
import com.minonia.mobilecomponents.android.dvtransfer.io.CustomFileInputStreamFactoryImpl
import com.minonia.mobilecomponents.android.dvtransfer.io.FileOutputStreamFactory
import com.minonia.mobilecomponents.android.dvtransfer.io.FileOutputStreamFactoryImpl
import com.minonia.mobilecomponents.android.dvtransfer.io.RandomAccessFileFactory
import com.minonia.mobilecomponents.android.dvtransfer.io.RandomAccessFileFactoryImpl
import android.app.Application

import androidx.annotation.RestrictTo
import androidx.room.Room

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.mobilecomponents.android.common.backup.BackUpService
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemBackupService
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemRestoreServiceable
import com.minonia.mobilecomponents.android.common.restore.RestoreServiceable
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManager
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.LocalFileManagerImpl
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.MediaStoreFileManagerImpl
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultBackUpService
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManager
import com.minonia.mobilecomponents.android.dvtransfer.manager.DvtFileCacheManagerImpl
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.ChunkedUploadService
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadServiceable
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.UploadQueueDatabase
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao
import com.minonia.mobilecomponents.android.dvtransfer.workers.FileController
import com.minonia.mobilecomponents.android.dvtransfer.workers.FileControllerImpl
import com.minonia.mobilecomponents.android.storage.util.MediaStoreUtils

import dagger.Module
import dagger.Provides

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

import javax.inject.Named
import javax.inject.Singleton

@Module(includes = [DvtComponentsInjectors::class])
class DvtDaggerModule {

    /**
     * Binds DigitalVaultBackUpService to BackUpService; the next provider binds the same class to
     * FolderItemBackupService, so both interfaces resolve to that class.
     */
    @Provides
    @Singleton
    fun provideBackUpService(
        backUpService: DigitalVaultBackUpService
    ): BackUpService {
        return backUpService
    }

    @Provides
    @Singleton
    fun provideFolderItemBackupService(
        digitalVaultBackUpService: DigitalVaultBackUpService
    ): FolderItemBackupService = digitalVaultBackUpService

    @Provides
    @Singleton
    fun providesFolderItemRestoreServiceable(
        digitalVaultRestoreService: DigitalVaultRestoreService
    ): FolderItemRestoreServiceable = digitalVaultRestoreService

    /**
     * As with the backup pair, DigitalVaultRestoreService backs both FolderItemRestoreServiceable
     * and RestoreServiceable.
     */
    @Provides
    @Singleton
    fun provideRestoreServiceable(restoreServiceable: DigitalVaultRestoreService): RestoreServiceable {
        return restoreServiceable
    }

    /**
     * Unscoped and restricted to library use: UploadServiceable is always served by
     * ChunkedUploadService.
     */
    @Provides
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun provideUploadServiceable(chunkedUploadService: ChunkedUploadService): UploadServiceable {
        return chunkedUploadService
    }

    /**
     * A fixed flag; every consumer injecting this named Boolean receives true.
     */
    @Provides
    @Named("shouldUseTimelineLib")
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    fun provideShouldUseTimelineLib(): Boolean {
        return true
    }

    /**
     * The storage mode is checked once, when the singleton is first requested: scoped external
     * storage selects the MediaStore-based manager, otherwise the direct file manager is used.
     * Dagger constructs both implementations either way, since both are parameters.
     */
    @Provides
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Singleton
    fun provideLocalFileManager(
        localFileManagerImpl: LocalFileManagerImpl,
        mediaStoreFileManager: MediaStoreFileManagerImpl
    ): LocalFileManager {
        return if (MediaStoreUtils.isExternalStorageScoped()) mediaStoreFileManager else localFileManagerImpl
    }

    /**
     * Starting the thread here makes the cache manager begin running when it is first injected;
     * because the provider is a singleton, the thread is started once per component.
     * DvtFileCacheManagerImpl must therefore be a Runnable.
     */
    @Provides
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Singleton
    fun provideDvtFileCacheManager(
        @Named("DvtThreadFactory") threadFactory: ThreadFactory,
        dvtFileCacheManagerImpl: DvtFileCacheManagerImpl
    ): DvtFileCacheManager {
        threadFactory.newThread(dvtFileCacheManagerImpl).start()
        return dvtFileCacheManagerImpl
    }

    /**
     * The JDK default factory creates non-daemon threads with normal priority.
     */
    @Provides
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Singleton
    @Named("DvtThreadFactory")
    fun provideDvtThreadFactory(): ThreadFactory {
        return Executors.defaultThreadFactory()
    }

    @Provides
    @Singleton
    fun provideCustomFileInputStreamFactory(impl: CustomFileInputStreamFactoryImpl): CustomFileInputStreamFactory = impl

    /**
     * No scope: each injection gets whatever instance Dagger builds for
     * FileOutputStreamFactoryImpl, and the same holds for the random access file factory below.
     */
    @Provides
    fun provideFileOutputStreamFactory(impl: FileOutputStreamFactoryImpl): FileOutputStreamFactory = impl

    @Provides
    fun provideRandomAccessFileFactory(impl: RandomAccessFileFactoryImpl): RandomAccessFileFactory = impl

    @Provides
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Singleton
    fun provideDvtFileController( fileControllerImpl: FileControllerImpl): FileController {
        return fileControllerImpl
    }

    @Provides
    @Singleton
    fun provideDvtRestoreObserverStore(
        coroutineContextProvider: CoroutineContextProvider
    ): DVTRestoreObserverStore {
        return DVTRestoreObserverStore(coroutineContextProvider)
    }

    @Provides
    @Singleton
    @Named("download-observer-store")
    fun provideDownloadFolderItemObserverStore(
        coroutineContextProvider: CoroutineContextProvider
    ): FolderItemTransferObserverStore =
        FolderItemTransferObserverStore(coroutineContextProvider)

    @Provides
    @Singleton
    @Named("upload-observer-store")
    fun provideUploadFolderItemObserverStore(
        coroutineContextProvider: CoroutineContextProvider
    ): FolderItemTransferObserverStore =
        FolderItemTransferObserverStore(coroutineContextProvider)

    /**
     * Builds the Room database file upload_queue.db; the provider has no scope, so each request
     * for UploadQueueDatabase builds a new instance.
     */
    @Provides
    fun provideUploadResumeQueueDatabase(applicationContext: Application): UploadQueueDatabase {
        return Room.databaseBuilder(
            applicationContext,
            UploadQueueDatabase::class.java, "upload_queue.db"
        ).build()
    }

    /**
     * The DAO is cached as a singleton, so it keeps using the database instance it was created
     * from.
     */
    @Singleton
    @Provides
    fun provideUploadResumeQueueDao(database: UploadQueueDatabase): UploadQueueDao {
        return database.uploadQueueDao()
    }
}
