/*
 * Stand-in for the billing SDK's licence service (the store and the vendor's licence server),
 * which no registry serves and which is not rebuilt here. It answers unpaid: there is no licence
 * key, and an activation code is always refused. Only a test's own call may set a key. It names
 * app classes, so it stands in stubs/app/java, which the app module compiles.
 */
package com.avast.android.sdk.partner.aslbl.obfuscated;

import android.app.Application;

import androidx.annotation.VisibleForTesting;

import com.avast.android.sdk.partner.aslbl.SecureLineBillingConfig;

import javax.inject.Singleton;

@Singleton
public final class BillingInitializer {
    public final ConfigProvider configProvider;
    private volatile boolean initialized;
    private volatile String licenseKey;

    public BillingInitializer(ConfigProvider configProvider) {
        this.configProvider = configProvider;
    }

    public void initialize(Application application, SecureLineBillingConfig config) {
        initialized = true;
    }

    /** The licence server refuses every code, so nothing is activated. */
    public boolean activate(String activationCode) {
        checkInitialized();
        return false;
    }

    /** The key of the licence the user owns, or null while unpaid. */
    public String getLicenseKey() {
        checkInitialized();
        return licenseKey;
    }

    @VisibleForTesting
    public void setLicenseKeyForTest(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    private void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Billing not initialized");
        }
    }
}
