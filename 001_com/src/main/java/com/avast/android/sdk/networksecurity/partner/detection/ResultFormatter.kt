package com.avast.android.sdk.networksecurity.partner.detection

/**
 * A detection's result; [formatResult] gives its one-line description for logs.
 */
interface ResultFormatter {

    /**
     * For example ("CERT_MITM", "Vulnerable", "NULL", "CERT_INVALID") gives
     * "CERT_MITM: Vulnerable (none reason: NULL, vulnerable reason: CERT_INVALID)".
     */
    fun formatResult(tag: String, resultType: String, noneReason: String, vulnerableReason: String): String =
        "$tag: $resultType (none reason: $noneReason, vulnerable reason: $vulnerableReason)"
}
