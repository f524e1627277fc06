/*
 * Error body of a failed ATP response: an optional list of errors.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.errors

data class AtpError (
    val errors: List<Error>? = null
)
