/*
 * Exception for a failed recommended location lookup, built from an ErrorCode and a message; the
 * enum maps numeric codes to constants.
 */
package com.avast.android.sdk.secureline.exception;

import androidx.annotation.NonNull;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class SecureLineResolveRecommendedLocationsException extends SecureLineException {

    public SecureLineResolveRecommendedLocationsException(@NonNull ErrorCode errorCode, @NonNull String message) {
        super(message);
    }
    public enum ErrorCode {
        UNKNOWN_RESOLVE_RECOMMENDED_LOCATIONS_ERROR(1),
        GENERAL_RESOLVE_RECOMMENDED_LOCATIONS_ERROR(2),
        INVALID_VPN_NAME_RECOMMENDED_LOCATIONS_ERROR(11);

        public final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        public final int getCode() {
            return code;
        }

        /**
         * Filled once in the static block, with one entry for each of the three constants.
         */
        public static final Map<Integer, ErrorCode> codesByValue = new HashMap<>();

        static {
            for (ErrorCode errorCode : EnumSet.allOf(ErrorCode.class)) {
                codesByValue.put(errorCode.getCode(), errorCode);
            }
        }

        /**
         * Returns null when no constant has the code: get(11) is
         * INVALID_VPN_NAME_RECOMMENDED_LOCATIONS_ERROR, but get(10) is null.
         */
        public static ErrorCode get(int code) {
            return codesByValue.get(code);
        }
    }
}
