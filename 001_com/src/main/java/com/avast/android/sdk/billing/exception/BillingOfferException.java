/*
 * Checked Billing SDK exception whose getType always reports API_CALL. ErrorCode pairs each offer
 * error with a number, and codeMap resolves those numbers.
 */
package com.avast.android.sdk.billing.exception;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class BillingOfferException extends BillingException {

    public enum ErrorCode {

        UNKNOWN_OFFER_ERROR(1),
        GENERAL_OFFER_ERROR(2),
        OFFER_DETAIL_ERROR(1001);

        final public int code;
        public static final Map<Integer, ErrorCode> codeMap = new HashMap<>();
        static {
            // Codes are not contiguous: get(1001) gives OFFER_DETAIL_ERROR, while get(3) through
            // get(1000) give null.
            for (ErrorCode type : EnumSet.allOf(ErrorCode.class))
                codeMap.put(type.code, type);
        }
        ErrorCode (int code) {
            this.code = code;
        }
    }

    public BillingOfferException(ErrorCode errorCode, String detailMessage) {
        super(detailMessage);
    }

    @Override
    public Type getType() {
        return Type.API_CALL;
    }

}
