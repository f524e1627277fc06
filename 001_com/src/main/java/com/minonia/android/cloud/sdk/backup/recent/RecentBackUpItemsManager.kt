/*
 * Holds the dependencies that RecentBackUpItemsCallback reaches through its manager reference: the
 * logger, the CloudFile factory, the main-dispatcher source and a RemoteDataEndPoint provider. It
 * also holds the shared log tag.
 */
package com.minonia.android.cloud.sdk.backup.recent

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.RemoteDataEndPoint
import com.minonia.android.cloud.sdk.model.CloudFileFactory
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log

import javax.inject.Inject
import javax.inject.Provider

class RecentBackUpItemsManager @Inject constructor(
    val log: Log,
    val remoteDataEndPointProvider: Provider<RemoteDataEndPoint>,
    val cloudFileFactory: CloudFileFactory,
    val contextPool: CoroutineContextProvider
) {

    companion object {
        const val TAG = "RecentBackUpItemsManager"
    }
}
