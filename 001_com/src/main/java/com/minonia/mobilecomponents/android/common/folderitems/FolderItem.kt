package com.minonia.mobilecomponents.android.common.folderitems

import android.net.Uri

import java.util.Date

/**
 * Item that sources serve and that transfer observers and validators receive.
 */
interface FolderItem {
    val identifier: Any
    val name: String
    val size: Long
    val uri: Uri
    val attributes: List<Attribute>
    fun path(): String
    fun setPath(path: String)
    fun setMimeType(mimeType: String)
    fun description(): String
    fun timestamp(): Long
    fun modifiedDate(): Date
    fun parents(): List<*>
}
