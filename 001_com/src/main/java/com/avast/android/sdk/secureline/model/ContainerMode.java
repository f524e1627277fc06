/*
 * Enumerates four container modes, FREE, TRIAL, PAID and OEM, as plain constants.
 */
package com.avast.android.sdk.secureline.model;

public enum ContainerMode {
    FREE,
    TRIAL,
    PAID,
    OEM
}
