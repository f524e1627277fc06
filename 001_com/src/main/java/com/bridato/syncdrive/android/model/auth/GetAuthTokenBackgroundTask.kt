/*
 * Runs AuthenticationManager.getAuthTokenIfNeeded in a coroutine on the provider's default
 * dispatcher and reports success or failure through a Boolean callback.
 */
package com.bridato.syncdrive.android.model.auth

import com.bridato.syncdrive.android.model.ModelException
import com.minonia.android.authentication.atp.AuthenticationManager
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GetAuthTokenBackgroundTask(
    private val log: Log,
    private val contextPool: CoroutineContextProvider
) : CoroutineScope {

    /**
     * Each launch inherits this context, so both the token call and the callback run on
     * contextPool's default dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = contextPool.defaultDispatcher

    fun executeGetAuthTokenInBackground(
        authenticationManager: AuthenticationManager,
        callback: (Boolean) -> Unit
    ) {
        launch {
            try {
                authenticationManager.getAuthTokenIfNeeded()
                callback.invoke(true)
            } catch (e: ModelException) {
                log.error(LOG_TAG,"getAuthenticationToken resulted in: ", e)
                callback.invoke(false)
            }
        }
    }

    companion object {

        private const val LOG_TAG = "GetAuthTokenBackgroundTask"
    }
}
