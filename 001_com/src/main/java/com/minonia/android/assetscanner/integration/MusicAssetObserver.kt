/*
 * When onScanStarted runs, the base class first flushes pending items to its subscriber and
 * resets, and then every item the scanner holds is checked. Each item whose file status reads
 * PENDING is built into a SONG description, has its file_status attribute set to UNKNOWN, and is
 * reported to the local media manager as an inserted AUDIO item.
 */
package com.minonia.android.assetscanner.integration

import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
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
class MusicAssetObserver @Inject constructor(
        private val mediaUpdateListenerProvider: Provider<MediaUpdateListener>,
        log: Log,
        private val assetScannerUtil: AssetScannerUtil
) : BackupScannerObserver(log) {

    override fun onScanStarted(scanner: AbstractMediaAssetScanner?) {
        log.debug(TAG2, "scan completed")
        // The base call runs first, so the subscriber receives any pending items and is detached
        // before the local inserts below; the scanner stays usable because the base only drops its
        // own reference.
        super.onScanStarted(scanner)
        val fileType = ListQueryDtoImpl()
        // A null scanner throws here, and with no try block any failure inside the loop also stops
        // the remaining items.
        val count = scanner!!.folderItems.size
        for (i in 0 until count) {
            val item = scanner.getItem(i)
            val itemAttr = item.attributes
            val status = AssetScannerUtil.findFileStatus(itemAttr)
            if ("PENDING" == status) {
                fileType.setName("SONG")
                val descriptionItem: DescriptionItem? = AssetScannerUtil.buildDescriptionItem(assetScannerUtil, fileType, item)
                // The cast makes the edits below apply to the item's own attribute list; removing
                // every file_status entry before adding one leaves exactly one.
                val tempAttributeList: MutableList<Attribute> = item.attributes as MutableList<Attribute>
                val attribute = Attribute()
                attribute.name = "file_status"
                attribute.value = "UNKNOWN"
                tempAttributeList.removeAll { it.name == "file_status" }
                tempAttributeList.add(attribute)
                log.debug(PhotoVideoObserver.TAG3, "scan completed,new insert ")
                (mediaUpdateListenerProvider.get() as LocalMediaManager).onMediaInserted(LatestMediaLoader.MediaType.AUDIO, descriptionItem)
            }
        }
    }
    companion object {
        const val TAG2 = "MusicAssetObserver"
    }

}
