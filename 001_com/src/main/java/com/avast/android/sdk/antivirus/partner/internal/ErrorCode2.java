/*
 * Names the error kinds reported: unknown, file, version, compatibility, context, internal, id and
 * network.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public enum ErrorCode2 {
    ERROR_UNKNOWN,
    ERROR_PRIVATE_FILE,
    ERROR_OUTDATED_APPLICATION,
    ERROR_INCOMPATIBLE_VPS,
    ERROR_SCAN_INVALID_CONTEXT,
    ERROR_SCAN_INTERNAL_ERROR,
    ERROR_GUID_NULL,
    ERROR_SCAN_NETWORK_ERROR;

    ErrorCode2() {
    }

}
