package com.garvimex.sdk.android.alerts;

import com.garvimex.alerts.AlertCode;

import java.util.HashMap;

/**
 * Alert codes specific to the PG SDK.
 */

public class PGAlertCodes {
    public static final AlertCode usageAccessCode = AlertCode.forName("USAGE_ACCESS_PERMISSION");

    /**
     * Codes lookup table.
     */
    public static final HashMap<String, AlertCode> codesByName = new HashMap<>();

    static {
        // Keyed by toString(), so any lookup has to use the same text the code renders to.
        codesByName.put(usageAccessCode.toString(), usageAccessCode);
    }

    /**
     * Holds only constants and is never instantiated.
     */
    private PGAlertCodes() {

    }
}
