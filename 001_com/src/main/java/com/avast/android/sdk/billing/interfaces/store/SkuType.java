/*
 * Enumerates the two product kinds: one-time in-app items and subscriptions.
 */
package com.avast.android.sdk.billing.interfaces.store;

public enum SkuType {
    IN_APP,
    SUBSCRIPTION
}
