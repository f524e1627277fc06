/*
 * Checked Billing SDK exception whose getType always reports API_CALL. ErrorCode numbers its four
 * causes from 1 to 4, and codeMap maps each number back.
 */
package com.avast.android.sdk.billing.exception;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class BillingVoucherException extends BillingException {

    public enum ErrorCode {

        UNKNOWN_ERROR               (1),
        GENERAL_VOUCHER_ERROR       (2),
        INVALID_VOUCHER             (3),
        VOUCHER_ERROR               (4);

        final public int code;
        public static final Map<Integer, ErrorCode> codeMap = new HashMap<>();
        static {
            // Filled after the constants are built, since the map is null while they run; e.g.
            // get(3) gives INVALID_VOUCHER.
            for (ErrorCode type : EnumSet.allOf(ErrorCode.class))
                codeMap.put(type.code, type);
        }
        ErrorCode (int code) {
            this.code = code;
        }
    }

    public BillingVoucherException(ErrorCode errorCode, String detailMessage) {
        super(detailMessage);
    }

    @Override
    public Type getType() {
        return Type.API_CALL;
    }
}
