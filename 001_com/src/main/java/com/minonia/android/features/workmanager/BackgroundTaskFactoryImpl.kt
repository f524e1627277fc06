/*
 * Singleton backup task factory that holds an injected provider of backup workers, so workers come
 * from the provider when asked for, not at injection.
 */
package com.minonia.android.features.workmanager

import com.minonia.android.util.Log
import com.minonia.android.workmanager.factory.BackgroundTaskFactory
import com.minonia.mobilecomponents.android.backgroundtasks.CloudSdkBackUpWorker
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

@Singleton
open class BackgroundTaskFactoryImpl @Inject constructor(
    val log: Log,
    val cloudSdkBackUpWorkerProvider: Provider<CloudSdkBackUpWorker>
) : BackgroundTaskFactory {

    companion object {
        const val LOG_TAG = "BackgroundTaskFactoryImpl"
    }
}
