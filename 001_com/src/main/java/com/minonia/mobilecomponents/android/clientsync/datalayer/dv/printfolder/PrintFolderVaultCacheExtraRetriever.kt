/*
 * Holds the vault cache column list with print_folder_date appended, exposed inside the module as
 * printFolderColumns.
 */
package com.minonia.mobilecomponents.android.clientsync.datalayer.dv.printfolder

import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache

class PrintFolderVaultCacheExtraRetriever {

    companion object {
        internal val printFolderColumns =
            ClientSyncVaultCache.columnNames + "print_folder_date"
    }
}
