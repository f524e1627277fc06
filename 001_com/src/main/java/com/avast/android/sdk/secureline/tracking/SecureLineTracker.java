/*
 * Declares the callbacks used to report controller operations, their results and named events.
 * Operations are identified by the ControllerOperation enum, whose int values run from 0 to 10 and
 * currently equal the ordinals. Code that persists or sends the number should use value or
 * getValue, since reordering constants would change ordinals but not these values.
 */
package com.avast.android.sdk.secureline.tracking;

public interface SecureLineTracker {

    void trackOperation(
            SecureLineTracker.ControllerOperation operation,
            String ipAddr,
            String providerName
    );

    void trackEvent(
            String eventName
    );

    void trackOperationResult(
            SecureLineTracker.ControllerOperation operation,
            String ipAddr,
            String providerName,
            String resultName
    );

    enum ControllerOperation {
        UNKNOWN_CONTROLLER_OPERATION(0),

        ASSOCIATE_LICENSE(1),
        GET_CREDENTIALS(2),
        GET_CONFIGURATION(3),

        GET_GATEWAYS(4),
        IS_IN_VPN_TUNNEL(5),
        GET_OPTIMAL_LOCATIONS(6),
        GET_AUTHORIZATION_RESULT(7),
        GET_DATA_USAGE(8),
        GET_RECOMMENDED_LOCATIONS(9),

        SET_SESSION_FEATURES(10);

        public final int value;
        ControllerOperation(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

}
