/*
 * Billing exception for analyze failures, always typed as an API call, built with one of two
 * numbered error codes.
 */
package com.avast.android.sdk.billing.exception

class BillingAnalyzeException(
    errorCode: ErrorCode,
    message: String?
) : BillingException(message) {

    override fun getType() = Type.API_CALL

    enum class ErrorCode(code: Int) {
        GENERAL_ANALYZE_ERROR(1),
        FAILED_TO_GET_WK(2)
    }
}
