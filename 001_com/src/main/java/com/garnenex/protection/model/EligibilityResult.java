/*
 * Immutable outcome of an eligibility check: the eligible flag and the error code returned with
 * it.
 */
package com.garnenex.protection.model;

public class EligibilityResult {
    public final boolean eligible;
    public final int errorCode;

    public EligibilityResult (boolean eligible, int errorCode) {
        this.eligible = eligible;
        this.errorCode = errorCode;
    }
}
