package com.avast.android.sdk.billing.exception;

import androidx.annotation.NonNull;

/**
 * Parent class for all Billing SDK exceptions.
 * Contains a constant which classifies error to one of types: network, store provider or api call.
 */
public abstract class BillingException extends Exception {

    public enum Type {
        /**
         * Network-related error.
         */
        NETWORK,
        /**
         * Store provider error.
         */
        STORE_PROVIDER,
        /**
         * API service call error.
         */
        API_CALL
    }

    public BillingException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Each subclass returns one fixed category, independent of its error code.
     */
    public abstract Type getType();

    @Override
    @NonNull
    public String toString() {
        // Appends the category, e.g. "...BillingNetworkException: timeout; type: NETWORK".
        return super.toString() + "; type: " + getType();
    }

}
