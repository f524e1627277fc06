/*
 * Serves a list of folder items, passed in at construction, as a FolderItemSource: count and
 * getItem read that list directly.
 */
package com.minonia.mobilecomponents.android.dvtransfer.download

import com.google.auto.factory.AutoFactory
import com.google.auto.factory.Provided
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.folderitems.FolderItemSource
import javax.inject.Inject

@AutoFactory
internal class MediaRestoreFolderItemSource @Inject internal constructor(
    @Provided log: Log,
    folderItemList: List<FolderItem>
) : FolderItemSource {

    private val folderItems = folderItemList

    /**
     * An index outside 0 until count throws IndexOutOfBoundsException from the list.
     */
    override fun getItem(index: Int) = folderItems[index]

    override val count: Int get() = folderItems.size

    companion object
}
