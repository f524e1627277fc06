package com.avast.android.sdk.antivirus.partner.internal

/**
 * A failed reputation query or file submit, with the category of the failure.
 */
class ReputationException(
    val category: ErrorCategory,
    message: String? = null,
    cause: Throwable? = null
) : Exception(message ?: category.name, cause)
