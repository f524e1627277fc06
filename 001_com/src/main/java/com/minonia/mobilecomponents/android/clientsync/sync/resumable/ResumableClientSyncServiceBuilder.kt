/*
 * Gathers the dependencies for the resumable sync, including a SyncRetryHandler. The @Inject
 * constructor supplies the fixed collaborators, and a caller assigns the remaining four properties
 * before they are read.
 */
package com.minonia.mobilecomponents.android.clientsync.sync.resumable

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesReader
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriterBuilder
import com.minonia.mobilecomponents.android.clientsync.sync.resumable.retry.SyncRetryHandler
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvChangesCallBuilderFactory
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvFullSyncCallBuilderFactory
import com.minonia.mockable.android.content.IntentFactory
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager
import javax.inject.Inject
import javax.inject.Provider

class ResumableClientSyncServiceBuilder @Inject constructor(
    val log: Log,
    val intentFactory: IntentFactory,
    val localBroadcastManager: LocalBroadcastManager,
    val dvFullSyncCallBuilderFactory: DvFullSyncCallBuilderFactory,
    val dvChangesCallBuilderFactory: DvChangesCallBuilderFactory,
    val syncRepositoriesWriterBuilderProvider: Provider<SyncRepositoriesWriterBuilder>,
    val syncRepositoriesReader: SyncRepositoriesReader,
    val syncRetryHandler: SyncRetryHandler,
) {

    /**
     * Reading any lateinit property here before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clientSyncAdapterHelper: SyncAdapterHelper
    /**
     * Star-projected, so any Provider can be assigned; its element type is not checked in this
     * class.
     */
    lateinit var dvApiProvider: Provider<*>
    /**
     * Stays null unless a caller sets it.
     */
    var broadcastAction: String? = null
    /**
     * Also star-projected, like dvApiProvider.
     */
    lateinit var authorizationProvider: Provider<*>
}
