/*
 * Singleton built by injection that holds a log, authentication storage and a preference manager,
 * with a fixed tag for logging.
 */
package com.bridato.syncdrive.android.model.util

import com.minonia.android.util.Log
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthenticationStatus @Inject constructor(
    val log: Log,
    val authenticationStorage: AuthenticationStorage,
    val preferenceManager: PreferenceManager) {

    companion object {
        const val TAG = "AuthenticationStatus"
    }
}
