/*
 * Holds one scanned asset as a mutable FolderItem. Callers fill its public JVM fields directly,
 * and the FolderItem getters and setters read and write those same fields, with no copying or
 * checking. Path, checksum and content token are the only values that can also be set through the
 * interface.
 */
package com.minonia.mobilecomponents.android.assetscanner.folderitem

import android.net.Uri
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import java.util.Date

class AssetFolderItem : FolderItem {
    @JvmField var size: Long = 0
    @JvmField var uri: Uri? = null
    @JvmField val attributes = ArrayList<Attribute>()
    @JvmField var type = -1L
    /**
     * Nullable and starts at -1, so an item that is never given an id reports -1 from
     * getIdentifier.
     */
    @JvmField var identifier: Long? = -1L
    @JvmField var name = ""
    @JvmField var displayPath: String? = null
    @JvmField var title: String? = null
    @JvmField var date: Date? = null
    @JvmField val children: List<Any> = emptyList()
    @JvmField var checksum: String? = null
    @JvmField var contentToken: String? = null

    override fun getIdentifier(): Any? = identifier
    override fun getName(): String = name
    override fun getSize(): Long = size
    override fun getUri(): Uri? = uri
    /**
     * Returns the backing ArrayList itself, so attributes added later through addAttribute show up
     * in a list obtained earlier.
     */
    override fun getAttributes(): List<Attribute> = attributes
    override fun getPath(): String? = displayPath
    override fun setPath(path: String?) {
        displayPath = path
    }
    override fun getChecksum(): String? = checksum
    override fun setChecksum(checksum: String?) {
        this.checksum = checksum
    }
    override fun getContentToken(): String? = contentToken
    override fun setContentToken(contentToken: String?) {
        this.contentToken = contentToken
    }
    override fun getType(): Long = type
    override fun getDate(): Date? = date

    /**
     * Appends without checking for an existing key, so the same name can appear more than once.
     */
    fun addAttribute(key: String?, value: String?) {
        val mediaAttribute = Attribute()
        mediaAttribute.name = key
        mediaAttribute.value = value
        attributes.add(mediaAttribute)
    }
}
