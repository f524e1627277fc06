/*
 * Adds the lcid column to the vault cache projection and copies its value onto folder items as
 * UserDetails. The query must use the projection from getProjection, because fillFromCursor reads
 * lcid at the position just after ClientSyncVaultCache.columnNames.
 */
package com.minonia.mobilecomponents.android.clientsync.datalayer.dv.familyshare

import android.database.Cursor
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.VaultCacheExtraRetrievable
import com.minonia.mobilecomponents.android.clientsync.models.ClientSyncFolderItem
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.UserDetails

class UserDetailsVaultCacheExtraRetriever : VaultCacheExtraRetrievable {

    companion object {
        /**
         * Built once; lcid is the last entry.
         */
        val lcidColumns = ClientSyncVaultCache.columnNames.plus("lcid").toTypedArray()
    }

    override fun getProjection(): Array<String> = lcidColumns

    /** The owner's lcid from the last column, when the cursor has it and it is not NULL. */
    override fun fillFromCursor(cursor: Cursor, folderItem: ClientSyncFolderItem): ClientSyncFolderItem {
        // With N base columns, lcid sits at index N.
        val index = lcidColumns.size - 1
        if (cursor.columnCount - 1 < index || cursor.isNull(index)) {
            return folderItem
        }
        val userDetails = UserDetails()
        userDetails.lcid = cursor.getString(index)
        return folderItem.copy(userDetails = userDetails)
    }
}
