/*
 * Pairs a selection Mode with an optional country code and streaming-service code. DEFAULT uses
 * CLOSEST with both codes null.
 */
package com.avast.android.sdk.secureline.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OptimalLocationMode {

    /**
     * Optimal location selection mode.
     */
    public enum Mode {
        CLOSEST,
        FREEDOM,
        COUNTRY,
        STREAMING;

        /**
         * Only CLOSEST and FREEDOM return true; COUNTRY and STREAMING return false.
         */
        public boolean isClientCountryKept() {
            return this == CLOSEST || this == FREEDOM;
        }
    }

    public static final OptimalLocationMode DEFAULT = new OptimalLocationMode(Mode.CLOSEST, null, null);

    public final Mode mode;
    @Nullable
    public final String countryCode;
    @Nullable
    public final String streamingServiceCode;

    /**
     * No check ties the codes to the mode, so a COUNTRY mode with a null countryCode is accepted.
     */
    public OptimalLocationMode(@NonNull Mode mode, @Nullable String countryCode,
                               @Nullable String streamingServiceCode) {
        this.mode = mode;
        this.countryCode = countryCode;
        this.streamingServiceCode = streamingServiceCode;
    }
}
