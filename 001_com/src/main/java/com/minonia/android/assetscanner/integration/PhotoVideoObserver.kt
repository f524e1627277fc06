/*
 * Applies the music observer's flow to pictures and videos: after the base class flushes and
 * resets its subscriber, each PENDING item is described through a slim query, gets file_status
 * UNKNOWN, and is reported as an inserted PICTURE or VIDEO, with each item handled in its own try
 * block.
 */
package com.minonia.android.assetscanner.integration

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDto
import com.bridato.syncdrive.android.model.gui.description.dto.query.ListQueryDtoImpl
import com.bridato.syncdrive.android.model.gui.description.local.LocalMediaManager
import com.minonia.android.assetscanner.integration.util.AssetScannerUtil
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.assetscanner.loader.LatestMediaLoader
import com.minonia.mobilecomponents.android.assetscanner.manager.AbstractMediaAssetScanner
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
class PhotoVideoObserver @Inject constructor(
        private val mediaUpdateListenerProvider: Provider<MediaUpdateListener>,
        log: Log,
        private val assetScannerUtil: AssetScannerUtil
) : BackupScannerObserver(log) {

    override fun onScanStarted(scanner: AbstractMediaAssetScanner?) {
        log.debug(TAG3, "scan completed")
        super.onScanStarted(scanner)
        val fileType = ListQueryDtoImpl()
        // Density is set once for all items, while the name below is overwritten per pending item
        // on this shared query object.
        fileType.density = ListQueryDto.QueryDensity.SLIM_QUERY
        var type: LatestMediaLoader.MediaType
        var descriptionItem: DescriptionItem?
        val count = scanner!!.folderItems.size
        for (i in 0 until count) {
            // a failure on one item is logged and the remaining items are still processed
            try {
                val item = scanner.getItem(i)
                val itemAttr = item.attributes
                val status = AssetScannerUtil.findFileStatus(itemAttr)
                if ("PENDING" == status) {
                    // The same type test drives both choices: type 32 gives name PICTURE and media
                    // type PICTURE, while any other value, such as 7, gives MOVIE and VIDEO.
                    fileType.setName(if (item.getType() == 32L) {
                        "PICTURE"
                    } else {
                        "MOVIE"
                    })
                    descriptionItem = AssetScannerUtil.buildDescriptionItem(assetScannerUtil, fileType, item)
                    type =  if (item.getType() == 32L) {
                        LatestMediaLoader.MediaType.PICTURE }
                    else {LatestMediaLoader.MediaType.VIDEO }
                    // Editing through this cast changes the item's own attributes, and removing
                    // all file_status entries first leaves exactly one, valued UNKNOWN.
                    val tempAttributeList: MutableList<Attribute> = item.attributes as MutableList<Attribute>
                    val attribute = Attribute()
                    attribute.name = "file_status"
                    attribute.value = "UNKNOWN"
                    tempAttributeList.removeAll { it.name == "file_status" }
                    tempAttributeList.add(attribute)
                    // The listener is fetched from the provider for each insert and cast to
                    // LocalMediaManager; a failed cast is caught below and skips only that item.
                    log.info(TAG3, "scan completed,new insert ")
                    (mediaUpdateListenerProvider.get() as LocalMediaManager).onMediaInserted(type,descriptionItem)
                }
            } catch (e: Exception) {
                log.error(TAG3, "Exception while executing scanCompleted method " +
                        ", count > 0" +
                    ": ", e)
            }
        }
    }
        companion object {
            const val TAG3 = "PhotoVideoObserver"
        }
}
