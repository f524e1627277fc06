/*
 * Checked Billing SDK exception with two numbered error codes; getType always reports API_CALL.
 */
package com.avast.android.sdk.billing.exception;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class BillingWalletKeyException extends BillingException {

    public enum ErrorCode {

        GENERAL_WALLET_KEY_ERROR  (2),
        WALLET_KEY_NOT_FOUND      (3);

        final public int code;
        public static final Map<Integer, ErrorCode> codeMap = new HashMap<>();
        static {
            // Codes start at 2: get(3) gives WALLET_KEY_NOT_FOUND, and get(1) gives null.
            for (ErrorCode type : EnumSet.allOf(ErrorCode.class))
                codeMap.put(type.code, type);
        }
        ErrorCode (int code) {
            this.code = code;
        }
    }

    public BillingWalletKeyException(ErrorCode errorCode, String detailMessage) {
        super(detailMessage);
    }

    @Override
    public Type getType() {
        return Type.API_CALL;
    }

}
