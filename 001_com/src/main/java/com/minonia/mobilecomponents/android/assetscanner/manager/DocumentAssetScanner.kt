/*
 * Scans for document items by having a file browser, built from this scanner's validator list,
 * search on behalf of this scanner. It logs how many items came back and how long the search took.
 * Item storage, observer notifications and refresh come from AbstractMediaAssetScanner.
 */
package com.minonia.mobilecomponents.android.assetscanner.manager

import com.minonia.mobilecomponents.android.assetscanner.interfaces.AssetScannerConfigurable
import com.minonia.mobilecomponents.android.assetscanner.observerstore.AssetObserverStore
import com.minonia.mobilecomponents.android.assetscanner.util.LocalDescriptionItemsUtils
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class DocumentAssetScanner @Inject constructor(
    @Named("document-observer-store") documentObserverStore: AssetObserverStore,
    private val localDescriptionItemsUtils: LocalDescriptionItemsUtils,
    assetScannerConfigurable: AssetScannerConfigurable
) : AbstractMediaAssetScanner(documentObserverStore) {
    override fun scan(): List<FolderItem> {
        val log = localDescriptionItemsUtils.log
        log.d("LocalDescriptionItemsUtils", "getLocalDocs start")
        val startTime = System.currentTimeMillis()
        val localDocs = localDescriptionItemsUtils.localFileBrowserImplFactory
                .create(folderItemValidators)
                .search(this)
        // Elapsed time is end minus start in milliseconds, so a search that starts at 1000 and
        // ends at 1250 logs t: 250ms.
        log.d("LocalDescriptionItemsUtils", "getLocalDocs end for DOCS, list size: %d, t: %dms",
                localDocs.size, System.currentTimeMillis() - startTime)
        return localDocs
    }
}
