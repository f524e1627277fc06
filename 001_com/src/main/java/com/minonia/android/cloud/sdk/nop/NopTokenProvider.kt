/*
 * Token provider that marks no OkHttp response as needing a refresh and offers no rebuilt request.
 * Neither method reads the response or throws the declared exceptions.
 */
package com.minonia.android.cloud.sdk.nop

import com.minonia.android.network.exceptions.OperationException
import com.minonia.android.network.interfaces.TokenProvider

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Request
import okhttp3.Response

@Singleton
class NopTokenProvider @Inject constructor() : TokenProvider {
    @Throws(OperationException::class, IOException::class)
    override fun buildRefreshedRequest(response: Response): Request? {
        // Returns null for every response, whatever its status.
        return null
    }

    @Throws(OperationException::class, IOException::class)
    override fun needsTokenRefresh(response: Response): Boolean {
        // False for every response, so buildRefreshedRequest is not needed.
        return false
    }

}
