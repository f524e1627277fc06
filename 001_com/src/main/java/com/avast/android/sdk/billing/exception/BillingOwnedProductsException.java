/*
 * Checked Billing SDK exception with a single numbered error code; getType always reports
 * API_CALL.
 */
package com.avast.android.sdk.billing.exception;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class BillingOwnedProductsException extends BillingException {

    public enum ErrorCode {

        UNKNOWN_OWNED_PRODUCTS_ERROR(1);

        final public int code;
        public static final Map<Integer, ErrorCode> codeMap = new HashMap<>();
        static {
            // With one constant, the map holds one entry, 1 to UNKNOWN_OWNED_PRODUCTS_ERROR; every
            // other number looks up as null.
            for (ErrorCode type : EnumSet.allOf(ErrorCode.class))
                codeMap.put(type.code, type);
        }
        ErrorCode (int code) {
            this.code = code;
        }
    }

    public BillingOwnedProductsException(ErrorCode errorCode, String detailMessage) {
        super(detailMessage);
    }

    @Override
    public Type getType() {
        return Type.API_CALL;
    }

}
