/*
 * Models the extra data attached to VPN state changes as a small class hierarchy. Each subclass
 * overrides getType to return its own VpnStateExtraType tag, so callers can switch on the tag and
 * then cast to the matching subclass. StoppingErrorExtra and StoppingConnectionExtra extend
 * StoppingExtra and fix its reason to ERROR or CONNECTION respectively. DestroyedExtra can nest
 * another extra as its cause.
 */
package com.avast.android.sdk.secureline.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class VpnStateExtra {

    /**
     * The returned tag identifies the concrete subclass; an instanceof StoppingExtra test matches
     * all three stopping variants, while a tag check for STOPPING matches only the base class.
     */
    @NonNull
    public abstract VpnStateExtraType getType();

    public static class ConnectedExtra extends VpnStateExtra {
        @NonNull
        public final String locationName;

        public ConnectedExtra(@NonNull String locationName) {
            this.locationName = locationName;
        }

        @Override
        @NonNull
        public VpnStateExtraType getType() {
            return VpnStateExtraType.CONNECTED;
        }
    }

    /**
     * For ERROR or CONNECTION reasons the richer subclasses below exist; this class alone still
     * accepts either reason with no code.
     */
    public static class StoppingExtra extends VpnStateExtra {
        @NonNull
        public final StoppingReason reason;
        @Nullable
        public final String message;

        public StoppingExtra(@NonNull StoppingReason reason, @Nullable String message) {
            this.reason = reason;
            this.message = message;
        }

        @Override
        @NonNull
        public VpnStateExtraType getType() {
            return VpnStateExtraType.STOPPING;
        }

        public enum StoppingReason {
            /**
             * User requested stopping.
             */
            USER,
            /**
             * Connection related problems.
             */
            CONNECTION,
            /**
             * Error was encountered while processing the VPN.
             */
            ERROR,
            TIMEOUT,
            REVOKED,
            SYSTEM
        }
    }

    /**
     * Carries a numeric error code on top of the stopping reason and optional message.
     */
    public static class StoppingErrorExtra extends StoppingExtra {
        @NonNull
        public final StoppingErrorCode errorCode;

        public StoppingErrorExtra(@NonNull StoppingErrorCode errorCode, @Nullable String message) {
            // The reason is always ERROR here, so callers cannot pass a conflicting reason.
            super(StoppingReason.ERROR, message);
            this.errorCode = errorCode;
        }

        /**
         * Returns STOPPING_ERROR rather than the inherited STOPPING, so a switch on the tag
         * reaches the case that reads errorCode.
         */
        @Override
        @NonNull
        public VpnStateExtraType getType() {
            return VpnStateExtraType.STOPPING_ERROR;
        }

        /**
         * Each constant carries a fixed int; the values used fall in 1000 to 1103 and 3000 to
         * 3008, so AUTH_LOCATION_NOT_ALLOWED.getCode() returns 3008.
         */
        public enum StoppingErrorCode {
            /**
             * Generic error code.
             */
            GENERAL(1000),
            AUTH_FAILED(1001),
            NO_VPN_RIGHTS(1101),

            NO_VPN_IMPLEMENTED(1102),
            VPN_RESTRICTED_FOR_USER(1103),

            AUTH_FAILURE_GENERAL(3000),
            AUTH_LICENSE_EXPIRED(3001),
            AUTH_CONNECTION_LIMIT_REACHED(3002),
            AUTH_DATA_LIMIT_REACHED(3003),
            AUTH_VPN_NAME_BANNED(3004),
            AUTH_PLATFORM_NOT_ALLOWED(3005),
            AUTH_LICENSE_BANNED(3006),
            AUTH_UNKNOWN(3007),
            AUTH_LOCATION_NOT_ALLOWED(3008);

            /**
             * Exposed both as a public field and through getCode; both read the same value.
             */
            public final int code;

            StoppingErrorCode(int code) {
                this.code = code;
            }

            public int getCode() {
                return code;
            }
        }
    }

    public static class StoppingConnectionExtra extends StoppingExtra {
        @NonNull
        public final StoppingConnectionCode connectionCode;

        public StoppingConnectionExtra(@NonNull StoppingConnectionCode connectionCode, @Nullable String message) {
            // The reason is always CONNECTION for this subclass.
            super(StoppingReason.CONNECTION, message);
            this.connectionCode = connectionCode;
        }

        /**
         * Returns STOPPING_CONNECTION instead of STOPPING so the tag distinguishes it from a bare
         * StoppingExtra.
         */
        @Override
        @NonNull
        public VpnStateExtraType getType() {
            return VpnStateExtraType.STOPPING_CONNECTION;
        }

        /**
         * Values run from 2000 to 2002 plus 2010; NETWORK_CHANGED.getCode() returns 2010.
         */
        public enum StoppingConnectionCode {
            /**
             * Generic error code.
             */
            GENERAL(2000),
            HOST_UNREACHABLE(2001),
            NO_RESPONSE(2002),
            NETWORK_CHANGED(2010);

            public final int code;

            StoppingConnectionCode(int code) {
                this.code = code;
            }

            public int getCode() {
                return code;
            }
        }
    }

    /**
     * Records the VpnState together with an optional cause extra, which may itself be any
     * subclass, including another DestroyedExtra.
     */
    public static class DestroyedExtra extends VpnStateExtra {
        @NonNull
        public final VpnState state;
        @Nullable
        public final VpnStateExtra cause;

        public DestroyedExtra(@NonNull VpnState state,
                              @Nullable VpnStateExtra cause) {
            this.state = state;
            this.cause = cause;
        }

        @Override
        @NonNull
        public VpnStateExtraType getType() {
            return VpnStateExtraType.DESTROYED;
        }
    }


    /**
     * Holds one tag for each concrete class in this file, five in all.
     */
    public enum VpnStateExtraType {
        CONNECTED, STOPPING, STOPPING_CONNECTION, STOPPING_ERROR, DESTROYED
    }
}
