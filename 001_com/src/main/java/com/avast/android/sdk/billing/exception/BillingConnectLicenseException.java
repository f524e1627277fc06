/*
 * Checked Billing SDK exception for a failed license connection, always classed by getType as
 * API_CALL. ErrorCode lists numbered causes, and its codeMap maps a numeric code back to a
 * constant.
 */
package com.avast.android.sdk.billing.exception;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class BillingConnectLicenseException extends BillingException {

    public enum ErrorCode {

        UNKNOWN_CONNECT_LICENSE_ERROR(1),
        ALREADY_CONNECTED_TO_OTHER_ACCOUNT(11),
        TICKET_EXPIRED(12),
        WALLET_KEY_NOT_FOUND(13),
        WALLET_KEY_NULL(14),
        ACCOUNT_NOT_FOUND (15);

        final public int code;
        /**
         * Built from every constant in a static block after the constants exist. Example:
         * codeMap.get(13) returns WALLET_KEY_NOT_FOUND, while get(2) returns null because no
         * constant carries code 2.
         */
        @SuppressLint("UseSparseArrays")
        public final static Map<Integer, ErrorCode> codeMap = new HashMap<>();
        static {
            for (ErrorCode type : EnumSet.allOf(ErrorCode.class))
                codeMap.put(type.code, type);
        }
        ErrorCode (int code) {
            this.code = code;
        }
    }

    public BillingConnectLicenseException(@NonNull ErrorCode errorCode, @NonNull String detailMessage) {
        super(detailMessage);
    }

    @Override
    public Type getType() {
        return Type.API_CALL;
    }
}
