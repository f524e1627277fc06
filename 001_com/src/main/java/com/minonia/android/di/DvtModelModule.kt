/*
 * Binds the transfer layer's interfaces to concrete types for Dagger and builds two services by
 * hand from their factories' providers. The restore service is a singleton that is given one fixed
 * DataClassTransfer. The backup service is built anew on each injection with the four-entry list
 * from providesListOfDataClassTransfer. DvtConfigurable is bound as a singleton, so every
 * injection of that interface shares one instance.
 */
package com.minonia.android.di

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.dataclasses.DataClassTransfer
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl.DvtRemoteFileManagerImpl
import com.minonia.mobilecomponents.android.dvtransfer.download.RestoreFolderItemTransferObserver
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreServiceFactory
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl
import com.minonia.mobilecomponents.android.dvtransfer.impl.FolderItemBackupServiceImpl
import com.minonia.mobilecomponents.android.dvtransfer.impl.FolderItemBackupServiceImplFactory
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.observerstore.DVTRestoreObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadController
import com.minonia.mobilecomponents.android.dvtransfer.workers.DvtFileDownloadControllerImpl

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class DvtModelModule {

    /**
     * Not scoped here, so whether controllers are shared depends on how
     * DvtFileDownloadControllerImpl itself is provided.
     */
    @Provides
    fun provideDvtFileDownloadController(fileDownloadControllerImpl:
                                         DvtFileDownloadControllerImpl): DvtFileDownloadController {
        return fileDownloadControllerImpl
    }

    @Provides
    fun provideDvtRemoteFileManager(dvtRemoteFileManagerImplFactory:
                                    DvtRemoteFileManagerImpl.Factory): DvtRemoteFileManager {
        // Passes null as the factory's only create argument; because the method is unscoped, each
        // injection creates a new manager.
        return dvtRemoteFileManagerImplFactory.create(null)
    }

    @Provides
    @Singleton
    fun providesDvtConfigurableImpl(dvtConfigurableImpl: DvtConfigurableImpl): DvtConfigurable = dvtConfigurableImpl

    /**
     * Reads each dependency from the factory's providers and calls the DigitalVaultRestoreService
     * constructor directly, which lets this module pass its own transfer; under the singleton
     * scope this runs only once per component.
     */
    @Provides
    @Singleton
    fun providesFolderItemRestoreServiceableImpl(digitalVaultRestoreServiceFactory: DigitalVaultRestoreServiceFactory): DigitalVaultRestoreService {
        // Passed as the sixth constructor argument.
        val transfer = DataClassTransfer(116L, 1L)
        // Each dependency is checked against its constructor argument position.
        val contextProvider = digitalVaultRestoreServiceFactory.coroutineContextProvider.get() as CoroutineContextProvider
        // The indices are constructor positions counted from one: the manager is 1 and the
        // transfer is 6, and neither of those is checked here.
        DigitalVaultRestoreServiceFactory.checkArgumentNotNull(2, contextProvider)
        val restoreObserverStore = digitalVaultRestoreServiceFactory.restoreObserverStore.get() as DVTRestoreObserverStore
        DigitalVaultRestoreServiceFactory.checkArgumentNotNull(3, restoreObserverStore)
        val log = digitalVaultRestoreServiceFactory.log.get() as Log
        DigitalVaultRestoreServiceFactory.checkArgumentNotNull(4, log)
        val configurable = digitalVaultRestoreServiceFactory.configurable.get() as DvtConfigurable
        DigitalVaultRestoreServiceFactory.checkArgumentNotNull(5, configurable)
        val transferObserverStore = digitalVaultRestoreServiceFactory.folderItemTransferObserverStore.get() as FolderItemTransferObserverStore
        DigitalVaultRestoreServiceFactory.checkArgumentNotNull(7, transferObserverStore)
        // The manager is read directly from the factory field rather than through a provider.
        return DigitalVaultRestoreService(digitalVaultRestoreServiceFactory.manager, contextProvider,
            restoreObserverStore, log, configurable, transfer, transferObserverStore)
    }

    /**
     * Unscoped and also called directly by providesFolderItemBackupServiceImpl, so each call
     * builds a fresh list; every entry here has 0 as its second value, whereas the restore
     * transfer has 1.
     */
    @Provides
    fun providesListOfDataClassTransfer(): List<DataClassTransfer> {
        return listOf(
            DataClassTransfer(32L, 0L),
            DataClassTransfer(64L, 0L),
            DataClassTransfer(16L, 0L),
            DataClassTransfer(4L, 0L)
        )
    }

    /** The restore observer is the transfer observable that restores report to. */
    @Provides
    @JvmName("provideRestoreFolderItemTransferObserver")
    internal fun provideRestoreFolderItemTransferObserver(observer: RestoreFolderItemTransferObserver): FolderItemTransferObservable = observer

    /**
     * The backup service, built from its factory's providers for the data classes this module
     * lists.
     */
    @Provides
    fun providesFolderItemBackupServiceImpl(factory: FolderItemBackupServiceImplFactory): FolderItemBackupServiceImpl {
        // Calls providesListOfDataClassTransfer directly instead of taking the list as a
        // parameter, so the service always gets this module's four entries, copied into a mutable
        // list; every provider is read anew on each injection.
        return FolderItemBackupServiceImpl(factory.uploadQueueProvider.get(), factory.coroutineContextProvider.get(),
            factory.backUpObserverStoreProvider.get(), factory.dvtConfigurableProvider.get(), factory.logProvider.get(),
            factory.looperUtilsProvider.get(), factory.uploadObserverStoreProvider.get(),
            providesListOfDataClassTransfer().toMutableList())
    }
}
