package com.avast.android.sdk.antivirus.partner.internal

/**
 * Why a reputation query or a file submit failed.
 */
enum class ErrorCategory {
    FILE_NOT_FOUND,
    FILE_NOT_ACCESSIBLE,
    PROBLEMATIC_CONNECTIVITY
}
