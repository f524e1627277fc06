/*
 * Small helpers for the attributes of a FolderItem and for sizing upload chunks. Attribute lookups
 * scan the list in order and return the first match by name. Chunk size is the size split over
 * chunkCount, rounded up and then clamped by the transfer's own fields.
 */
package com.minonia.mobilecomponents.android.dvtransfer.util

import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadTransferStatus
import kotlin.math.ceil

object Util {
    /**
     * Appends only when the attributes list is an ArrayList; any other list type is left unchanged
     * and nothing is reported.
     */
    fun addAttribute(name: String?, value: Any?, item: FolderItem) {
        (item.attributes as? ArrayList<Attribute>)?.add(
            Attribute().also {
                it.name = name
                it.value = value
            }
        )
    }

    /**
     * Returns the value of the first attribute whose name matches, or null when none matches.
     */
    fun getAttributeValue(item: FolderItem, attributeName: String): Any? =
        item.attributes.find {
            attributeName == it.name
        }?.value

    fun findAttributeValue(item: FolderItem, attributeName: String): Any? =
        item.attributes.find {
            attributeName == it.name
        }?.value

    /**
     * E.g. size 10 with 3 chunks gives ceil(3.33) = 4, then capped at transferId and raised to
     * batchId; the lower bound is applied last, so batchId wins if it exceeds transferId. Zero
     * chunks gives Infinity, which becomes Long.MAX_VALUE and then falls to transferId.
     */
    fun getChunkSize(action: UploadTransferStatus): Int =
        ceil(action.size.toDouble() / action.chunkCount)
            .toLong()
            .coerceAtMost(action.transferId)
            .coerceAtLeast(action.batchId)
            .toInt()
}
