package com.minonia.mobilecomponents.android.clientsync

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.mobilecomponents.android.clientsync.features.storage.Storage
import com.minonia.mobilecomponents.android.clientsync.interfaces.Storing

/**
 * The client sync features over one vault cache. The storage feature, which clears the cache's
 * databases, is made on first use.
 */
class ClientSync(
    vaultCache: ClientSyncVaultCache,
    contextPool: CoroutineContextProvider = CoroutineContextProvider()
) {
    @JvmField
    val storing: Lazy<Storing> = lazy { Storage(vaultCache, contextPool) }
}
