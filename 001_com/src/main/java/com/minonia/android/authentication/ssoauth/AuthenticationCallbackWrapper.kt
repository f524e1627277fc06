/*
 * Turns authentication results into callbacks on the registered observers.
 * handleAuthenticationError maps a throwable to a numeric code and passes it to
 * notifyAuthenticationFailed; callers invoke the other notify methods directly. Each notify method
 * logs, then launches a GlobalScope coroutine on the main dispatcher, so observers run later on
 * that dispatcher, not on the caller's thread. Failure and session-expiry notices call
 * reportFailure on each observer. Success instead emits an "AuthEvent" with status "success"
 * through each observer's authentication manager.
 */
package com.minonia.android.authentication.ssoauth

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.util.LogImpl
import com.garvimex.android.minonia.authentication.gateway.AuthenticationGatewayImpl
import com.garvimex.android.util.JSONConverter
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.networkmanager.reachability.Reachability
import com.minonia.android.networkmanager.reachability.impl.BaseReachability
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.authentication.ssoapi.exception.SsoException
import java.net.HttpURLConnection
import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * One instance per injection scope, so all users of that scope share the same observer list.
 */
@Singleton
class AuthenticationCallbackWrapper @Inject constructor(
        val log: Log,
        private val contextPool: CoroutineContextProvider,
        private val reachability: Reachability
) {

    companion object {
        const val TAG = "AuthenticationCallbackWrapper"
    }

    /**
     * A synchronized list, and three of the notify methods also lock it while copying it, so
     * registering an observer during a dispatch does not disturb the loop. Each entry is cast to
     * AuthenticationGatewayImpl when notified, so an observer of any other type throws inside the
     * coroutine.
     */
    val observers = Collections.synchronizedList(ArrayList<AuthenticationObserver>())

    fun notifyAuthenticationFailed(@AuthenticationErrors errorCode: Long) {
        (log as LogImpl).warn(TAG, "notifyAuthenticationFailed(%d)", errorCode)
        synchronized(observers) {
            GlobalScope.launch(contextPool.mainDispatcher) {
                // The copy is taken inside the coroutine, so observers added after this call but
                // before the coroutine runs are also notified.
                synchronized(observers) { observers.toList() }.forEach {
                    (log as LogImpl).debug(TAG, "has observer call authenticationFailed $errorCode")
                    (it as AuthenticationGatewayImpl).reportFailure(errorCode)
                }
            }
        }
    }

    fun handleAuthenticationError(throwable: Throwable) {
        (log as LogImpl).error(TAG, "notifyAuthenticationFailed(%s)", throwable)
        (log as LogImpl).logException(TAG, "notifyAuthenticationFailed ", throwable)
        if (throwable is ModelException) {
            // A ModelException with any other code gives 271.
            when (throwable.code) {
                "err_io_global_snc_conf", "err_xml_global_snc_conf", "err_global_snc_conf" -> notifyAuthenticationFailed(250L)
                "err_io_local_snc_conf", "err_xml_local_snc_conf", "err_local_snc_conf" -> notifyAuthenticationFailed(251L)
                else -> notifyAuthenticationFailed(271L)
            }
        } else if (throwable is SsoException) {
            // Example: an SsoException with status 401 gives 270, and one with status 500 gives
            // 271.
            if (throwable.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                notifyAuthenticationFailed(270L)
            } else {
                notifyAuthenticationFailed(271L)
            }
        } else if (!(reachability as BaseReachability).matchesConnectionType("Any")) {
            notifyAuthenticationFailed(100L)
        } else {
            notifyAuthenticationFailed(271L)
        }
    }

    fun notifyAuthenticationSucceeded() {
        (log as LogImpl).debug(TAG, "notifyAuthenticationSucceeded()")
        synchronized(observers) {
            GlobalScope.launch(contextPool.mainDispatcher) {
                synchronized(observers) { observers.toList() }.forEach {
                    (log as LogImpl).debug(TAG, "has observer call authenticationSucceeded")
                    // Observers without an authentication manager are skipped silently.
                    val authenticationManager = (it as AuthenticationGatewayImpl).authenticationManager
                    if (authenticationManager != null) {
                        val eventPayload = authenticationManager.eventPayload
                        // The payload object is modified in place, so these keys overwrite any
                        // earlier status or error it held before conversion.
                        eventPayload.put("status", "success")
                        eventPayload.put("error", "")
                        val eventMap = JSONConverter.toWritableMap(eventPayload)
                        authenticationManager.jsModuleManager
                                .emitEvent("AuthEvent", eventMap)
                    }

                }
            }
        }
    }

    fun notifyLogOutCompleted() {
        (log as LogImpl).debug(TAG, "notifyLogOutCompleted(true, 0)")
        synchronized(observers) {
            GlobalScope.launch(contextPool.mainDispatcher) {
                observers.forEach {
                    // Observers take no action on log-out.
                }
            }
        }
    }

    fun notifySessionExpired() {
        (log as LogImpl).warn(TAG, "notifySessionExpired()")
        synchronized(observers) {
            GlobalScope.launch(contextPool.mainDispatcher) {
                // Session expiry goes through the same reportFailure path as other failures, with
                // code 200.
                synchronized(observers) { observers.toList() }.forEach {
                    (it as AuthenticationGatewayImpl).reportFailure(200L)
                }
            }
        }
    }

}
