/*
 * Billing SDK exception for network failures; getType reports NETWORK, and it carries only a
 * detail message.
 */
package com.avast.android.sdk.billing.exception;

/**
 * Network related exception.
 */
public class BillingNetworkException extends BillingException {

    public BillingNetworkException(String detailMessage) {
        super(detailMessage);
    }

    @Override
    public Type getType() {
        return Type.NETWORK;
    }

}
