package com.avast.android.sdk.secureline;

import com.avast.android.logging.Alf;
import com.avast.android.sdk.partner.aslbl.obfuscated.LoggingConfig;
import com.avast.android.sdk.partner.aslbl.obfuscated.VpnController2;

/**
 * Singleton for accessing Secure Line functionality. The SDK must be initialized before the instance is requested.
 */
public final class SecureLine {

    /**
     * Created on the first getInstance call that passes the initialization check, then reused.
     */
    public static SecureLine INSTANCE;

    /**
     * Must be true before getInstance is called; nothing in this class sets it.
     */
    public static boolean initialized = false;

    public final VpnController2 controller;

    private SecureLine() {
        controller = VpnController2.getInstance();
    }

    /**
     * Returns singleton instance of the Secure Line functionality. Throws exception in case of trying to get it
     * without previous initialization.
     *
     * @return Instance of SecureLine
     */
    public static SecureLine getInstance() {
        // Fails before any instance exists, so an uninitialized SDK never hands out a controller.
        if (!initialized) {
            Alf logger = LoggingConfig.logger;
            logger.error("SecureLine getInstance: Not initialized! Call initSdk(...) first.");
            throw new IllegalStateException("Not initialized! Call initSdk(...) first.");
        }

        if (INSTANCE == null) {
            synchronized (SecureLine.class) {
                // Rechecked inside the class lock because another thread may have created the
                // instance while this one waited.
                if (INSTANCE == null) {
                    Alf logger = LoggingConfig.logger;
                    logger.debug("Creating a new SecureLine instance.");
                    INSTANCE = new SecureLine();
                }
            }
        }

        return INSTANCE;
    }
}
