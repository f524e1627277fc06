/*
 * Builds License objects whose expiration is derived from their features. Only features whose key
 * appears in the configured scopes count, and the earliest of their expirations becomes the
 * license expiration, or 0 when none qualifies. The scope list is read from the injected config
 * provider on every check, so a missing config makes every feature unscoped.
 */
package com.avast.android.sdk.billing.model;

import android.text.TextUtils;

import com.avast.android.sdk.billing.BillingSdkConfig;
import com.avast.android.sdk.billing.internal.model.Feature;
import com.avast.android.sdk.partner.aslbl.obfuscated.BillingSdkConfigProvider;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LicenseFactory {

    public BillingSdkConfigProvider mProvider;

    public License createLicense(String licenseId, String schemaId, String walletKey, long createdTime, Collection<Feature> features) {
        // Long.MAX_VALUE is a sentinel meaning no scoped feature has been seen yet; for example,
        // scoped expirations 500 and 300 leave 300.
        long expiration = Long.MAX_VALUE;
        for (Feature f : features) {
            // Take the minimum expiration of features defined in scopes
            if (isScoped(f) && f.expiration < expiration) {
                expiration = f.expiration;
            }
        }

        // No expiration was propagated
        if (expiration == Long.MAX_VALUE) {
            // Maps the sentinel to 0, the License value for no expiration; a scoped feature whose
            // expiration is itself Long.MAX_VALUE also ends here.
            expiration = 0;
        }

        return new License(licenseId, schemaId, walletKey, createdTime, expiration, features);
    }

    /**
     * Exact, null-tolerant match of the feature key against each configured scope; returns false
     * when no config is available.
     */
    private boolean isScoped(Feature feature) {
        BillingSdkConfig sdkConfig = mProvider.getConfig();
        if (sdkConfig == null) {
            return false;
        }
        String[] scopes = mProvider.getConfig().scopes;
        for (String scope : scopes) {
            if (TextUtils.equals(scope, feature.key)) {
                return true;
            }
        }
        return false;
    }

    @Inject
    public LicenseFactory(BillingSdkConfigProvider sdkConfigProvider) {
        mProvider = sdkConfigProvider;
    }
}
