/*
 * Exception carrying a failed response's HTTP status and its parsed ATP errors, both nullable.
 */
package com.minonia.mobilecomponents.android.authentication.atpapi.exception

import com.minonia.mobilecomponents.android.authentication.atpapi.errors.Error

class AtpException(
    val responseCode: Int?,
    val errors: List<Error>?
) : Exception()
