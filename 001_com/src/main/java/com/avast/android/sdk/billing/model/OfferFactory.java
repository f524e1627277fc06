/*
 * Stateless singleton: the private constructor leaves INSTANCE as the only instance.
 */
package com.avast.android.sdk.billing.model;

public final class OfferFactory {

    public static final OfferFactory INSTANCE = new OfferFactory();

    private OfferFactory() {
    }
}
