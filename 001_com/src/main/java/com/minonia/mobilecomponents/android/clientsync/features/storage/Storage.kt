/*
 * Clears cached vault data off the main thread and reports back on the main thread. removeAll runs
 * on the default dispatcher and empties the family-share, private-vault and vault databases of the
 * cache's database helper, in that order. It then switches to the main dispatcher and calls the
 * callback with true and null.
 */
package com.minonia.mobilecomponents.android.clientsync.features.storage

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache
import com.minonia.mobilecomponents.android.clientsync.interfaces.Storing
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

internal class Storage(
    private val clientSyncVaultCache: ClientSyncVaultCache,
    private val contextPool: CoroutineContextProvider
) : Storing, CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = contextPool.defaultDispatcher

    fun removeAll(callBack: (result: Boolean, vaultCachedItemIdMap: Any?) -> Unit) {
        launch(contextPool.defaultDispatcher) {
            with(clientSyncVaultCache.vaultDatabaseHelper) {
                familyShareDatabase.clearData()
                privateVaultDatabase.clearData()
                vaultDatabase.clearData()
            }
            withContext(contextPool.mainDispatcher) {
                callBack(true, null)
            }
        }
    }
}
