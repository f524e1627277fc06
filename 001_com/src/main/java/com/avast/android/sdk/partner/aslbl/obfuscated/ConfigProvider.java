package com.avast.android.sdk.partner.aslbl.obfuscated;

import com.avast.android.sdk.partner.aslbl.SecureLineBillingConfig;

import javax.inject.Singleton;

/** Holds the config the app passed to SecureLineBillingSdk.initialize. */
@Singleton
public final class ConfigProvider {
    private volatile SecureLineBillingConfig config;

    public void setConfig(SecureLineBillingConfig config) {
        this.config = config;
    }

    public SecureLineBillingConfig getConfig() {
        SecureLineBillingConfig current = config;
        if (current == null) {
            throw new IllegalStateException("SDK config not set");
        }
        return current;
    }
}
