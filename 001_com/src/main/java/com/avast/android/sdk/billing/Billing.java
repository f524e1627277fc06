package com.avast.android.sdk.billing;

import com.avast.android.logging.Alf;
import com.avast.android.sdk.partner.aslbl.obfuscated.BillingLog;

public class Billing {

    public static Billing instance;
    public final BillingStore store;
    public static boolean initialized;

    /**
     * Returns the instance of Billing SDK object.
     *
     * @return the instance of Billing SDK object
     * @throws IllegalStateException if the SDK has not been initialized.
     */
    public static Billing getInstance() {
        // The flag is checked on every call, so this throws until initialization even if an
        // instance already exists.
        if (!initialized) {
            Alf logger = BillingLog.logger;
            logger.error("Billing getInstance: Not initialized! Call init(...) first.");
            throw new IllegalStateException("Not initialized! Call init(...) first.");
        }
        if (instance == null) {
            synchronized (Billing.class) {
                // The second check under the class lock stops a caller that waited on the lock
                // from replacing an instance created meanwhile.
                if (instance == null) {
                    Alf logger = BillingLog.logger;
                    logger.info("Creating a new Billing instance.");
                    instance = new Billing();
                }
            }
        }
        return instance;
    }

    private Billing() {
        // The store is fetched once here and kept in the final field for this instance's lifetime.
        store = BillingStore.getInstance();
    }

}
