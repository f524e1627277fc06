/*
 * Declares an empty final model type with no fields or methods.
 */
package com.avast.android.sdk.billing.model;

public final class VoucherDetails {
}
