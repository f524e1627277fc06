package com.minonia.mobilecomponents.android.assetscanner.folderitem

import android.net.Uri
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import java.util.Date

/**
 * Fields start at -1, empty or null until a builder fills them in. children is always empty.
 */
class AssetFolderItem : FolderItem {
    override var size: Long = 0
    override var uri: Uri? = null
    override val attributes = ArrayList<Attribute>()
    override var type = -1L
    override var identifier: Long? = -1L
    override var name = ""
    override var displayPath: String? = null
    override var title: String? = null
    override var date: Date? = null
    override val children: List<Any> = emptyList()

    /**
     * Attributes are only appended: adding a key twice keeps both entries.
     */
    fun addAttribute(key: String?, value: String?) {
        val mediaAttribute = Attribute()
        mediaAttribute.key = key
        mediaAttribute.value = value
        attributes.add(mediaAttribute)
    }
}
