package com.avast.android.sdk.antivirus.partner.internal;

/**
 * Lifecycle states of an operation, from not started through progress to a final outcome.
 */
public enum ResultState {

    RESULT_NOT_STARTED,
    RESULT_UP_TO_DATE,
    RESULT_SUCCEEDED,
    RESULT_IN_PROGRESS,
    RESULT_ABORTED,
    RESULT_NEW_UPDATE_AVAILABLE,
    RESULT_ERROR

}
