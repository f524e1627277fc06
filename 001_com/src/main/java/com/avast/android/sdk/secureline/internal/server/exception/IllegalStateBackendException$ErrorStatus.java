/*
 * Lists the two backend error states: INVALID_WALLET_KEY and INVALID_LICENSE_ID.
 */
package com.avast.android.sdk.secureline.internal.server.exception;

public enum IllegalStateBackendException$ErrorStatus {
    INVALID_WALLET_KEY,
    INVALID_LICENSE_ID
}
