/*
 * Delivers authentication outcomes to registered observers. Each notify method launches a
 * coroutine on the provider's callback context; inside it, the method copies the shared observer
 * list under its lock and calls every observer on that copy. handleAuthenticationException turns
 * an exception into a failure code before dispatch. register adds each observer only once.
 */
package com.minonia.android.cloud.sdk.auth

import com.bridato.syncdrive.android.model.ModelException
import com.minonia.android.cloud.sdk.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import java.util.ArrayList
import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

@Singleton
class AuthenticationCallbackWrapper
@Inject
constructor(
    val log: Log,
    val contextProvider: CoroutineContextProvider = CoroutineContextProvider(),
) {
    // All notify methods and register use this list, and each compound access locks on the list
    // itself, the same monitor the synchronized wrapper uses.
    val authenticationObservers: MutableList<AuthenticationObserver> =
        Collections.synchronizedList(ArrayList());

    // Reports failure code 203, the fallback for every exception that
    // handleAuthenticationException does not map to a specific code.
    fun notifyDefaultAuthenticationFailure() {
        log.v(TAG, "notifyAuthenticationSucceeded")
        notifyAuthenticationFailed(203L)
    }

    fun notifyAuthenticationSucceeded() {
        log.v(TAG, "notifyAuthenticationSucceeded()")
        synchronized(authenticationObservers) {
            // The outer lock covers only the launch; observers run later on the callback context,
            // so the caller returns before any of them is called.
            GlobalScope.launch(contextProvider.callbackContext()) {
                // The copy is taken when the coroutine runs, so an observer registered after the
                // call but before delivery still gets the event, and observers may register during
                // delivery.
                synchronized(authenticationObservers) { authenticationObservers.toList() }.forEach { authenticationObserver: AuthenticationObserver ->
                    authenticationObserver.authenticationSucceeded()
                }
            }
        }
    }

    // Observers see session expiry as authenticationFailed with code 200.
    fun notifySessionExpired() {
        log.d(TAG, "notifySessionExpired()")
        synchronized(authenticationObservers) {
            GlobalScope.launch(contextProvider.callbackContext()) {
                synchronized(authenticationObservers) { authenticationObservers.toList() }.forEach { authenticationObserver: AuthenticationObserver ->
                    authenticationObserver.authenticationFailed(200L)
                }
            }
        }
    }

    fun notifyAuthenticationFailed(errorCode: Long) {
        log.d(TAG, "notifyAuthenticationFailed(%d)", errorCode)
        synchronized(authenticationObservers) {
            GlobalScope.launch(contextProvider.callbackContext()) {
                synchronized(authenticationObservers) { authenticationObservers.toList() }.forEach { authenticationObserver: AuthenticationObserver ->
                    authenticationObserver.authenticationFailed(errorCode)
                }
            }
        }
    }

    fun notifyLogOutCompleted(success: Boolean, errorCode: Long) {
        log.v(TAG, "notifyLogOutCompleted($success, $errorCode)")
        synchronized(authenticationObservers) {
            GlobalScope.launch(contextProvider.callbackContext()) {
                synchronized(authenticationObservers) { authenticationObservers.toList() }.forEach { authenticationObserver: AuthenticationObserver ->
                    authenticationObserver.logOutCompleted(success, errorCode)
                }
            }
        }
    }

    fun register(authenticationObserver: AuthenticationObserver) {
        log.v(
            TAG,
            "register(" + authenticationObserver + "), authenticationObservers: " + authenticationObservers.size,
        )
        // The contains check and the add share one lock, so two threads cannot both add the same
        // observer.
        synchronized(authenticationObservers) {
            if (!authenticationObservers.contains(authenticationObserver)) {
                authenticationObservers.add(authenticationObserver)
            }
        }
    }

    fun handleAuthenticationException(e: Exception) {
        log.e(TAG, "notifyAuthenticationFailed(%s)", e)
        // For example, a ModelException with code "err_xml_local_snc_conf" gives 251, and any
        // other code or exception type gives 203.
        when (e) {
            is ModelException -> {
                // global configuration errors
                if (e.code == "err_io_global_snc_conf" ||
                    e.code == "err_xml_global_snc_conf" ||
                    e.code == "err_global_snc_conf"
                ) {
                    notifyAuthenticationFailed(250L)
                // local configuration errors
                } else if (e.code == "err_io_local_snc_conf" ||
                    e.code == "err_xml_local_snc_conf" ||
                    e.code == "err_local_snc_conf"
                ) {
                    notifyAuthenticationFailed(251L)
                } else {
                    notifyDefaultAuthenticationFailure()
                }
            }
            else -> notifyDefaultAuthenticationFailure()
        }
    }

    companion object {
        private val TAG: String = AuthenticationCallbackWrapper::class.java.getSimpleName()
    }
}
