/*
 * Holds the metadata of one synced item and exposes it through the FolderItem interface. Most
 * getters return constructor values as they are. getIdentifier returns the id as text, and getType
 * returns a media category worked out once from extension and mimeType. path, checksum and
 * contentToken are mutable through setters. Only values declared in the primary constructor take
 * part in equals, hashCode and copy.
 */
package com.minonia.mobilecomponents.android.clientsync.models

import android.net.Uri
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher
import com.minonia.mobilecomponents.android.common.folderitems.Attribute
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.UserDetails
import java.util.Date

/**
 * Representation of a Client Sync object.
 */
data class ClientSyncFolderItem(
    val id: Long,
    @JvmField val name: String,
    val repository: String = "",
    val parentPath: String = "",
    val extension: String? = null,
    @JvmField var contentToken: String? = null,
    @JvmField var checksum: String? = null,
    @JvmField val size: Long = 0L,
    val width: String? = null,
    val height: String? = null,
    val mimeType: String? = null,
    val dateCreated: Date? = null,
    val dateTaken: Date? = null,
    val favorite: Boolean = false,
    val album: String? = null,
    val artist: String? = null,
    val title: String? = null,
    val track: String? = null,
    val genre: String? = null,
    val duration: Long? = 0L,
    val contentPermissions: String? = null,
    val contentPermissionsDetail: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val smartAlbumId: String? = null,
    val mediaOrientation: Int = 0,
    val reverseGeo: String? = null,
    val imageInfo: String? = null,
    var systemAttributes: Map<*, *> = mapOf<String, Any?>(),
    val localFilePath: String? = null,
    val isContainer: Boolean = false,
    @JvmField val uri: Uri? = null,
    val attachments: List<*> = listOf<Any>(),
    @JvmField val attributes: List<Attribute> = listOf(),
    val transientAttributes: List<*> = listOf<Any>(),
    val userDetails: UserDetails? = UserDetails(),
    val customAttributes: List<*> = listOf<Any>(),
    val folderItemDelegate: Any? = null,
    val dateAdded: Date? = null,
    val nodeId: String = "",
    val printFolderDate: Date? = null
) : FolderItem {

  /** Extra values read with the item, such as "Scan-Path-Source"; empty unless the vault cache sets them. */
  var extras: Map<String, String> = emptyMap()

  // The numeric id as text, so id 42 gives "42".
  override fun getIdentifier(): Any = id.toString()

  // Computed once at construction and not part of equals. A matching extension wins over mimeType.
  // "image/png" with a non-listed extension gives 32, and "application/pdf" gives -1.
  val mediaCategory: Long =
      when {
          StringMatcher.extensions.contains(extension) -> 4L
          // Checked before the prefix tests, so a null mimeType gives -1 and the later branches
          // can call startsWith.
          mimeType == null -> -1L
          mimeType.startsWith("image/") -> 32L
          mimeType.startsWith("video/") -> 64L
          mimeType.startsWith("audio/") -> 16L
          else -> -1L
      }

  // Set by the upload once the item has a local path; starts as the local file path.
  @JvmField var path: String? = localFilePath

  override fun getName(): String = name
  override fun getSize(): Long = size
  override fun getUri(): Uri? = uri
  override fun getAttributes(): List<Attribute> = attributes
  override fun getPath(): String? = path
  // path is declared in the body, so changing it does not alter equality or the hash code.
  override fun setPath(path: String?) {
      this.path = path
  }
  override fun getChecksum(): String? = checksum
  // checksum is a constructor property, so setting it changes equals and hashCode. An item stored
  // in a hash set may then not be found.
  override fun setChecksum(checksum: String?) {
      this.checksum = checksum
  }
  override fun getContentToken(): String? = contentToken
  override fun setContentToken(contentToken: String?) {
      this.contentToken = contentToken
  }
  // The category code from mediaCategory, for example 64 for "video/mp4".
  override fun getType(): Long = mediaCategory
  // Returns dateCreated, not dateTaken or dateAdded.
  override fun getDate(): Date? = dateCreated
}
