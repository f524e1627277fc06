package com.avast.android.sdk.billing.interfaces;

/**
 * A store that sells and restores licences (Google Play and the like). The app hands its providers
 * in through the billing config; BillingSdkConfig keeps them by their identifier.
 */
public interface BillingProvider {
}
