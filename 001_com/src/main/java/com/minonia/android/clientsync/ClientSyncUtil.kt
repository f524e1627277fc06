/*
 * Turns a ClientSyncFolderItemSource into a SearchResult. collectFolderItems reads the source by
 * index and keeps only ClientSyncFolderItem entries, stopping at the first read that throws.
 * toSearchResult then maps each kept item, in order, to a FolderNode or FileNode and copies its
 * fields across. The result's totalCount comes from the source, not from the mapped list, so the
 * two can differ.
 */
package com.minonia.android.clientsync

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.FolderNode
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.resp.SearchResult
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItemSource
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvapi.repo.Path

import javax.inject.Inject

class ClientSyncUtil @Inject constructor(private val log: Log) {

    /**
     * Example: with count 5, item 2 of another type and item 3 throwing, the result holds nodes
     * for items 0 and 1 only, while totalCount is still 5.
     */
    fun toSearchResult(source: ClientSyncFolderItemSource): SearchResult {
        val searchResult = SearchResult()

        val itemList = ArrayList<FileNode>()
        val folderItemList = collectFolderItems(source).toMutableList()
        // Items are taken from the front of the list, so the nodes come out in the source's index
        // order.
        while (folderItemList.isNotEmpty()) {
            val item = folderItemList.removeAt(0)
            // Containers become FolderNode and every other item becomes a plain FileNode; both
            // receive the same fields below.
            val node = if (item.isContainer) FolderNode() else FileNode()
            node.setParentPath(Path(item.parentPath))
            node.setName(item.name)
            node.setExtension(item.extension)
            node.setRepository(item.repository)
            node.setSize(item.size)
            node.setContentPermissions(item.contentPermissions)
            node.setContentToken(item.contentToken)
            node.setContentPermissionsDetail(item.contentPermissionsDetail)
            node.setChecksum(item.checksum)
            node.setMimeType(item.mimeType)
            // A null date leaves the node's own default, and a single dateTaken fills both the
            // timeline date and the capture date.
            item.dateCreated?.let { node.setLastModified(it) }
            item.dateTaken?.let { node.setTimelineDate(it); node.setCaptureDate(it) }
            node.setFavorite(item.favorite)
            node.setWidth(item.width)
            node.setHeight(item.height)
            node.setAlbum(item.album)
            node.setArtist(item.artist)
            node.setTitle(item.title)
            node.setTrack(item.track)
            node.setGenre(item.genre)
            node.setDuration(item.duration.toString())
            node.setmSmartAlbumIdentifier(item.smartAlbumId)
            node.setOrientation(item.mediaOrientation)
            node.setUserDetails(item.userDetails)
            // The item holds its attributes untyped; the node takes them as text by name.
            @Suppress("UNCHECKED_CAST")
            node.setSystemAttribute(item.systemAttributes as Map<String, String>)
            node.setLocalFilePath(item.localFilePath)
            itemList.add(node)
        }
        searchResult.items = itemList
        searchResult.totalCount = source.count
        return searchResult
    }

    @Suppress("TooGenericExceptionCaught")
    fun collectFolderItems(source: ClientSyncFolderItemSource): ArrayList<ClientSyncFolderItem> {
        val folderItemList = ArrayList<ClientSyncFolderItem>()
        // The count is read once here; after a break below, the remaining indices are never read.
        val count = source.count
        for (i in 0 until count) {
            try {
                val folderItem = source.getItem(i)
                if (folderItem is ClientSyncFolderItem) {
                    folderItemList.add(folderItem)
                }
            } catch (e: Exception) {
                // Any failure ends the whole scan rather than skipping just that index, and the
                // items gathered so far are still returned.
                log.e(TAG, "FolderItem not available", e)
                break
            }
        }
        return folderItemList
    }

    private companion object {
        const val TAG = "ClientSyncUtil"
    }
}
