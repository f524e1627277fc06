package com.avast.android.sdk.partner.aslbl.obfuscated;

import com.avast.android.logging.Alf;

/** The billing SDK's logger. */
public final class BillingLog {
    public static final Alf logger = new Alf("Billing");

    private BillingLog() {
    }
}
