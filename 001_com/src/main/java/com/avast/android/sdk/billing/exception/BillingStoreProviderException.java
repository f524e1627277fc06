/*
 * Checked Billing SDK exception for store provider failures, the only one here whose getType
 * reports STORE_PROVIDER. It keeps the given ErrorCode and appends it to toString. ErrorCode
 * numbers its causes in groups, and codeMap resolves a number back to a constant.
 */
package com.avast.android.sdk.billing.exception;

import androidx.annotation.NonNull;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class BillingStoreProviderException extends BillingException {

    public enum ErrorCode {

        UNKNOWN_STORE_ERROR             (1),
        GENERAL_STORE_ERROR             (2),
        NOT_FOUND_STORE_PROVIDER        (4),

        SERVICE_NOT_AVAILABLE           (201),
        BILLING_NOT_AVAILABLE           (202),
        ACCOUNT_NOT_AUTHORIZED          (203),

        ASYNC_IN_PROGRESS               (221),
        INIT_ERROR                      (222),
        FEATURE_NOT_SUPPORTED           (231),
        SERVICE_DISCONNECTED            (232),
        DEVELOPER_ERROR                 (233);

        final public int code;
        public static final Map<Integer, ErrorCode> codeMap = new HashMap<>();
        static {
            for (ErrorCode type : EnumSet.allOf(ErrorCode.class))
                codeMap.put(type.code, type);
        }
        ErrorCode (int code) {
            this.code = code;
        }
    }

    /**
     * Set by the constructor and printed by toString; it holds null if null was passed.
     */
    public ErrorCode errorCode;

    public BillingStoreProviderException(ErrorCode errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    @Override
    public Type getType() {
        return Type.STORE_PROVIDER;
    }

    @Override
    @NonNull
    public String toString() {
        // Extends BillingException's text, so the string ends with e.g. "; type: STORE_PROVIDER;
        // errorCode: SERVICE_NOT_AVAILABLE".
        return super.toString() + "; errorCode: " + errorCode;
    }
}
