/*
 * Checked Billing SDK exception whose getType always reports API_CALL. ErrorCode numbers its
 * causes, and codeMap resolves a number back to its constant.
 */
package com.avast.android.sdk.billing.exception;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class BillingPurchaseException extends BillingException {

    public enum ErrorCode {

        UNKNOWN_PURCHASE_ERROR          (1),

        PURCHASED_FIND_NECESSARY        (12),

        CANCELLED                       (101),
        ITEM_NOT_AVAILABLE              (102),
        ITEM_ALREADY_OWNED              (103);

        final public int code;
        public static final Map<Integer, ErrorCode> codeMap = new HashMap<>();
        static {
            // Codes fall into groups, 1 and 12, then 101 to 103; e.g. get(102) yields
            // ITEM_NOT_AVAILABLE and get(2) yields null.
            for (ErrorCode type : EnumSet.allOf(ErrorCode.class))
                codeMap.put(type.code, type);
        }
        ErrorCode (int code) {
            this.code = code;
        }
    }

    public BillingPurchaseException(ErrorCode errorCode, String detailMessage) {
        super(detailMessage);
    }

    @Override
    public Type getType() {
        return Type.API_CALL;
    }
}
