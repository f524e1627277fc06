/*
 * Supplies the asset scanner with app-side configuration through the AssetScannerConfigurable
 * interface. The one override shown reads the downloads path from the injected DataStorage, and
 * the dependency injector builds the class.
 */
package com.minonia.android.assetscanner.integration.dependencyimpl

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.util.DataStorage
import com.bridato.syncdrive.android.model.util.sync.SyncState
import com.bridato.syncdrive.android.model.util.sync.SyncUtils
import com.minonia.android.features.refinepaths.MediaNewFolderHandler
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable

import javax.inject.Inject

/**
 * apiConfigManager, dataStorage and mediaNewFolderHandler are kept as public properties, while the
 * other constructor arguments are plain parameters and are not stored.
 */
class AssetScannerConfigurableImpl @Inject constructor(
    log: Log,
    val apiConfigManager: ApiConfigManager,
    syncState: SyncState,
    val dataStorage: DataStorage,
    syncUtils: SyncUtils,
    val mediaNewFolderHandler: MediaNewFolderHandler,
) : AssetScannerConfigurable {

    /** The app's own downloads folder, e.g. "Download/<name>/"; media inserted there are its downloads. */
    override fun getDownloadFolder(): String = dataStorage.downloadsPath

    companion object
}
