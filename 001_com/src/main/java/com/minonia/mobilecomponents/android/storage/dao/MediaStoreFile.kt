/*
 * A record of one MediaStore row: path, content URI, size, modification time.
 */
package com.minonia.mobilecomponents.android.storage.dao

import android.net.Uri

data class MediaStoreFile(
    val relativePath: String?,
    val uri: Uri?,
    val size: Long,
    val lastModified: Long
)
