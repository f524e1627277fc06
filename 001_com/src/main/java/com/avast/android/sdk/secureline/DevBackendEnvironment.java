/*
 * The two backend environments that can be chosen: stage or production.
 */
package com.avast.android.sdk.secureline;

public enum DevBackendEnvironment {
    STAGE,
    PRODUCTION
}
