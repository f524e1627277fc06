package com.minonia.mobilecomponents.android.clientsync.models

import com.minonia.mobilecomponents.android.clientsync.exception.ClientSyncException
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource

// This class implements FolderItemSource (which defines getFolderItem and getCount).
// It is backed by a List of folder items.
class ClientSyncFolderItemSource : FolderItemSource {

    private val items: List<*> = ArrayList<Any>()
    var folderItems: List<FolderItem> = emptyList()
    override var count: Int = 0

    // Returns the item at the given index; throws if no items are loaded yet
    // or the index is past the end of the list.
    override fun getItem(index: Int): FolderItem =
        if (folderItems.isEmpty()) {
            // An empty list counts as not yet loaded, so a request that returned zero items also
            // throws here.
            throw ClientSyncException("request method not called or not completed")
        } else if (index < folderItems.size) {
            // A negative index passes the size check and fails here with
            // IndexOutOfBoundsException, not ClientSyncException.
            folderItems[index]
        } else {
            throw ClientSyncException("FolderItem not available for index $index")
        }
}
