/*
 * Coordinates starting and stopping foreground services so that a stop requested before a service
 * is up is deferred until it starts. startForegroundService records a fresh State for the class
 * and asks the context to start the service on the main dispatcher. The running service then calls
 * onServiceStarted, which promotes it to the foreground and either marks it started or stops it if
 * a stop is pending. stopService stops a started service at once, or otherwise records the stop
 * intent. Every read and write of the per-class map is done while synchronized on that map.
 */
package com.minonia.android.common.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Singleton
class ServiceHelper @Inject
constructor(
    private val log: Log,
    private val context: Context,
    contextPool: CoroutineContextProvider,
) : CoroutineScope {

    // Tracks whether a service has started and whether a stop was requested before it did.
    class State {
        var started: Boolean = false
        var pendingStopIntent: Intent? = null
    }

    companion object {
        private const val TAG = "ServiceHelper"
    }

    private val mainDispatcher = contextPool.mainDispatcher

    override val coroutineContext: CoroutineContext
        get() = mainDispatcher

    // Keyed by service class, so there is at most one entry per class; a second start replaces the
    // entry and drops any pending stop.
    private val states = HashMap<Class<*>, State>()

    // Meant to be called by the service itself once it is running; a startForeground failure is
    // only logged, and the bookkeeping below still runs.
    fun onServiceStarted(service: Service, foregroundInfo: ForegroundInfo) {
        log.d(TAG, "startForegroundCompatible(%s, %s)", service, foregroundInfo)
        try {
            service.startForeground(
                foregroundInfo.notificationId,
                foregroundInfo.notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC,
            )
        } catch (e: Exception) {
            log.e(TAG, "Exception at: ", e)
        }

        // The runtime class must equal the Class passed to startForegroundService, or no entry is
        // found.
        val cls = service::class.java
        log.d(TAG, "serviceStarted, class = %s", cls.name)
        synchronized(states) {
            val state = states[cls]
            if (state == null) {
                log.d(TAG, "serviceStarted, class = %s, service not found", cls.name)
            } else {
                if (state.pendingStopIntent != null) {
                    log.d(
                        TAG,
                        "serviceStarted, class = %s, wantToStop this service",
                        cls.name,
                    )
                    // Removing the entry before stopSelf means a later stopService for this class
                    // finds nothing and only logs.
                    states.remove(cls)
                    service.stopSelf()
                } else {
                    state.started = true
                }
            }
        }
    }

    fun startForegroundService(intent: Intent, cls: Class<*>) {
        log.d(TAG, "startForegroundService, class = %s", cls.name)
        synchronized(states) {
            // The entry exists before the start request is made, so onServiceStarted can find it.
            states[cls] = State()
            launch(mainDispatcher) {
                try {
                    log.d(TAG, "Calling: context.startForegroundService(intent)")
                    context.startForegroundService(intent)
                } catch (e: Throwable) {
                    log.e(TAG, "startService", e)
                }
            }
        }
    }

    // Errors from the context's start call are caught inside the coroutine, so this catch only
    // sees what is thrown while recording state or launching.
    fun startService(intent: Intent, cls: Class<*>) {
        try {
            log.d(TAG, "startStoryGenerationService() foreground")
            startForegroundService(intent, cls)
        } catch (e: Throwable) {
            log.e(TAG, "startService", e)
        }
    }

    fun stopService(cls: Class<*>) {
        // Built up front because it is either stored as the pending stop or used now; later code
        // only checks whether a pending intent is present.
        val intent = Intent(context, cls)
        log.d(TAG, "stopService, class = %s", cls.name)
        synchronized(states) {
            val state = states[cls]
            if (state == null) {
                log.d(TAG, "stopService, class = %s, service not found", cls.name)
            } else {
                // Example: stopService called right after startForegroundService, but before
                // onServiceStarted, stores the intent here; onServiceStarted then removes the
                // entry and calls stopSelf.
                if (!state.started) {
                    log.d(
                        TAG,
                        "stopService, class = %s, service not started yet",
                        cls.name,
                    )
                    state.pendingStopIntent = intent
                } else {
                    log.d(
                        TAG,
                        "stopService, class = %s, service already started we can stop it",
                        cls.name,
                    )
                    states.remove(cls)
                    context.stopService(intent)
                }
            }
        }
    }
}
