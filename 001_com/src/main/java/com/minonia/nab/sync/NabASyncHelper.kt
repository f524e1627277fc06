/*
 * Runs sync work on a small thread pool and turns messages posted to a main-looper Handler into
 * observer callbacks. Code 2 announces a start, code 3 carries an end status, code 5 delivers sync
 * information and code 6 delivers a pending-contacts count. Codes 2 and 3 read observerStore with
 * !!, so the store must be set before those messages are handled. Otherwise the handler throws on
 * the main thread.
 */
package com.minonia.nab.sync

import android.os.Handler
import com.minonia.mockable.android.os.LooperUtils
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * wrapper over the sync thread pool and the handler notifying sync observers
 */
open class NabASyncHelper(lockUtils: LooperUtils) {
    /**
     * the handler dispatching sync events to observers on the main thread
     */
    @JvmField val handler: Handler
    /**
     * the executor running sync tasks
     */
    @JvmField val executor: ThreadPoolExecutor
    var observerStore: ContactsObserverStore? = null

    init {
        // With an unbounded queue, tasks beyond the single core thread wait in the queue instead
        // of starting new threads. The 10-second keep-alive applies only to threads above the core
        // one.
        executor = ThreadPoolExecutor(1, 3, 10, TimeUnit.SECONDS, LinkedBlockingQueue<Runnable>(), NabThreadFactory())
        handler = Handler(
            lockUtils.mainLooper
        ) { message ->
            if (message.obj == null && message.what != 2) {
                return@Handler true
            }
            when (message.what) {

                2 -> {
                    // Start callbacks go to every registered observer, with the linked service as
                    // the source.
                    val store = observerStore!!
                    for (observer in store.observers) {
                        observer.onStarted(store.backUpService)
                    }
                }

                5 -> {
                    val params = message.obj as LastSyncParameters
                    params.result.onSyncInformation(params.information)
                }

                3 -> {
                    val params = message.obj as EndSyncParameters
                    when (params.status) {
                        // Unknown, failed and cancelled endings all reach observers through
                        // onError; only status 1 reaches onCompleted.
                        0 -> observerStore!!.notifyObservers(params.syncType, "UNKNOWN")
                        2 -> observerStore!!.notifyObservers(params.syncType, "FAILED")
                        3 -> observerStore!!.notifyObservers(params.syncType, "CANCELLED")
                        1 -> {
                            val store = observerStore!!
                            for (observer in store.observers) {
                                observer.onCompleted(store.backUpService)
                            }
                        }
                    }
                }

                6 -> {
                    // arg1 carries the count passed to the result callback, while obj carries the
                    // callback itself.
                    val pendingContactsResult = message.obj as NabPendingContactsResult
                    pendingContactsResult.onResult(message.arg1)
                }

                // these events carry a payload that cannot be handled here
                4 -> throw ClassCastException()

                7 -> throw ClassCastException()

                else -> {

                }
            }
            // Returning true marks every message as handled, including unknown codes.
            true
        }
    }

    class NabThreadFactory : ThreadFactory {
        /**
         * Starts at 1, so threads are named "nab-sync #1", "nab-sync #2" and so on.
         */
        private val threadCount = AtomicInteger(1)

        override fun newThread(runnable: Runnable): Thread = Thread(runnable, "nab-sync #${threadCount.getAndIncrement()}")
    }

    /**
     * Carried as message.obj for code 5, so the result callback runs on the main thread.
     */
    open class LastSyncParameters internal constructor(val result: NabSyncInformationResult, val information: NabSyncInformationImpl)

    /**
     * Carried as message.obj for code 3, where status picks the callback and syncType goes to
     * notifyObservers.
     */
    open class EndSyncParameters internal constructor(val status: Int, val syncType: Int)

}
