package com.avast.android.sdk.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.avast.android.sdk.billing.interfaces.BillingProvider;
import com.avast.android.sdk.secureline.model.LogLevel;

import java.util.Map;

/**
 * Configuration for Billing SDK.
 */
public class BillingSdkConfig {

    public String appId;

    public String endpoint;

    /**
     * Map of store providers. Always obtain BillingProvider instance using {@link #getProvider(String provider)}
     */
    public Map<String, BillingProvider> providers;

    public String apiKey;

    public String secret;

    public String[] scopes;

    public String userAgent;

    public boolean autoRefresh;

    public LogLevel logLevel;

    public boolean offlineMode;

    public LicensePicker licensePicker;

    public boolean extraOption;

    /**
     * Use to obtain the BillingProvider instance for given provider identifier. Returns null when store provider
     * is not registered with Billing SDK.
     *
     * @param provider The identifier of the provider
     * @return BillingProvider instance
     */
    @Nullable
    public BillingProvider getProvider(@NonNull String provider) {
        // Lookup uses the exact identifier. The providers map must be assigned first, because a
        // null map throws NullPointerException here instead of returning null.
        return providers.get(provider);
    }

}
