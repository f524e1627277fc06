/*
 * Checked Billing SDK exception for a failed license search; getType always reports API_CALL, and
 * ErrorCode numbers its four causes from 1 to 4.
 */
package com.avast.android.sdk.billing.exception;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class BillingFindLicenseException extends BillingException {

    public enum ErrorCode {

        UNKNOWN_FIND_LICENSE_ERROR(1),
        GENERAL_FIND_LICENSE_ERROR(2),
        IDENTITY_PROVIDER_ERROR(3),
        INVALID_PURCHASE_STATE(4);

        final public int code;
        public static final Map<Integer, ErrorCode> codeMap = new HashMap<>();
        static {
            // Runs after all constants exist, since the map is null during their constructors;
            // codes are distinct, so no entry replaces another, and get(4) yields
            // INVALID_PURCHASE_STATE.
            for (ErrorCode type : EnumSet.allOf(ErrorCode.class))
                codeMap.put(type.code, type);
        }
        ErrorCode (int code) {
            this.code = code;
        }
    }

    public BillingFindLicenseException(ErrorCode errorCode, String detailMessage) {
        super(detailMessage);
    }

    @Override
    public Type getType() {
        return Type.API_CALL;
    }
}
