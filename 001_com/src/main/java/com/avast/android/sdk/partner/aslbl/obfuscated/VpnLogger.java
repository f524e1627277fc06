package com.avast.android.sdk.partner.aslbl.obfuscated;

/** Logs the VPN service's and its master API's steps to the SecureLine logger. */
public final class VpnLogger {
    private VpnLogger() {
    }

    public static void logService(String message) {
        LoggingConfig.logger.debug("VpnService: %s", message);
    }

    /** The service instance is named so that the steps of two instances can be told apart. */
    public static void logService(String message, Object service) {
        LoggingConfig.logger.debug("VpnService(%08x): %s", System.identityHashCode(service), message);
    }

    public static void logApi(String message) {
        LoggingConfig.logger.debug("MasterApi: %s", message);
    }
}
