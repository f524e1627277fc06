package com.avast.android.sdk.antivirus.partner.internal;

/**
 * Error categories for download, verification, decompression, patching, storage and initialization
 * failures.
 */
public enum  ErrorCode3 {

    ERROR_INCOMPATIBLE,
    ERROR_CONNECTION_PROBLEMS,
    ERROR_INVALID_DOWNLOADS,
    ERROR_UNKNOWN_ERROR,
    ERROR_VERIFICATION_ERROR,
    ERROR_XML_FAIL,
    ERROR_DATA_DECOMPRESSION_FAIL,
    ERROR_PATCH_APPLY_FAIL,
    ERROR_STORE_DATA_FAIL,
    ERROR_HTTP_NOT_MODIFIED,
    ERROR_ABORTED,
    ERROR_INITIALIZATION_FAILED

}
