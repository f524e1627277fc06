/*
 * Exception for a failed data usage lookup, built from an ErrorCode and a message; the enum maps
 * numeric codes back to constants.
 */
package com.avast.android.sdk.secureline.exception;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class SecureLineResolveDataUsageException extends SecureLineException {

    public SecureLineResolveDataUsageException(ErrorCode errorCode, String message) {
        super(message);
    }
    public enum ErrorCode {
        GENERAL_RESOLVE_DATA_USAGE_ERROR(2),
        DATA_NOT_LIMITED(10),
        INVALID_LICENSE(11);

        public final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        public final int getCode() {
            return code;
        }

        public static final Map<Integer, ErrorCode> codesByValue = new HashMap<>();

        static {
            // Enum constants are created before this static block runs, so every constant is
            // present when the map is filled.
            for (ErrorCode errorCode : EnumSet.allOf(ErrorCode.class)) {
                codesByValue.put(errorCode.getCode(), errorCode);
            }
        }

        /**
         * For example, get(2) gives GENERAL_RESOLVE_DATA_USAGE_ERROR, while get(1) gives null
         * because no constant has that code.
         */
        public static ErrorCode get(int code) {
            return codesByValue.get(code);
        }
    }
}
