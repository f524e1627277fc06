package com.minonia.mobilecomponents.android.common.folderitems

/**
 * Basic interface for a folder provider, which is responsible
 * for serving folder item objects to the caller.
 */
interface FolderItemSource {
    /**
     * The number of items present in this source.
     */
    val count: Int

    /**
     * Gets an item at a given offset.
     *
     * @param index the item offset.
     */
    fun getItem(index: Int): FolderItem
}
