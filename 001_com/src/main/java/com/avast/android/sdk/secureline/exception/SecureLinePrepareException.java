/*
 * Exception for a failed prepare step, built from a message and an ErrorCode; the nested enum maps
 * numeric codes to its constants.
 */
package com.avast.android.sdk.secureline.exception;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class SecureLinePrepareException extends SecureLineException {

    public SecureLinePrepareException(String message, ErrorCode errorCode) {
        super(message);
    }

    public enum ErrorCode {
        NOT_PREPARED(0),
        UNKNOWN_PREPARE_ERROR(1),
        GENERAL_PREPARE_ERROR(2),
        EXPIRED_LICENSE(10),
        INVALID_LICENSE(11),
        SERVICE_UNAVAILABLE_IN_CLIENT_COUNTRY(13),
        PLATFORM_NOT_ALLOWED_BY_LICENSE(14),
        REASSOCIATE_LICENSE(101);

        public final int code;
        /**
         * Filled once by the static block below, keyed by each constant's code; the codes are all
         * distinct, so no entry overwrites another.
         */
        public static final Map<Integer, ErrorCode> codesByValue = new HashMap<>();

        static {
            for (ErrorCode errorCode : EnumSet.allOf(ErrorCode.class)) {
                codesByValue.put(errorCode.getCode(), errorCode);
            }
        }

        ErrorCode(int code) {
            this.code = code;
        }

        public final int getCode() {
            return code;
        }

        /**
         * Returns null for a number that has no constant: for example, get(12) is null and get(13)
         * is SERVICE_UNAVAILABLE_IN_CLIENT_COUNTRY.
         */
        public static ErrorCode get(int code) {
            return codesByValue.get(code);
        }
    }
}
