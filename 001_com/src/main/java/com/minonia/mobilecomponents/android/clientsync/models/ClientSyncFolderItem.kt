package com.minonia.mobilecomponents.android.clientsync.models

import android.net.Uri
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.UserDetails
import java.util.Date

/**
 * Representation of a Client Sync object.
 */
data class ClientSyncFolderItem(
    val id: Long,
    override val name: String,
    val repository: String = "",
    val parentPath: String = "",
    val extension: String? = null,
    override var contentToken: String? = null,
    override var checksum: String? = null,
    override val size: Long = 0L,
    val width: String? = null,
    val height: String? = null,
    val mimeType: String? = null,
    override val dateCreated: Date? = null,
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
    override val uri: Uri? = null,
    val attachments: List<*> = listOf<Any>(),
    override val attributes: List<*> = listOf<Any>(),
    override val transientAttributes: List<*> = listOf<Any>(),
    val userDetails: UserDetails? = UserDetails(),
    val customAttributes: List<*> = listOf<Any>(),
    val folderItemDelegate: Any? = null,
    val dateAdded: Date? = null,
    val nodeId: String = ""
) : FolderItem {

  // The id as a decimal string, e.g. 42 becomes "42".
  override val identifier: Any
      get() = id.toString()

  // Worked out once when the item is built. An extension found in StringMatcher.extensions takes
  // priority over any mime type.
  override val mediaCategory: Long =
      when {
          StringMatcher.extensions.contains(extension) -> 4L
          // A missing mime type and an unrecognized one both give -1.
          mimeType == null -> -1L
          // Only the type prefix is checked. For example, "video/mp4" gives 64 when the extension
          // is not matched.
          mimeType.startsWith("image/") -> 32L
          mimeType.startsWith("video/") -> 64L
          mimeType.startsWith("audio/") -> 16L
          else -> -1L
      }

}
