/*
 * Checked Billing SDK exception whose getType always reports API_CALL. Its ErrorCode enum gives
 * each error a numeric code, and codeMap turns a code back into its constant.
 */
package com.avast.android.sdk.billing.exception;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class BillingActivateFreeException extends BillingException {


    public enum ErrorCode {

        UNKNOWN_ERROR               (1),
        GENERAL_SWITCH_TO_FREE_ERROR(2),
        FAILED_TO_GET_LICENSE       (10),
        FAILED_TO_LOAD_LICENSE      (11);

        final public int code;
        public static final Map<Integer, ErrorCode> codeMap = new HashMap<>();
        static {
            // Filled here rather than in the constructor, because the map is still null while the
            // constants are built; example: codeMap.get(10) gives FAILED_TO_GET_LICENSE, and
            // get(3) gives null.
            for (ErrorCode type : EnumSet.allOf(ErrorCode.class))
                codeMap.put(type.code, type);
        }
        ErrorCode(int code) {
            this.code = code;
        }
    }

    public BillingActivateFreeException(ErrorCode errorCode, String detailMessage) {
        super(detailMessage);
    }

    @Override
    public Type getType() {
        return Type.API_CALL;
    }

}
