/*
 * Exception for a failed attempt to set session features, built either from a code and a message
 * or from the code alone; the enum maps numbers to constants.
 */
package com.avast.android.sdk.secureline.exception;

import androidx.annotation.NonNull;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class SecureLineSessionFeaturesException extends SecureLineException {

    public SecureLineSessionFeaturesException(@NonNull ErrorCode errorCode, @NonNull String message) {
        super(message);
    }

    /**
     * Builds the message from the constant's name and code, so NOT_PREPARED gives "Set session
     * features failed: NOT_PREPARED(10)".
     */
    public SecureLineSessionFeaturesException(@NonNull ErrorCode error) {
        super(new StringBuilder("Set session features failed: ")
            .append(error.name())
            .append("(")
            .append(error.getCode())
            .append(")")
            .toString());
    }

    public enum ErrorCode {
        GENERAL_SESSION_FEATURES_ERROR(2),
        NOT_PREPARED(10);

        public final int code;

        ErrorCode(int code) {
            this.code = code;
        }

        public final int getCode() {
            return code;
        }

        public static final Map<Integer, ErrorCode> codesByValue = new HashMap<>();

        static {
            for (ErrorCode errorCode : EnumSet.allOf(ErrorCode.class)) {
                codesByValue.put(errorCode.getCode(), errorCode);
            }
        }

        /**
         * Returns null for numbers outside the table: get(2) is GENERAL_SESSION_FEATURES_ERROR,
         * and get(0) is null.
         */
        public static ErrorCode get(int code) {
            return codesByValue.get(code);
        }
    }
}
