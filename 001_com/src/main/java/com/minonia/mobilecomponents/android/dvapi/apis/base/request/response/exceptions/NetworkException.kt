/*
 * Base exception for network failures that carries a message and an optional cause. Equality
 * requires the exact same runtime class and the same message.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.exceptions

open class NetworkException(
    /**
     * Returns a detailed message about the error.
     */
    val errorMessage: String,
    cause: Exception? = null
) : Exception(errorMessage, cause) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so a DvException never equals a plain NetworkException
        // with the same message.
        if (javaClass != other?.javaClass) return false

        other as NetworkException

        if (errorMessage != other.errorMessage) return false

        return true
    }

    override fun hashCode(): Int {
        return errorMessage.hashCode()
    }
}
