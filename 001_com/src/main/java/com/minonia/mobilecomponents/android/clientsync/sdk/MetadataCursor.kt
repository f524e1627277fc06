/*
 * Wraps a cursor so that two chosen columns return thumbnail URLs built on demand, while column
 * metadata comes from the columnNames list rather than the wrapped cursor. For those columns
 * getString reads the row's checksum, contentToken and _id, returns a URL cached for that _id, or
 * else builds one. That URL is a local file path when storage is not scoped, or a remote image
 * link carrying the access token.
 */
package com.minonia.mobilecomponents.android.clientsync.sdk

import android.database.Cursor
import android.database.CursorWrapper
import android.text.TextUtils
import android.util.SparseArray
import com.bridato.syncdrive.android.model.gui.description.dto.LinkItem
import com.bridato.syncdrive.android.model.salt.ImageLinkItem
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl
import com.minonia.android.clientsync.implementation.ThumbnailBuilderHelperImpl
import com.minonia.mobilecomponents.android.clientsync.helper.ThumbnailBuilderHelper
import com.minonia.mobilecomponents.android.storage.util.MediaStoreUtils
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl
import com.minonia.salt.LinkBuilder

open class MetadataCursor(cursor: Cursor?) : CursorWrapper(cursor) {

    /**
     * Both URL column indexes default to 0, so until they are set, reading column 0 is treated as
     * the primary URL column.
     */
    var primaryColumnIndex: Int = 0

    var secondaryColumnIndex: Int = 0

    lateinit var thumbnailBuilderHelper: ThumbnailBuilderHelper

    /**
     * Must be assigned before any column lookup; ordinary columns pass its positions straight to
     * the wrapped cursor, so they must line up with that cursor's columns.
     */
    lateinit var columnNames: ArrayList<String>

    /**
     * Primary-column URL cache supplied from outside and keyed by row _id, so it can outlive this
     * cursor; the secondary cache belongs to each instance.
     */
    lateinit var thumbnailCache: SparseArray<String>

    private val secondaryThumbnailCache = SparseArray<String>()


    final override fun getColumnCount(): Int {
        return columnNames.size
    }

    final override fun getColumnIndex(columnName: String): Int {
        return columnNames.indexOf(columnName)
    }

    final override fun getColumnName(columnIndex: Int): String {
        return columnNames[columnIndex]
    }

    final override fun getColumnNames(): Array<String> {
        return columnNames.toTypedArray()
    }




    final override fun getString(columnIndex: Int): String? {

        if (columnIndex != primaryColumnIndex && columnIndex != secondaryColumnIndex) {
            return super.getString(columnIndex)
        }

        val checksumColumnIndex = columnNames.indexOf("checksum")
        val tokenColumnIndex = columnNames.indexOf("contentToken")
        val idColumnIndex = columnNames.indexOf("_id")

        // These reads go through this override too, and reach the wrapped cursor when their
        // positions are not one of the URL columns.
        val checksum = getString(checksumColumnIndex)
        val token = getString(tokenColumnIndex)
        val id = getInt(idColumnIndex)

        // URLs are cached per column by the row's _id; a cached value is returned without
        // rebuilding.
        val cache = if (columnIndex == primaryColumnIndex) thumbnailCache else secondaryThumbnailCache
        // SparseArray.get returns null both for a missing key and for a stored null, so a row
        // whose URL came out null is rebuilt on every read.
        var thumbnailUrl: String? = cache.get(id)

            if (thumbnailUrl == null) {
                // The secondary column gets a square thumbnail
                val isSquare = columnIndex != primaryColumnIndex
                val thumbnailBuilder = (thumbnailBuilderHelper as ThumbnailBuilderHelperImpl).thumbnailBuilder
                var uri: String? = null
                if (checksum != null) {
                    val linkBuilder = thumbnailBuilder.linkBuilder
                    val cacheType = ThumbnailCacheManagerImpl.ValueLoadRequest.indexPrefixFor(
                        ThumbnailCacheManagerImpl.ValueLoadRequest.ValueType.IMAGE
                    )
                    val apiConfigManager = thumbnailBuilder.apiConfigManager
                    val width = apiConfigManager.thumbnailWidth
                    val height = apiConfigManager.thumbnailHeight
                    val item: LinkItem = ImageLinkItem(token, width, height, linkBuilder)
                    if (cacheType != null) {
                        // Under scoped external storage the local path lookup is skipped, so the
                        // URL is always the remote link.
                        if (!MediaStoreUtils.isExternalStorageScoped()) {
                            uri = thumbnailBuilder.localFileDao.getLocalFilePath2(cacheType, checksum, false).path
                        }
                        // TextUtils.isEmpty covers both a skipped lookup (null) and an empty path,
                        // and either one falls back to the remote link.
                        if (TextUtils.isEmpty(uri)) {
                            val parameters = item.parameters
                            val authToken = (thumbnailBuilder.authenticationManager as ATPAuthenticationManagerImpl)
                                .authenticationStorage.getAccessToken()
                            if (!LinkBuilder.isNullOrEmpty(authToken)) {
                                parameters.put("NWB", authToken)
                            }
                            // Example: a squareThumbnailSize of 200 requests a 200 by 200 image
                            // with ignorePivot set to true, while the primary column requests
                            // thumbnailWidth by thumbnailHeight.
                            if (isSquare) {
                                item.parameters.put("ignorePivot", true.toString())
                                val squareSize = apiConfigManager.squareThumbnailSize
                                uri = item.getThumbnailUrl(squareSize, squareSize)
                            } else {
                                uri = item.getThumbnailUrl(width, height)
                            }
                        }
                    }
                }
                // Without a checksum no link is built and the column reads as null.
                thumbnailUrl = uri
                cache.put(id, thumbnailUrl)
            }

        return thumbnailUrl
    }
}
