/*
 * Checked Billing SDK exception with one numbered error code; getType always reports API_CALL.
 */
package com.avast.android.sdk.billing.exception;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class BillingRefreshLicenseException extends BillingException {

    public enum ErrorCode {

        GENERAL_REFRESH_ERROR   (2);

        final public int code;
        public static final Map<Integer, ErrorCode> codeMap = new HashMap<>();
        static {
            // Holds a single entry, 2 to GENERAL_REFRESH_ERROR; get(1) returns null since no
            // constant uses code 1.
            for (ErrorCode type : EnumSet.allOf(ErrorCode.class))
                codeMap.put(type.code, type);
        }
        ErrorCode (int code) {
            this.code = code;
        }
    }

    public BillingRefreshLicenseException(ErrorCode errorCode, String detailMessage) {
        super(detailMessage);
    }

    @Override
    public Type getType() {
        return Type.API_CALL;
    }

}
