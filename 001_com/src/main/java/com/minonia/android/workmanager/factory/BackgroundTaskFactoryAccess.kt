/*
 * Publishes the injected BackgroundTaskFactory and its logger through a static instance, so
 * objects created outside injection, such as workers, can reach them.
 */
package com.minonia.android.workmanager.factory

import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton that gives static access to the injected `BackgroundTaskFactory`.
 */
@Singleton
class BackgroundTaskFactoryAccess @Inject constructor(
    val log: Log,
    val backgroundTaskFactory: BackgroundTaskFactory
) {
    init {
        log.d(LOG_TAG, "init")
        instance = this
    }

    companion object {
        const val LOG_TAG = "BackgroundTaskFactoryAccess"
        /**
         * Null until the injector first builds this singleton, and set only from init.
         */
        var instance: BackgroundTaskFactoryAccess? = null
            private set
    }
}
