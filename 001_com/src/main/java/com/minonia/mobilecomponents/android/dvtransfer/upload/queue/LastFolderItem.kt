/*
 * A FolderItem whose getters return only empty, null or -1 values and whose setters do nothing, so
 * it carries no file data. UploadManagerQueue keeps one shared instance as endItem and checks each
 * incoming item against it to learn that no more items follow.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.queue

import android.net.Uri
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import java.util.Date

/**
 * Placeholder item that marks the end of the items added to the upload queue.
 */
class LastFolderItem : FolderItem {
    /**
     * No equals override exists here, so the queue's contains and == checks match only this exact
     * instance.
     */
    override fun getIdentifier(): Any = ""
    override fun getName(): String = ""
    override fun getPath(): String? = null
    override fun getUri(): Uri? = null
    override fun getSize(): Long = -1L
    fun getContentLength(): Long = -1L
    override fun getDate(): Date? = null
    override fun getChecksum(): String? = null
    override fun getAttributes(): List<Nothing> = emptyList()
    override fun setChecksum(checksum: String?) {}
    override fun setPath(path: String?) {}
    fun getTags(): List<Nothing> = emptyList()
    override fun getContentToken(): String? = null
    override fun setContentToken(contentToken: String?) {}
    override fun getType(): Long = -1L
}
