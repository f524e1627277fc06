package com.avast.android.sdk.partner.aslbl.obfuscated;

import com.avast.android.sdk.billing.BillingSdkConfig;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Holds the billing SDK's config once the app has set it. */
@Singleton
public final class BillingSdkConfigProvider {
    private volatile BillingSdkConfig config;

    @Inject
    public BillingSdkConfigProvider() {
    }

    public void setConfig(BillingSdkConfig config) {
        this.config = config;
    }

    public BillingSdkConfig getConfig() {
        BillingSdkConfig current = config;
        if (current == null) {
            throw new IllegalStateException("Billing config not set");
        }
        return current;
    }
}
