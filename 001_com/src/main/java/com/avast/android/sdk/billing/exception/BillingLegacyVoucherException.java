/*
 * Checked Billing SDK exception whose getType always reports API_CALL, with two numbered error
 * codes that codeMap can resolve from their numbers.
 */
package com.avast.android.sdk.billing.exception;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class BillingLegacyVoucherException extends BillingException {

    public enum ErrorCode {

        UNKNOWN_OFFER_ERROR(1),
        GENERAL_OFFER_ERROR(2);

        final public int code;
        public static final Map<Integer, ErrorCode> codeMap = new HashMap<>();
        static {
            // Filled once when the enum loads; only codes 1 and 2 resolve, and any other number
            // looks up as null.
            for (ErrorCode type : EnumSet.allOf(ErrorCode.class))
                codeMap.put(type.code, type);
        }
        ErrorCode (int code) {
            this.code = code;
        }
    }

    public BillingLegacyVoucherException(ErrorCode errorCode, String detailMessage) {
        super(detailMessage);
    }

    @Override
    public Type getType() {
        return Type.API_CALL;
    }
}
