package com.avast.android.sdk.billing;

/** The billing SDK's one store of licence state, shared by every Billing instance. */
public final class BillingStore {
    private static final BillingStore INSTANCE = new BillingStore();

    private BillingStore() {
    }

    public static BillingStore getInstance() {
        return INSTANCE;
    }
}
