package com.avast.android.sdk.billing.interfaces.store.model;

/** The store's details of one product (SKU), attached to a purchase or an offer. */
public class SkuDetailItem {
}
