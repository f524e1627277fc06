/*
 * Passes authentication results on to each registered AuthenticationObserving, after first logging
 * the event at debug level. Other classes add and remove observers while holding this list's
 * monitor. Both notify methods take the same monitor, so registration cannot interleave with a
 * dispatch. Observers run on the caller's thread in the order they were registered.
 */
package com.minonia.mobilecomponents.android.authentication.wrapperclasses

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.authentication.interfaces.AuthenticationObserving
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton

/**
 * this class implements forwarding callback methods to application developer
 */
@Singleton
class AuthSdkCallbackWrapper @Inject constructor(val log: Log) {

    companion object {
        const val TAG = "AuthSdkCallbackWrapper"
    }

    val authenticationObservers = CopyOnWriteArrayList<AuthenticationObserving>()

    /**
     * notify all registered authenticationObservers
     *
     * @param exception exception thrown
     */
    fun notifyAuthenticationFailed(exception: Throwable) {
        log.d(TAG, "authenticationFailed", exception)
        // An observer may register or unregister from inside its callback, because JVM monitors
        // are reentrant and the copy-on-write iterator keeps walking its old snapshot.
        synchronized(authenticationObservers) {
            for (callback in authenticationObservers) {
                // If one observer throws, the loop ends and the remaining observers are skipped.
                callback.onAuthenticationFailed(exception)
            }
        }
    }

    /**
     * notify all registered authenticationObservers
     */
    fun notifyAuthenticationSucceeded() {
        log.d(TAG, "authenticationSucceeded")
        synchronized(authenticationObservers) {
            for (callback in authenticationObservers) {
                callback.onAuthenticationSucceeded()
            }
        }
    }
}
