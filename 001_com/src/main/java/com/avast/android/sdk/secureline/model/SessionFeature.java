package com.avast.android.sdk.secureline.model;

/**
 * Supported features of the SecureLine SDK
 */
public enum SessionFeature {
    /**
     * The only constant, so a set of these holds at most one feature.
     */
    DNS_DNAT_FEATURE
}
