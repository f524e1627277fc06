/*
 * Enumerates the states and outcomes reported for an update, including errors.
 */
package com.avast.android.sdk.antivirus.partner.update

enum class UpdateResultCode {
    RESULT_NOT_STARTED,
    RESULT_UP_TO_DATE,
    RESULT_SUCCEEDED,
    RESULT_IN_PROGRESS,
    RESULT_ABORTED,
    RESULT_NEW_UPDATE_AVAILABLE,
    RESULT_ERROR
}
