package com.minonia.mobilecomponents.android.clientsync.datalayer.dv.familyshare

import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache

class UserDetailsVaultCacheExtraRetriever {

    companion object {
        /**
         * Vault cache columns with "lcid" appended last, so its index equals columnNames.size.
         */
        val lcidColumns = ClientSyncVaultCache.columnNames.plus("lcid").toTypedArray()
    }
}
